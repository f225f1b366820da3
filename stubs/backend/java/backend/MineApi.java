/*
 * Registers handlers on a Backend and keeps their state in static concurrent maps shared by all
 * calls. Phone or e-mail changes need a set order of calls: validating a captcha for the current
 * account issues a lastCheckKey and marks the user as verified for log-off. The new-address
 * send-captcha handlers then require that key, and the new-address validate handlers consume it,
 * so each key works for one change. Log-off removes the user, their profile and the bearer token.
 * The update check answers from the version last stored by publish for the bundle id, and echoes
 * the caller's edition when none was stored.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The "mine" area: the user's profile (in the field names of baselibrary.bean.UserInfo), avatar
 * uploads, invitation codes, changing the phone, e-mail or password by captcha, binding an e-mail,
 * logging the account off, countries and regions, and the app versions the update check answers
 * from. Beans that extend dto.Response get {"failed":true,"message"} in a 200 body when a rule
 * fails; the rest get an HTTP error.
 */
public final class MineApi {

    /** Profile fields per user id beyond what Store.User holds. */
    public static final class Profile {
        public String gender;
        public String birthday;
        public String addressDetail;
        public String countryId;
        public String regionId;
        public String imageUrl;
    }

    /** One published app version. */
    public static final class Version {
        public String edition;
        public String url;
        public String message;
        public boolean force;
        public boolean forbidScreenShot;
        public String watermarkType;
        public final List<String> blockedDeviceBrands = new ArrayList<>();
    }

    public static final Map<Long, Profile> profiles = new ConcurrentHashMap<>();
    /** Files uploaded, by the URL handed back. */
    public static final Map<String, Integer> uploads = new ConcurrentHashMap<>();
    /** Keys handed out after the current phone or e-mail was verified, to the user id. */
    static final Map<String, Long> lastCheckKeys = new ConcurrentHashMap<>();
    /** Users who verified their phone or e-mail for the log-off. */
    static final Map<Long, Boolean> logOffVerified = new ConcurrentHashMap<>();
    /** The newest version per bundle id. */
    public static final Map<String, Version> versions = new ConcurrentHashMap<>();

    static final String[][] COUNTRIES = {{"1", "CN", "China"}, {"2", "SG", "Singapore"}, {"3", "JP", "Japan"}};
    /** regionId, parentRegionId (0: top level of China), name. */
    static final String[][] REGIONS = {
            {"11", "0", "Guangdong"}, {"111", "11", "Shenzhen"}, {"1111", "111", "Nanshan"},
            {"11111", "1111", "Yuehai Street"}, {"112", "11", "Guangzhou"}, {"1121", "112", "Tianhe"},
            {"12", "0", "Beijing"}, {"121", "12", "Beijing City"}, {"1211", "121", "Chaoyang"}};
    static final String[] LOG_OFF_REASONS = {"I no longer use this account", "I have another account",
            "Privacy concerns", "Other"};

    private MineApi() {
    }

    /** Publishes a version of an app (the release manager's job in the real console). */
    public static Version publish(String bundleId, String edition, boolean force, String message) {
        Version v = new Version();
        v.edition = edition;
        v.force = force;
        v.message = message;
        v.url = "https://download.invalid/" + bundleId + "/" + edition + ".apk";
        versions.put(bundleId, v);
        return v;
    }

    public static Profile profile(long userId) {
        return profiles.computeIfAbsent(userId, id -> new Profile());
    }

    public static void register(Backend b) {
        // the user named in the path (a colleague's card asks for someone else's), for a signed-in caller
        b.on("GET", "iam/hzero/v1/users/{userId}/info", call -> userInfo(pathUser(b, call)));
        b.on("GET", "iam/hzero/v1/0/users/{userId}/info", call -> userInfo(pathUser(b, call)));

        // the mine tab
        b.on("POST", "iam/hzero/v1/invitation-register-code/generate", call -> {
            Store.User user = call.user();
            synchronized (user) {
                if (user.invitationCode == null) {
                    user.invitationCode = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("invitationCode", user.invitationCode);
            return r;
        });
        b.on("GET", "iam/v1/{organizationId}/cux-menus/query-emp", call -> {
            Store.User user = call.user();
            Map<String, Object> r = new LinkedHashMap<>();
            String org = call.var("organizationId");
            boolean member = org != null && org.matches("\\d+") && user.tenantIds.contains(Long.valueOf(org));
            r.put("empAuth", member && VerifyApi.isRegistrant(Long.parseLong(org), user.id));
            return r;
        });

        // the profile
        b.on("PUT", "hsmgt/v1/user/self/personal-info", call -> {
            Store.User user = call.user();
            JsonObject req = call.json();
            String name = text(req, "realName");
            if (name == null || name.trim().isEmpty()) {
                throw ApiError.badRequest("The name is required");
            }
            String gender = text(req, "gender");
            if (gender != null && !gender.equals("0") && !gender.equals("1")) {
                throw ApiError.badRequest("Unknown gender " + gender);
            }
            String birthday = text(req, "birthday");
            if (birthday != null && !birthday.isEmpty()) {
                try {
                    if (LocalDate.parse(birthday).isAfter(LocalDate.now())) {
                        throw ApiError.badRequest("The birthday is in the future");
                    }
                } catch (java.time.format.DateTimeParseException e) {
                    throw ApiError.badRequest("The birthday is not a date");
                }
            }
            String countryId = text(req, "registeredCountryId");
            if (countryId != null && country(countryId) == null) {
                throw ApiError.badRequest("Unknown country " + countryId);
            }
            String regionId = text(req, "regionId");
            if (regionId != null && (region(regionId) == null || !"1".equals(countryId))) {
                throw ApiError.badRequest("Unknown region " + regionId);
            }
            Profile p = profile(user.id);
            synchronized (p) {
                user.realName = name.trim();
                if (gender != null) {
                    p.gender = gender;
                }
                p.birthday = birthday;
                p.addressDetail = text(req, "addressDetail");
                p.countryId = countryId;
                p.regionId = regionId;
            }
            return Backend.NO_CONTENT;
        });
        b.on("POST", "hfle/v1/files/multipart", call -> {
            call.user();
            if (call.body == null || !call.body.contains("filename=")) {
                throw ApiError.badRequest("A file is required");
            }
            String url = "https://files.invalid/" + call.required("bucketName") + "/" + UUID.randomUUID() + ".jpg";
            uploads.put(url, call.body.length());
            return url;
        });
        b.on("PUT", "iam/hzero/v1/users/avatar", call -> {
            Store.User user = call.user();
            String url = call.required("avatar");
            if (!uploads.containsKey(url)) {
                throw ApiError.badRequest("The avatar was not uploaded");
            }
            profile(user.id).imageUrl = url;
            return Backend.NO_CONTENT;
        });
        b.on("GET", "hpfm/v1/lovs/value", call -> {
            String lov = call.param("lovCode");
            List<Map<String, Object>> list = new ArrayList<>();
            if ("HPFM.COUNTRY".equals(lov)) {
                for (String[] c : COUNTRIES) {
                    list.add(countryJson(c));
                }
            } else if ("REASONS_FOR_ACCOUNT_CANCELLATION".equals(lov)) {
                int i = 1;
                for (String reason : LOG_OFF_REASONS) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("value", String.valueOf(i++));
                    r.put("meaning", reason);
                    list.add(r);
                }
            } else {
                throw ApiError.notFound("No LOV " + lov);
            }
            return list;
        });
        b.on("GET", "hipspfm/hippius/v1/countries/search", call -> {
            String key = call.param("keyword") == null ? "" : call.param("keyword").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] c : COUNTRIES) {
                if (c[1].toLowerCase().contains(key) || c[2].toLowerCase().contains(key)) {
                    list.add(countryJson(c));
                }
            }
            return list;
        });
        b.on("GET", "iam/hzero/v1/cux-regions/region-list", call -> {
            String parent = call.param("parentRegionId");
            if (parent == null) {
                String country = call.required("countryId");
                if (country(country) == null) {
                    throw ApiError.notFound("Unknown country " + country);
                }
                parent = "1".equals(country) ? "0" : "-";
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] r : REGIONS) {
                if (r[1].equals(parent)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("regionId", Integer.parseInt(r[0]));
                    m.put("regionName", r[2]);
                    list.add(m);
                }
            }
            return list;
        });

        // change the phone or e-mail (verify the current one, then the new one), bind an
        // e-mail, change the password
        b.on("GET", "hsmgt/v1/user/phone/send-captcha", call -> {
            Store.User user = call.user();
            if (user.phone == null || !user.phone.equals(call.param("phone"))) {
                return failed("captcha.phone.not_own", "This is not the account's phone number");
            }
            return sent(b.store.issueCaptcha(user.phone));
        });
        b.on("GET", "hsmgt/v1/user/email/send-captcha", call -> {
            Store.User user = call.user();
            if (user.email == null || !user.email.equalsIgnoreCase(call.param("email"))) {
                return failed("captcha.email.not_own", "This is not the account's e-mail address");
            }
            return sent(b.store.issueCaptcha(user.email));
        });
        b.on("GET", "hsmgt/v1/user/account/validate-captcha", call -> {
            Store.User user = call.user();
            String account = call.required("account");
            if (!account.equals(user.phone) && !account.equalsIgnoreCase(String.valueOf(user.email))) {
                throw ApiError.badRequest("This is not the account's phone or e-mail");
            }
            b.store.checkCaptcha(call.param("captchaKey"), call.param("captcha"), account);
            String key = UUID.randomUUID().toString();
            lastCheckKeys.put(key, user.id);
            logOffVerified.put(user.id, true);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("lastCheckKey", key);
            return r;
        });
        b.on("GET", "hsmgt/v1/user/phone-new/send-captcha", call -> {
            Store.User user = call.user();
            if (!Long.valueOf(user.id).equals(lastCheckKeys.get(String.valueOf(call.param("lastCheckKey"))))) {
                return failed("captcha.last_check.invalid", "Verify the current phone first");
            }
            String phone = call.param("phone");
            if (phone == null || !phone.matches("\\d{5,15}")) {
                return failed("phone.invalid", "Invalid phone number");
            }
            if (b.store.findUser(phone) != null) {
                return failed("phone.used", "This phone number is already in use");
            }
            return sent(b.store.issueCaptcha(phone));
        });
        b.on("GET", "hsmgt/v1/user/email-new/send-captcha", call -> {
            Store.User user = call.user();
            if (!Long.valueOf(user.id).equals(lastCheckKeys.get(String.valueOf(call.param("lastCheckKey"))))) {
                return failed("captcha.last_check.invalid", "Verify the current e-mail first");
            }
            Object problem = newEmailProblem(b, call.param("email"));
            return problem != null ? problem : sent(b.store.issueCaptcha(call.param("email")));
        });
        b.on("GET", "hsmgt/v1/user/phone-new/validate-captcha", call -> {
            Store.User user = call.user();
            String phone = call.required("phone");
            b.store.checkCaptcha(call.param("captchaKey"), call.param("captcha"), phone);
            useLastCheckKey(user, call.param("lastCheckKey"));
            user.phone = phone;
            if (call.param("internationalTelCode") != null) {
                user.internationalTelCode = call.param("internationalTelCode");
            }
            return Backend.NO_CONTENT;
        });
        b.on("GET", "hsmgt/v1/user/email-new/validate-captcha", call -> {
            Store.User user = call.user();
            String email = call.required("email");
            b.store.checkCaptcha(call.param("captchaKey"), call.param("captcha"), email);
            useLastCheckKey(user, call.param("lastCheckKey"));
            user.email = email;
            return Backend.NO_CONTENT;
        });
        b.on("GET", "hsmgt/v1/user/self/email-new/send-captcha", call -> {
            call.user();
            Object problem = newEmailProblem(b, call.param("email"));
            if (problem != null) {
                return problem;
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("captchaKey", b.store.issueCaptcha(call.param("email")).key);
            return r;
        });
        b.on("GET", "hsmgt/v1/user/self/email-new/validate-captcha", call -> {
            Store.User user = call.user();
            String email = call.required("email");
            try {
                b.store.checkCaptcha(call.param("captchaKey"), call.param("captcha"), email);
            } catch (ApiError e) {
                return failed(e.code, e.getMessage());
            }
            user.email = email;
            return new LinkedHashMap<>();
        });
        b.on("PUT", "iam/hzero/v1/users/password", call -> {
            Store.User user = call.user();
            JsonObject req = call.json();
            String original = text(req, "originalPassword");
            String password = text(req, "password");
            if (original == null || !original.equals(user.password)) {
                throw new ApiError(400, "password.original.wrong", "The current password is wrong");
            }
            if (password == null || password.length() < 6) {
                throw ApiError.badRequest("The new password is too short");
            }
            if (password.equals(original)) {
                throw ApiError.badRequest("The new password is the same as the current one");
            }
            user.password = password;
            return Backend.NO_CONTENT;
        });

        // log off
        b.on("GET", "iam/hzero/v1/account-logout/cancellation-agreement", call -> {
            call.user();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("agreement", "Closing the account deletes its data and cannot be undone.");
            return r;
        });
        b.on("GET", "iam/hzero/v1/account-logout/check", call -> {
            Store.User user = call.user();
            String problem = logOffProblem(user);
            if (problem != null) {
                return failed("logout.check.failed", problem);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("status", true);
            return r;
        });
        b.on("POST", "iam/hzero/v1/account-logout/verify", call -> {
            Store.User user = call.user();
            String problem = logOffProblem(user);
            if (problem != null) {
                throw new ApiError(400, "logout.check.failed", problem);
            }
            b.store.users.remove(user.id);
            profiles.remove(user.id);
            logOffVerified.remove(user.id);
            b.store.revokeToken(call.header("Authorization").replaceFirst("(?i)^bearer\\s+", ""));
            return "true";
        });

        // the update check
        Backend.Handler check = call -> {
            String bundleId = call.required("bundleId");
            String edition = call.required("edition");
            Version v = versions.get(bundleId);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("edition", v == null ? edition : v.edition);
            if (v != null) {
                r.put("url", v.url);
                r.put("message", v.message);
                r.put("force", v.force ? "Y" : "N");
                r.put("forbidScreenShot", v.forbidScreenShot);
                r.put("forbidDeviceBrand", v.blockedDeviceBrands.contains(call.param("deviceBrand")));
                r.put("watermark", v.watermarkType == null ? "N" : "Y");
                r.put("waterMarkType", v.watermarkType);
            }
            r.put("keyEncrypt", "N");
            return r;
        };
        b.on("GET", "hipsam/hippius/v1/apps/checkUpdate", check);
        b.on("GET", "hipsam/hippius/v1/0/apps/checkUpdate", check);
    }

    /** The user whose id is the path's {userId}; 401 without sign-in, 404 for an unknown id. */
    private static Store.User pathUser(Backend b, Call call) throws ApiError {
        call.user();
        String id = call.var("userId");
        Store.User user = id != null && id.matches("\\d+") ? b.store.users.get(Long.valueOf(id)) : null;
        if (user == null) {
            throw ApiError.notFound("Unknown user " + id);
        }
        return user;
    }

    static Map<String, Object> userInfo(Store.User user) {
        Profile p = profile(user.id);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", String.valueOf(user.id));
        u.put("loginName", user.loginName);
        u.put("realName", user.realName);
        u.put("nickName", user.realName);
        u.put("phone", user.phone);
        u.put("phoneCode", user.phone);
        u.put("phoneWithoutTelCode", user.phone);
        u.put("internationalTelCode", user.internationalTelCode);
        u.put("email", user.email);
        u.put("tenantId", user.currentTenantId == null ? null : String.valueOf(user.currentTenantId));
        u.put("imageUrl", p.imageUrl);
        u.put("gender", p.gender);
        u.put("birthday", p.birthday);
        u.put("addressDetail", p.addressDetail);
        u.put("countryId", p.countryId);
        String[] country = p.countryId == null ? null : country(p.countryId);
        u.put("countryName", country == null ? null : country[2]);
        u.put("regionId", p.regionId);
        u.put("regionPathName", regionPath(p.regionId));
        return u;
    }

    private static String logOffProblem(Store.User user) {
        if (!logOffVerified.containsKey(user.id)) {
            return "Verify the phone or e-mail first";
        }
        for (Long tenantId : user.tenantIds) {
            if (VerifyApi.isRegistrant(tenantId, user.id)) {
                return "The account is the registrant of a verified company";
            }
        }
        return null;
    }

    private static Object newEmailProblem(Backend b, String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return failed("email.invalid", "Invalid e-mail address");
        }
        if (b.store.findUser(email) != null) {
            return failed("email.used", "This e-mail address is already in use");
        }
        return null;
    }

    private static void useLastCheckKey(Store.User user, String key) throws ApiError {
        if (key == null || !Long.valueOf(user.id).equals(lastCheckKeys.remove(key))) {
            throw ApiError.badRequest("Verify the current phone or e-mail first");
        }
    }

    private static Map<String, Object> sent(Store.Captcha captcha) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("captchaKey", captcha.key);
        r.put("failed", false);
        return r;
    }

    static Map<String, Object> failed(String code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("failed", true);
        r.put("code", code);
        r.put("message", message);
        return r;
    }

    private static Map<String, Object> countryJson(String[] c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("countryId", Integer.parseInt(c[0]));
        m.put("countryCode", c[1]);
        m.put("countryName", c[2]);
        m.put("enabledFlag", 1);
        return m;
    }

    static String[] country(String id) {
        for (String[] c : COUNTRIES) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    static String[] region(String id) {
        for (String[] r : REGIONS) {
            if (r[0].equals(id)) {
                return r;
            }
        }
        return null;
    }

    static String regionPath(String id) {
        StringBuilder path = new StringBuilder();
        for (String[] r = id == null ? null : region(id); r != null; r = region(r[1])) {
            path.insert(0, r[2]);
        }
        return id == null ? null : path.toString();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
