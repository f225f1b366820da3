package backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The requests HomeActivity makes at start and when idle: splash adverts and banners
 * (getBannerOrSplash, with their files), the mourning dates that turn the app grey, the global
 * options, device and usage collection, and the user's default language.
 */
public final class ShellApi {

    private ShellApi() {
    }

    static final String DATE = "yyyy-MM-dd HH:mm:ss";

    /** One advert as an operator publishes it; the fields are those of the app's AdsInfo. */
    public static class Advert {
        public String id;
        public String organizationId;
        public String showType;
        public String materialType = "image";
        public String materialTitle;
        public String picUrl;
        public String lastUpdateDate;
        public int showIconFlag;
        public int showTime = 3;
        public String validDateFrom;
        public String validDateTo;
        public int notShowFlag;
        public String redirectUrl;
        public String subMenuId;
        public String subMenuName;
        public String pageArgs;
        public String splashType;
        volatile boolean withdrawn;
    }

    /** Adverts per organization id ("0": the platform's own). */
    private static final Map<String, List<Advert>> ADVERTS = new ConcurrentHashMap<>();
    /** Uploaded advert files by name. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** The platform's configuration rows (configCode -> configValue), e.g. the mourning dates. */
    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
    /** Options per tenant id (0: platform defaults), optionType -> optionValue. */
    private static final Map<Long, Map<String, String>> OPTIONS = new ConcurrentHashMap<>();
    /** The server's device id for each client device id. */
    private static final Map<String, String> DEVICE_IDS = new ConcurrentHashMap<>();
    /** Devices each user signed in on: client device id -> what the device sent. */
    public static final Map<Long, Map<String, JsonObject>> DEVICES = new ConcurrentHashMap<>();
    /** When each user opened the app (collectUserSurvey). */
    public static final Map<Long, List<Long>> USER_SURVEYS = new ConcurrentHashMap<>();
    /** Sub-application menu ids each user opened, as sent. */
    public static final Map<Long, List<String>> MENU_SURVEYS = new ConcurrentHashMap<>();
    /** Each user's default language. */
    public static final Map<Long, String> LANGUAGES = new ConcurrentHashMap<>();

    private static final Set<String> LANGUAGE_CODES = Set.of("zh_CN", "en_US");
    private static final Map<String, Set<String>> OPTION_VALUES = Map.of(
            "WATER_MARK_TYPE", Set.of("N", "NAME_MOBILE", "EMPLOYEE_NUM_NAME"),
            "WATER_MARK_PAGE", Set.of());

    private static Backend backend;

    public static void register(Backend b) {
        backend = b;
        b.on("GET", "hipsam/hippius/v1/banner/getBannerOrSplash", ShellApi::adverts);
        b.on("GET", "hipsam/hippius/v1/banner/file/{name}", call -> {
            byte[] file = FILES.get(call.var("name"));
            if (file == null) {
                throw ApiError.notFound("No file " + call.var("name"));
            }
            return file;
        });
        b.on("GET", "hipsam/hippius/v1/config/mourning-date", call -> mourning());
        b.on("GET", "hipspfm/hippius/v1/options", ShellApi::options);
        b.on("POST", "hipsdv/hippius/v1/device/collectDevice", ShellApi::collectDevice);
        b.on("POST", "hipsst/hippius/v1/survey/collectUserSurvey", call -> {
            USER_SURVEYS.computeIfAbsent(call.user().id, k -> new CopyOnWriteArrayList<>()).add(System.currentTimeMillis());
            return null;
        });
        b.on("POST", "hipsst/hippius/v1/survey/collectSubMenuSurvey", call -> {
            Store.User user = call.user();
            JsonObject body = call.json();
            if (!body.has("menuId") || body.get("menuId").isJsonNull() || body.get("menuId").getAsString().isEmpty()) {
                throw ApiError.badRequest("menuId is required");
            }
            MENU_SURVEYS.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>()).add(body.get("menuId").getAsString());
            return null;
        });
        b.on("PUT", "iam/hzero/v1/users/default-language", call -> {
            Store.User user = call.user();
            String language = call.required("language");
            if (!LANGUAGE_CODES.contains(language)) {
                throw new ApiError(400, "hiam.warn.user.languageNotSupported", "Language not supported: " + language);
            }
            LANGUAGES.put(user.id, language);
            return null;
        });
    }

    // ---- operations for tests (what the operators' console does) ----

    /**
     * Publishes an advert ("splash" or "banner") for an organization with its uploaded file (a name
     * suffix such as ".png", ".gif" or ".mp4"). Its other fields may be set on the returned object.
     */
    public static Advert addAdvert(String organizationId, String showType, String title, byte[] file, String suffix) {
        Advert advert = new Advert();
        advert.id = "AD" + Backend.start().store.nextId();
        advert.organizationId = organizationId;
        advert.showType = showType;
        advert.materialTitle = title;
        advert.materialType = ".mp4".equals(suffix) ? "video" : "image";
        advert.lastUpdateDate = new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
        String name = advert.id + suffix;
        FILES.put(name, file);
        advert.picUrl = Backend.start().url() + "hipsam/hippius/v1/banner/file/" + name;
        ADVERTS.computeIfAbsent(organizationId, k -> new CopyOnWriteArrayList<>()).add(advert);
        return advert;
    }

    /** Takes an advert down: it is no longer handed out. */
    public static void withdrawAdvert(Advert advert) {
        advert.withdrawn = true;
        List<Advert> list = ADVERTS.get(advert.organizationId);
        if (list != null) {
            list.remove(advert);
        }
    }

    /** Sets the mourning period (yyyy-MM-dd HH:mm:ss); null for either ends it. */
    public static void setMourning(String start, String end) throws ParseException {
        if (start == null || end == null) {
            CONFIG.remove("MOURNING_START_DAY");
            CONFIG.remove("MOURNING_END_DAY");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
        if (format.parse(end).before(format.parse(start))) {
            throw new IllegalArgumentException("the mourning period ends before it starts");
        }
        CONFIG.put("MOURNING_START_DAY", start);
        CONFIG.put("MOURNING_END_DAY", end);
    }

    /** Sets an option for a tenant (0: the platform default). */
    public static void putOption(long tenantId, String type, String value) {
        Set<String> allowed = OPTION_VALUES.get(type);
        if (allowed == null || (!allowed.isEmpty() && !allowed.contains(value))) {
            throw new IllegalArgumentException("unknown option " + type + "=" + value);
        }
        OPTIONS.computeIfAbsent(tenantId, k -> new ConcurrentHashMap<>()).put(type, value);
    }

    // ---- endpoints ----

    private static Object adverts(Call call) throws ApiError {
        call.user();
        String showType = call.required("showType");
        String organizationId = call.param("organizationId") == null ? "0" : call.param("organizationId");
        // "video": the client plays video material too; without it only images go out
        boolean videos = "video".equals(call.param("type"));
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
        Date now = new Date();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Advert a : ADVERTS.getOrDefault(organizationId, List.of())) {
            if (a.withdrawn || !showType.equals(a.showType) || ("video".equals(a.materialType) && !videos)) {
                continue;
            }
            try {
                if (a.validDateTo != null && format.parse(a.validDateTo).before(now)) {
                    continue; // over: not handed out (the app drops its copy)
                }
            } catch (ParseException e) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", a.id);
            row.put("subMenuId", a.subMenuId);
            row.put("lastUpdateDate", a.lastUpdateDate);
            row.put("picUrl", a.picUrl);
            row.put("showIconFlag", a.showIconFlag);
            // one uploaded material serves every screen size
            row.put("splash1080x1920", a.picUrl);
            row.put("splash1080x2340", a.picUrl);
            row.put("bangsPicUrl", a.picUrl);
            row.put("redirectUrl", a.redirectUrl);
            row.put("showTime", a.showTime);
            row.put("validDateFrom", a.validDateFrom);
            row.put("validDateTo", a.validDateTo);
            row.put("notShowFlag", a.notShowFlag);
            row.put("materialTitle", a.materialTitle);
            row.put("materialType", a.materialType);
            row.put("subMenuName", a.subMenuName);
            row.put("pageArgs", a.pageArgs);
            row.put("splashType", a.splashType);
            rows.add(row);
        }
        return rows;
    }

    private static Object mourning() {
        return rows(CONFIG, "configCode", "configValue");
    }

    /** One row per entry, its key and value under the given names. */
    private static List<Map<String, String>> rows(Map<String, String> entries, String keyName, String valueName) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : entries.entrySet()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put(keyName, e.getKey());
            row.put(valueName, e.getValue());
            rows.add(row);
        }
        return rows;
    }

    private static Object options(Call call) throws ApiError {
        Store.User user = call.user();
        Map<String, String> merged = new LinkedHashMap<>(OPTIONS.getOrDefault(0L, Map.of()));
        if (user.currentTenantId != null) {
            merged.putAll(OPTIONS.getOrDefault(user.currentTenantId, Map.of()));
        }
        return rows(merged, "optionType", "optionValue");
    }

    private static Object collectDevice(Call call) throws ApiError {
        Store.User user = call.user();
        JsonObject device = call.json();
        for (String field : new String[]{"deviceId", "osType"}) {
            if (!device.has(field) || device.get(field).isJsonNull() || device.get(field).getAsString().isEmpty()) {
                throw ApiError.badRequest(field + " is required");
            }
        }
        String clientId = device.get("deviceId").getAsString();
        String serverId = DEVICE_IDS.computeIfAbsent(clientId, k -> "DV" + backend.store.nextId());
        DEVICES.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>()).put(clientId, device);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("failed", false);
        answer.put("deviceId", serverId);
        return answer;
    }
}
