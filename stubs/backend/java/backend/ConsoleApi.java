/*
 * Holds a signed-in user's console state in static in-memory maps, keyed by user id, tenant id,
 * role id or a "userId-tenantId" string. The add methods and newLoginQrCode fill these maps, and
 * the handlers that register installs read them and send them back as maps and JSON trees. ID
 * numbers for roles, apps, cards and tasks come from the shared store's nextId. If register has
 * not run yet, backend() calls Backend.start() to get one. Menu ids go out encoded with en. An
 * incoming id is found by encoding each known menu id and comparing, or by matching it unencoded.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The console area of the backend stand-in: the signed-in user's tenants, roles and current
 * tenant/role (iam), the app catalogue per tenant with common apps and the "me" page's apps, maintenance notices and unread
 * sub-app messages (hipssm), console cards per role (hpfm), workflow tasks (hwkf), dashboard
 * reports (mrpt), PC login by QR code (oauth) and offline app packages, zipped in memory.
 * Menu ids travel encoded the way the app's Utils.en writes them ("hipssm"; the user id in
 * setMasterTenant with "iam"): this class encodes its own ids to compare, it never decodes.
 */
public final class ConsoleApi {

    public static class Role {
        public String id;
        public String name;
        public String code;
        public String tenantId;
        public String tenantName;
        transient long userId;
    }

    /** An app of a tenant's catalogue, in the shape of the app's Application bean. */
    public static class App {
        public String menuId;
        public String menuCode;
        public String menuName;
        public String menuType;
        public String menuResource;
        /** An offline app's entry page inside its package (the zip below serves index.html). */
        public String menuLocalPath;
        public String menuVersion = "1.0.0";
        public String versionDesc;
        public String categoryId;
        public String categoryName;
        public String tenantId;
        public int messageShowFlag;
        public int hotMenuFlag;
        public String forceUpdateFlag = "0";
    }

    public static class Card {
        public String mobileCardId;
        public String mobileCardName;
        public String mobileCardType;
        public String enabledFlag = "1";
    }

    public static class Task {
        public String docId;
        public String workFlowId;
        public String workFlowName;
        public String sendDateTime;
        public String url;
        public boolean done;
        public boolean mine;
    }

    public static class Dashboard {
        public String name;
        public String redirectUrl;
        public String permissionControl = "1";
        public String backgroundUrl;
        public String iconUrl;
        public String fontColor;
    }

    /** A PC login QR code: NEW, WAITING (scanned by a user), LOGGED_IN, CANCELLED. */
    public static class QrLogin {
        public String id;
        public String state = "NEW";
        public Long userId;
    }

    /** Roles per user id. */
    public static final Map<Long, List<Role>> ROLES = new ConcurrentHashMap<>();
    /** Current role id per user id. */
    public static final Map<Long, String> CURRENT_ROLE = new ConcurrentHashMap<>();
    /** Master tenant per user id. */
    public static final Map<Long, Long> MASTER_TENANT = new ConcurrentHashMap<>();
    /** Apps per tenant id, in catalogue order. */
    public static final Map<Long, List<App>> APPS = new ConcurrentHashMap<>();
    /** Common apps (menu ids, in order) per "userId-tenantId". */
    public static final Map<String, List<String>> COMMON = new ConcurrentHashMap<>();
    /** Menu ids of apps that the "me" page lists (mineMenus) instead of their category. */
    public static final java.util.Set<String> MINE = ConcurrentHashMap.newKeySet();
    /** Maintenance notice per menu id. */
    public static final Map<String, String> MAINTENANCE = new ConcurrentHashMap<>();
    /** Unread sub-app messages per "userId-menuId". */
    public static final Map<String, Integer> UNREAD = new ConcurrentHashMap<>();
    /** Console cards per role id. */
    public static final Map<String, List<Card>> CARDS = new ConcurrentHashMap<>();
    /** Workflow tasks per "userId-tenantId", newest last. */
    public static final Map<String, List<Task>> TASKS = new ConcurrentHashMap<>();
    /** Dashboard reports per tenant id. */
    public static final Map<Long, List<Dashboard>> DASHBOARDS = new ConcurrentHashMap<>();
    /** PC login QR codes by id. */
    public static final Map<String, QrLogin> QR_CODES = new ConcurrentHashMap<>();

    private static Backend backend;

    private ConsoleApi() {
    }

    // ------------------------------------------------------------------ operations (admin side)

    /** Adds the user to the tenant with one role there; the first tenant becomes the current one. */
    public static Role addRole(Store.User user, Store.Tenant tenant, String roleName) {
        if (!user.tenantIds.contains(tenant.id)) {
            user.tenantIds.add(tenant.id);
        }
        Role role = new Role();
        role.id = String.valueOf(backend().store.nextId());
        role.name = roleName;
        role.code = "role-" + role.id;
        role.tenantId = String.valueOf(tenant.id);
        role.tenantName = tenant.name;
        role.userId = user.id;
        ROLES.computeIfAbsent(user.id, k -> new ArrayList<>()).add(role);
        if (user.currentTenantId == null) {
            user.currentTenantId = tenant.id;
        }
        return role;
    }

    /** Publishes an app in a tenant's catalogue under a category; common for the user when given. */
    public static App addApp(Store.Tenant tenant, String category, String code, String name, String type, Store.User commonFor) {
        App app = new App();
        app.menuId = String.valueOf(backend().store.nextId());
        app.menuCode = code;
        app.menuName = name;
        app.menuType = type;
        app.tenantId = String.valueOf(tenant.id);
        app.categoryName = category;
        app.categoryId = "c" + Math.abs(category.hashCode());
        app.versionDesc = name + " " + app.menuVersion;
        app.menuResource = "online".equals(type) ? "https://apps.example.test/" + code + "/index.html"
                : "console-packages/" + app.menuId;
        app.menuLocalPath = "online".equals(type) ? null : "index.html";
        APPS.computeIfAbsent(tenant.id, k -> new ArrayList<>()).add(app);
        if (commonFor != null) {
            COMMON.computeIfAbsent(commonFor.id + "-" + tenant.id, k -> new ArrayList<>()).add(app.menuId);
        }
        return app;
    }

    public static Card addCard(Role role, String type, String name) {
        Card card = new Card();
        card.mobileCardId = String.valueOf(backend().store.nextId());
        card.mobileCardType = type;
        card.mobileCardName = name;
        CARDS.computeIfAbsent(role.id, k -> new ArrayList<>()).add(card);
        return card;
    }

    public static Task addTask(Store.User user, Store.Tenant tenant, String name, boolean done, boolean mine) {
        Task task = new Task();
        task.docId = String.valueOf(backend().store.nextId());
        task.workFlowId = "wf" + task.docId;
        task.workFlowName = name;
        task.sendDateTime = "2024-05-0" + (1 + TASKS.size() % 9) + " 09:30";
        task.done = done;
        task.mine = mine;
        TASKS.computeIfAbsent(user.id + "-" + tenant.id, k -> new ArrayList<>()).add(task);
        return task;
    }

    public static Dashboard addDashboard(Store.Tenant tenant, String name) {
        Dashboard dashboard = new Dashboard();
        dashboard.name = name;
        dashboard.redirectUrl = "https://reports.example.test/" + tenant.id + "/" + Math.abs(name.hashCode());
        DASHBOARDS.computeIfAbsent(tenant.id, k -> new ArrayList<>()).add(dashboard);
        return dashboard;
    }

    /** What the PC login page does: asks for a new QR code and shows its id. */
    public static String newLoginQrCode() {
        QrLogin qr = new QrLogin();
        qr.id = java.util.UUID.randomUUID().toString().replace("-", "");
        QR_CODES.put(qr.id, qr);
        return qr.id;
    }

    private static Backend backend() {
        return backend != null ? backend : Backend.start();
    }

    // ------------------------------------------------------------------ endpoints

    public static void register(Backend b) {
        backend = b;
        b.on("GET", "iam/hzero/v1/users/self-tenants", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long id : user.tenantIds) {
                Store.Tenant tenant = b.store.tenants.get(id);
                if (tenant != null) {
                    list.add(map("tenantId", String.valueOf(tenant.id), "tenantName", tenant.name, "tenantNum", tenant.code));
                }
            }
            return list;
        });
        b.on("GET", "iam/hzero/v1/users/self", call -> {
            Store.User user = call.user();
            Store.Tenant tenant = user.currentTenantId == null ? null : b.store.tenants.get(user.currentTenantId);
            Role role = currentRole(user);
            Map<String, Object> self = map("id", user.id, "userId", String.valueOf(user.id), "loginName", user.loginName,
                    "realName", user.realName, "phone", user.phone, "email", user.email,
                    "internationalTelCode", user.internationalTelCode,
                    "tenantId", tenant == null ? "0" : String.valueOf(tenant.id),
                    "tenantName", tenant == null ? "HZERO" : tenant.name,
                    "currentRoleId", role == null ? null : role.id, "currentRoleName", role == null ? null : role.name);
            self.put("failed", false);
            return self;
        });
        b.on("GET", "iam/hzero/v1/member-roles/self-roles", call -> {
            Store.User user = call.user();
            String tenantId = call.param("organizationId") != null ? call.param("organizationId")
                    : String.valueOf(user.currentTenantId);
            List<Role> list = new ArrayList<>();
            for (Role role : ROLES.getOrDefault(user.id, List.of())) {
                if (role.tenantId.equals(tenantId)) {
                    list.add(role);
                }
            }
            return list;
        });
        b.on("PUT", "iam/v1/users/tenant-id", call -> {
            Store.User user = call.user();
            long tenantId = parseId(call.required("tenantId"));
            if (!user.tenantIds.contains(tenantId)) {
                throw new ApiError(403, "hiam.warn.user.tenantNotAssigned", "You are not a member of this tenant");
            }
            user.currentTenantId = tenantId;
            CURRENT_ROLE.remove(user.id);
            return null;
        });
        b.on("PUT", "iam/v1/users/roles", call -> {
            Store.User user = call.user();
            String roleId = call.required("roleId");
            Role role = findRole(user, roleId);
            if (role == null || !role.tenantId.equals(String.valueOf(user.currentTenantId))) {
                throw new ApiError(403, "hiam.warn.role.notAssigned", "This role is not assigned to you in the current tenant");
            }
            CURRENT_ROLE.put(user.id, roleId);
            return null;
        });
        b.on("PUT", "hipspfm/hippius/v1/tenant/setMasterTenant/{userId}/{organizationId}", call -> {
            Store.User user = call.user();
            // the console sends the id encoded, the older contacts screen plainly
            if (!en(String.valueOf(user.id), "iam").equals(call.var("userId")) && !String.valueOf(user.id).equals(call.var("userId"))) {
                throw new ApiError(403, "error.forbidden", "Another user's master tenant");
            }
            long tenantId = parseId(call.var("organizationId"));
            if (!user.tenantIds.contains(tenantId)) {
                throw new ApiError(403, "hiam.warn.user.tenantNotAssigned", "You are not a member of this tenant");
            }
            MASTER_TENANT.put(user.id, tenantId);
            return Backend.NO_CONTENT;
        });
        b.on("GET", "hipssm/hippius/v1/submenu/appUpdateSceForOne", call -> {
            Store.User user = call.user();
            Map<String, Object> menus = map("failed", false);
            List<Object> menuInfo = new ArrayList<>();
            if (user.currentTenantId != null) {
                menuInfo.add(orgMenuInfo(user, user.currentTenantId));
            }
            menus.put("menuInfo", menuInfo);
            return menus;
        });
        b.on("GET", "hipssm/hippius/v1/menuMaintenance/getMenuMaintenance", call -> {
            Store.User user = call.user();
            List<Object> infos = new ArrayList<>();
            for (App app : user.currentTenantId == null ? List.<App>of() : APPS.getOrDefault(user.currentTenantId, List.of())) {
                if (MAINTENANCE.containsKey(app.menuId)) {
                    infos.add(map("menuId", en(app.menuId, "hipssm"), "maintenanceDescribe", MAINTENANCE.get(app.menuId)));
                }
            }
            return List.of(map("maintenanceList", infos));
        });
        b.on("GET", "hipssm/hippius/v1/subapp-messages/list", call -> {
            Store.User user = call.user();
            List<Object> list = new ArrayList<>();
            for (String encoded : call.required("menuIds").split(",")) {
                App app = appByEncodedId(encoded);
                Integer count = app == null ? null : UNREAD.get(user.id + "-" + app.menuId);
                if (count != null && count > 0) {
                    list.add(map("menuId", encoded, "unReadCount", count));
                }
            }
            return list;
        });
        b.on("POST", "hipssm/hippius/v1/submenuAttach/sortCommonMenu", call -> {
            Store.User user = call.user();
            JsonObject body = call.json();
            long tenantId = body.has("organizationId") && !body.get("organizationId").isJsonNull()
                    ? parseId(body.get("organizationId").getAsString()) : user.currentTenantId;
            if (!user.tenantIds.contains(tenantId)) {
                throw new ApiError(403, "hiam.warn.user.tenantNotAssigned", "You are not a member of this tenant");
            }
            List<String> order = new ArrayList<>();
            if (body.has("items") && body.get("items").isJsonArray()) {
                for (JsonElement item : body.getAsJsonArray("items")) {
                    App app = appByEncodedId(item.getAsJsonObject().get("menuId").getAsString());
                    if (app == null || !app.tenantId.equals(String.valueOf(tenantId))) {
                        throw ApiError.badRequest("Unknown app in this tenant");
                    }
                    order.add(app.menuId);
                }
            }
            COMMON.put(user.id + "-" + tenantId, order);
            return map("failed", false, "message", "Saved");
        });
        b.on("GET", "hpfm/v1/cux-role-card-catalogs/{roleId}", call -> {
            Store.User user = call.user();
            if (findRole(user, call.var("roleId")) == null) {
                throw new ApiError(403, "hiam.warn.role.notAssigned", "This role is not assigned to you");
            }
            return map("failed", false, "content", CARDS.getOrDefault(call.var("roleId"), List.of()));
        });
        b.on("GET", "hwkf/v1/{organizationId}/personal-process/flowLatest", call -> {
            List<Task> tasks = tasks(call);
            for (int i = tasks.size() - 1; i >= 0; i--) {
                Task task = tasks.get(i);
                if (!task.done) {
                    Map<String, Object> rsp = map("failed", false, "docId", task.docId, "workFlowId", task.workFlowId,
                            "workFlowName", task.workFlowName, "sendDateTime", task.sendDateTime, "url", task.url);
                    rsp.put("systemId", "hwkf");
                    return rsp;
                }
            }
            return map("failed", false);
        });
        b.on("GET", "hwkf/v1/{organizationId}/personal-process/flowCount", call -> {
            int todo = 0;
            int done = 0;
            int mine = 0;
            for (Task task : tasks(call)) {
                if (task.done) {
                    done++;
                } else {
                    todo++;
                }
                if (task.mine) {
                    mine++;
                }
            }
            return map("failed", false, "waitToDo", todo, "haveDone", done, "aboutMe", mine);
        });
        b.on("GET", "mrpt/v1/{organizationId}/report-applications/listApplicationMobile", call -> {
            Store.User user = call.user();
            long tenantId = parseId(call.var("organizationId"));
            if (!user.tenantIds.contains(tenantId)) {
                throw new ApiError(403, "hiam.warn.user.tenantNotAssigned", "You are not a member of this tenant");
            }
            List<Dashboard> list = DASHBOARDS.getOrDefault(tenantId, List.of());
            Map<String, Object> rsp = map("failed", false, "content", list, "size", list.size());
            rsp.put("totalElements", list.size());
            rsp.put("totalPages", 1);
            rsp.put("empty", list.isEmpty());
            return rsp;
        });
        b.on("POST", "oauth/api/user/scanCode", call -> {
            Store.User user = call.user();
            QrLogin qr = QR_CODES.get(String.valueOf(call.param("qrCodeId")));
            String type = call.required("type");
            if (qr == null) {
                return map("code", "hips.qrcode.invalid", "message", "The QR code is invalid");
            }
            synchronized (qr) {
                if ("scan".equals(type) && "NEW".equals(qr.state)) {
                    qr.state = "WAITING";
                    qr.userId = user.id;
                    return map("code", "hips.waiting.confirm", "qrCodeId", qr.id);
                }
                boolean mine = "WAITING".equals(qr.state) && qr.userId == user.id;
                if ("login".equals(type) && mine) {
                    qr.state = "LOGGED_IN";
                    return map("code", "hips.logging.in", "qrCodeId", qr.id);
                }
                if ("cancel".equals(type) && mine) {
                    qr.state = "CANCELLED";
                    return map("code", "hips.login.cancel", "qrCodeId", qr.id);
                }
                QR_CODES.remove(qr.id);
                return map("code", "hips.qrcode.invalid", "message", "The QR code is invalid");
            }
        });
        b.on("GET", "console-packages/{menuId}", call -> {
            App app = null;
            for (List<App> apps : APPS.values()) {
                for (App each : apps) {
                    if (each.menuId.equals(call.var("menuId"))) {
                        app = each;
                    }
                }
            }
            if (app == null || "online".equals(app.menuType)) {
                throw ApiError.notFound("No package");
            }
            return zip(app);
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> orgMenuInfo(Store.User user, long tenantId) {
        List<App> apps = APPS.getOrDefault(tenantId, List.of());
        Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
        List<Object> mine = new ArrayList<>();
        for (App app : apps) {
            if (MINE.contains(app.menuId)) {
                mine.add(wire(app));
                continue;
            }
            Map<String, Object> category = categories.computeIfAbsent(app.categoryId, k -> map(
                    "categoryId", app.categoryId, "categoryName", app.categoryName, "tenantId", app.tenantId,
                    "menuVersionDTOList", new ArrayList<>()));
            ((List<Object>) category.get("menuVersionDTOList")).add(wire(app));
        }
        List<Object> common = new ArrayList<>();
        for (String menuId : COMMON.getOrDefault(user.id + "-" + tenantId, List.of())) {
            for (App app : apps) {
                if (app.menuId.equals(menuId)) {
                    common.add(wire(app));
                }
            }
        }
        Map<String, Object> cats = map("commonsApplication", common, "contactMenus", new ArrayList<>(),
                "mineMenus", mine, "mainApplication", new ArrayList<>());
        cats.put("categoryMenus", new ArrayList<>(categories.values()));
        return map("organizationId", String.valueOf(tenantId), "menuCateories", cats);
    }

    /** An app as the catalogue sends it: the menu id encoded. */
    private static JsonObject wire(App app) {
        JsonObject json = backend().gson.toJsonTree(app).getAsJsonObject();
        json.addProperty("menuId", en(app.menuId, "hipssm"));
        return json;
    }

    private static App appByEncodedId(String encoded) {
        for (List<App> apps : APPS.values()) {
            for (App app : apps) {
                if (en(app.menuId, "hipssm").equals(encoded) || app.menuId.equals(encoded)) {
                    return app;
                }
            }
        }
        return null;
    }

    private static List<Task> tasks(Call call) throws ApiError {
        Store.User user = call.user();
        long tenantId = parseId(call.var("organizationId"));
        if (!user.tenantIds.contains(tenantId)) {
            throw new ApiError(403, "hiam.warn.user.tenantNotAssigned", "You are not a member of this tenant");
        }
        return TASKS.getOrDefault(user.id + "-" + tenantId, List.of());
    }

    private static Role currentRole(Store.User user) {
        String tenantId = String.valueOf(user.currentTenantId);
        Role current = findRole(user, CURRENT_ROLE.get(user.id));
        if (current != null && current.tenantId.equals(tenantId)) {
            return current;
        }
        for (Role role : ROLES.getOrDefault(user.id, List.of())) {
            if (role.tenantId.equals(tenantId)) {
                return role;
            }
        }
        return null;
    }

    private static Role findRole(Store.User user, String roleId) {
        for (Role role : ROLES.getOrDefault(user.id, List.of())) {
            if (role.id.equals(roleId)) {
                return role;
            }
        }
        return null;
    }

    private static long parseId(String value) throws ApiError {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Bad id " + value);
        }
    }

    private static byte[] zip(App app) throws ApiError {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<html><body>" + app.menuName + " " + app.menuVersion + "</body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write(("{\"menuCode\":\"" + app.menuCode + "\",\"version\":\"" + app.menuVersion + "\"}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new ApiError(500, "error.internal", e.getMessage());
        }
        return bytes.toByteArray();
    }

    /** Encodes a value the way the app's Utils.en does (AES/ECB, MD5 of the key, URL-safe Base64). */
    static String en(String value, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
