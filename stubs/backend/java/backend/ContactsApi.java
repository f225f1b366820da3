package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in endpoints of the contacts area (com.zennomex.yndt.contacts): the organisation of each
 * tenant (units and employees), contact and unit search, a user's employee records, the
 * tenants' QR-code definitions and the codes issued from them, the user's tenant list, the
 * business-card designs and the one the user saved, and the old profile editor's key/value update (into MineApi's profiles; the user
 * info itself is MineApi's endpoint). Units, employees and QR-code definitions are added with the static add* methods
 * (the real server has its own admin screens for them).
 */
public final class ContactsApi {

    public static final class Unit {
        public String unitId;
        public String unitName;
        public String parentUnitId;
        transient long tenantId;
    }

    public static final class Employee {
        public String employeeId;
        public String employeeNum;
        public String unitId;
        public String positionName;
        public String mobile;
        transient long tenantId;
        transient long userId;
    }

    public static final class QRCodeDef {
        public String code;
        public String qrCodeName;
        public String remindMessage;
        public String params;
        public List<String> operationButton;
        transient long tenantId;
    }

    static final Map<Long, List<Unit>> UNITS = new ConcurrentHashMap<>();
    static final Map<Long, List<Employee>> EMPLOYEES = new ConcurrentHashMap<>();
    static final Map<Long, List<QRCodeDef>> QRCODES = new ConcurrentHashMap<>();
    /** The codes issued, by user id: the text each QR code carries. */
    public static final Map<Long, List<String>> ISSUED = new ConcurrentHashMap<>();
    /** The business card each user saved (absent: none). */
    static final Map<Long, Map<String, Object>> CARDS = new ConcurrentHashMap<>();
    /** The business-card designs (bean BusinessCards) users choose from, in order. */
    static final List<Map<String, Object>> DESIGNS = new CopyOnWriteArrayList<>();

    private ContactsApi() {
    }

    public static Unit addUnit(Backend b, long tenantId, String name, String parentUnitId) {
        Unit unit = new Unit();
        unit.unitId = String.valueOf(b.store.nextId());
        unit.unitName = name;
        unit.parentUnitId = parentUnitId;
        unit.tenantId = tenantId;
        UNITS.computeIfAbsent(tenantId, k -> new CopyOnWriteArrayList<>()).add(unit);
        return unit;
    }

    /** Makes the user an employee of the tenant in the unit, and a member of the tenant. */
    public static Employee addEmployee(Backend b, long tenantId, String unitId, Store.User user, String position) {
        Employee employee = new Employee();
        employee.employeeId = String.valueOf(b.store.nextId());
        employee.employeeNum = "E" + employee.employeeId;
        employee.unitId = unitId;
        employee.positionName = position;
        employee.mobile = user.phone;
        employee.tenantId = tenantId;
        employee.userId = user.id;
        EMPLOYEES.computeIfAbsent(tenantId, k -> new CopyOnWriteArrayList<>()).add(employee);
        if (!user.tenantIds.contains(tenantId)) {
            user.tenantIds.add(tenantId);
        }
        if (user.currentTenantId == null) {
            user.currentTenantId = tenantId;
        }
        return employee;
    }

    /** A QR-code definition of the tenant; params may hold ${employeeNum} and ${userId}. */
    public static QRCodeDef addQRCode(long tenantId, String code, String name, String params, List<String> buttons) {
        QRCodeDef def = new QRCodeDef();
        def.code = code;
        def.qrCodeName = name;
        def.remindMessage = name + ": scan to add me";
        def.params = params;
        def.operationButton = buttons;
        def.tenantId = tenantId;
        QRCODES.computeIfAbsent(tenantId, k -> new CopyOnWriteArrayList<>()).add(def);
        return def;
    }

    /** Offers a business-card design: its background image and the colour of the text on it. */
    public static synchronized int addCardDesign(String name, String image, String textColor) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardId", DESIGNS.size() + 1);
        card.put("cardName", name);
        card.put("cardImage", image);
        card.put("textColor", textColor);
        DESIGNS.add(card);
        return DESIGNS.size();
    }

    public static void register(Backend b) {
        b.on("GET", "hipspfm/hippius/v1/contact/mailListV2", call -> mailList(b, call.user()));
        b.on("GET", "hipspfm/hippius/v1/contact/{organizationId}/permission/units", call -> units(b, call));
        b.on("GET", "hipspfm/hippius/v1/contact/search", call -> searchEmployees(b, call));
        b.on("GET", "hipspfm/hippius/v1/contact/searchUnits", call -> searchUnits(b, call));
        b.on("GET", "hipspfm/hippius/v1/contact/detailV2", call -> tenantUserInfos(b, call));
        b.on("GET", "hipspfm/hippius/v1/{tenantId}/qrCode/listForAPP", call -> qrCodes(b, call));
        b.on("POST", "hipspfm/hippius/v1/{tenantId}/qrCode/{code}/generate", call -> generate(b, call));
        b.on("GET", "iiam/v1/sys/user/get/tenant/info", call -> tenantList(b, call));
        b.on("GET", "hipsam/hippius/v1/business_cards/self", call -> CARDS.get(call.user().id));
        b.on("GET", "hipsam/hippius/v1/business_cards", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> design : DESIGNS) {
                Map<String, Object> card = new LinkedHashMap<>(design);
                card.put("current", design == CARDS.get(call.user().id));
                list.add(card);
            }
            return list;
        });
        b.on("POST", "hipsam/hippius/v1/business_cards/self", call -> {
            String cardId = call.required("cardId");
            for (Map<String, Object> design : DESIGNS) {
                if (cardId.equals(String.valueOf(design.get("cardId")))) {
                    CARDS.put(call.user().id, design);
                    return Backend.NO_CONTENT;
                }
            }
            throw ApiError.notFound("Unknown card " + cardId);
        });
        b.on("DELETE", "hipsam/hippius/v1/business_cards/self", call -> {
            CARDS.remove(call.user().id);
            return Backend.NO_CONTENT;
        });
        b.on("POST", "hipspfm/hippius/v1/users/update", call -> updateProfile(call));
    }

    private static Store.Tenant memberTenant(Backend b, Store.User user, String tenantId) throws ApiError {
        Store.Tenant tenant;
        try {
            tenant = b.store.tenants.get(Long.parseLong(tenantId));
        } catch (NumberFormatException e) {
            tenant = null;
        }
        if (tenant == null) {
            throw ApiError.notFound("Unknown tenant " + tenantId);
        }
        if (!user.tenantIds.contains(tenant.id)) {
            throw new ApiError(403, "error.permission", "Not a member of " + tenant.name);
        }
        return tenant;
    }

    private static List<Unit> unitsOf(long tenantId) {
        return UNITS.getOrDefault(tenantId, List.of());
    }

    private static Object mailList(Backend b, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long tenantId : user.tenantIds) {
            Store.Tenant tenant = b.store.tenants.get(tenantId);
            List<Unit> top = new ArrayList<>();
            for (Unit unit : unitsOf(tenantId)) {
                if (unit.parentUnitId == null) {
                    top.add(unit);
                }
            }
            Map<String, Object> main = new LinkedHashMap<>();
            main.put("tenantId", String.valueOf(tenantId));
            main.put("tenantName", tenant.name);
            main.put("master", tenantId.equals(user.currentTenantId));
            main.put("units", top);
            list.add(main);
        }
        return list;
    }

    private static Object units(Backend b, Call call) throws ApiError {
        Store.Tenant tenant = memberTenant(b, call.user(), call.var("organizationId"));
        String unitId = call.param("unitId"); // none: the tenant's top units
        Unit current = null;
        for (Unit unit : unitsOf(tenant.id)) {
            if (unit.unitId.equals(unitId)) {
                current = unit;
            }
        }
        if (current == null && unitId != null) {
            throw ApiError.notFound("Unknown unit " + unitId);
        }
        List<Unit> trail = new ArrayList<>();
        for (Unit u = current; u != null; ) {
            trail.add(0, u);
            String parent = u.parentUnitId;
            u = null;
            for (Unit candidate : unitsOf(tenant.id)) {
                if (candidate.unitId.equals(parent)) {
                    u = candidate;
                }
            }
        }
        List<Unit> children = new ArrayList<>();
        for (Unit unit : unitsOf(tenant.id)) {
            if (java.util.Objects.equals(unitId, unit.parentUnitId)) {
                children.add(unit);
            }
        }
        List<Map<String, Object>> staff = new ArrayList<>();
        for (Employee employee : EMPLOYEES.getOrDefault(tenant.id, List.of())) {
            if (java.util.Objects.equals(unitId, employee.unitId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", String.valueOf(employee.userId));
                row.put("employeeId", employee.employeeId);
                row.put("name", b.store.users.get(employee.userId).realName);
                row.put("positionName", employee.positionName);
                staff.add(row);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("currentUnitName", current == null ? tenant.name : current.unitName);
        info.put("unitInfos", trail);
        info.put("childUnits", children);
        info.put("employeeList", staff);
        return info;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Call call) {
        int page = call.param("page") == null ? 0 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
        int from = Math.min(all.size(), page * size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("content", all.subList(from, Math.min(all.size(), from + size)));
        result.put("totalElements", all.size());
        return result;
    }

    private static Object searchEmployees(Backend b, Call call) throws ApiError {
        Store.User user = call.user();
        String key = call.required("key").toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Long tenantId : user.tenantIds) {
            for (Employee employee : EMPLOYEES.getOrDefault(tenantId, List.of())) {
                Store.User person = b.store.users.get(employee.userId);
                if (String.valueOf(person.realName).toLowerCase().contains(key)
                        || String.valueOf(person.phone).contains(key)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("userId", String.valueOf(person.id));
                    row.put("tenantId", String.valueOf(tenantId));
                    row.put("tenantName", b.store.tenants.get(tenantId).name);
                    row.put("employeeId", employee.employeeId);
                    row.put("name", person.realName);
                    found.add(row);
                }
            }
        }
        return page(found, call);
    }

    private static Object searchUnits(Backend b, Call call) throws ApiError {
        Store.User user = call.user();
        String key = call.required("key").toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Long tenantId : user.tenantIds) {
            for (Unit unit : unitsOf(tenantId)) {
                if (unit.unitName.toLowerCase().contains(key)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("unitId", unit.unitId);
                    row.put("unitName", unit.unitName);
                    row.put("tenantId", String.valueOf(tenantId));
                    row.put("tenantName", b.store.tenants.get(tenantId).name);
                    found.add(row);
                }
            }
        }
        return page(found, call);
    }

    private static Store.User userById(Backend b, String id) throws ApiError {
        Store.User user = null;
        try {
            user = b.store.users.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            // not a user id
        }
        if (user == null) {
            throw ApiError.notFound("Unknown user " + id);
        }
        return user;
    }

    /** The employee records of a user (the caller when no userId is given) in every tenant. */
    private static Object tenantUserInfos(Backend b, Call call) throws ApiError {
        Store.User caller = call.user();
        Store.User user = call.param("userId") == null ? caller : userById(b, call.param("userId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long tenantId : user.tenantIds) {
            for (Employee employee : EMPLOYEES.getOrDefault(tenantId, List.of())) {
                if (employee.userId == user.id) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("employeeName", user.realName);
                    row.put("employeeNum", employee.employeeNum);
                    row.put("mobile", employee.mobile);
                    row.put("masterOrganization", tenantId.equals(user.currentTenantId) ? 1 : 0);
                    row.put("tenantId", String.valueOf(tenantId));
                    row.put("tenantName", b.store.tenants.get(tenantId).name);
                    row.put("masterPosition", employee.positionName);
                    list.add(row);
                }
            }
        }
        return list;
    }

    private static Object qrCodes(Backend b, Call call) throws ApiError {
        Store.Tenant tenant = memberTenant(b, call.user(), call.var("tenantId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (QRCodeDef def : QRCODES.getOrDefault(tenant.id, List.of())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("qrCodeName", def.qrCodeName);
            row.put("remindMessage", def.remindMessage);
            row.put("operationButton", def.operationButton);
            row.put("outParamKey", "qrContent");
            row.put("params", def.params);
            row.put("apiUrl", "hipspfm/hippius/v1/" + tenant.id + "/qrCode/" + def.code + "/generate");
            list.add(row);
        }
        return list;
    }

    /** Issues the code of a definition for the filled-in payload; the payload is required. */
    private static Object generate(Backend b, Call call) throws ApiError {
        Store.User user = call.user();
        Store.Tenant tenant = memberTenant(b, user, call.var("tenantId"));
        QRCodeDef def = null;
        for (QRCodeDef candidate : QRCODES.getOrDefault(tenant.id, List.of())) {
            if (candidate.code.equals(call.var("code"))) {
                def = candidate;
            }
        }
        if (def == null) {
            throw ApiError.notFound("Unknown QR code " + call.var("code"));
        }
        String payload = call.body == null || call.body.isEmpty() || !call.json().has("payload")
                ? null : call.json().get("payload").getAsString();
        if (payload == null || payload.isEmpty() || payload.contains("${")) {
            throw ApiError.badRequest("payload is required");
        }
        String content = "HIPPIUS:" + tenant.code + ":" + def.code + ":" + payload;
        ISSUED.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>()).add(content);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("qrContent", content);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("payload", b.gson.toJson(json));
        return result;
    }

    private static Object tenantList(Backend b, Call call) throws ApiError {
        Store.User user = call.user();
        String userName = call.required("userName");
        if (!userName.equals(user.loginName) && !userName.equals(user.phone)) {
            throw new ApiError(403, "error.permission", "Not your account");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long tenantId : user.tenantIds) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("tenantId", String.valueOf(tenantId));
            row.put("tenantName", b.store.tenants.get(tenantId).name);
            list.add(row);
        }
        return list;
    }

    /** Sets one value of the profile MineApi keeps (KeyValue body): gender "0"/"1", birthday yyyy-MM-dd, imageUrl. */
    private static Object updateProfile(Call call) throws ApiError {
        Store.User user = call.user();
        com.google.gson.JsonObject body = call.json();
        String key = body.has("key") ? body.get("key").getAsString() : "";
        String value = body.has("value") && !body.get("value").isJsonNull() ? body.get("value").getAsString() : "";
        boolean valid = ("gender".equals(key) && value.matches("[01]"))
                || ("birthday".equals(key) && value.matches("\\d{4}-\\d{2}-\\d{2}"))
                || ("imageUrl".equals(key) && !value.isBlank())
                || ("nickName".equals(key) && !value.isBlank());
        if (!valid) {
            throw ApiError.badRequest("Invalid value for " + key);
        }
        MineApi.Profile profile = MineApi.profile(user.id);
        if ("gender".equals(key)) {
            profile.gender = value;
        } else if ("birthday".equals(key)) {
            profile.birthday = value;
        } else if ("nickName".equals(key)) {
            user.realName = value.trim();
        } else {
            profile.imageUrl = value;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("failed", false);
        return result;
    }
}
