package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Person and company verification: the personal verification record per user, the company
 * verification record per tenant (in the field names of baselibrary.bean.InjaCompanyVerifyStatus),
 * the wizard's steps, the dictionaries (LOVs) the screens read, uploads. Answers that the app reads
 * as dto.Response carry {"failed":true,"message"} in a 200 body when a rule fails.
 */
public final class VerifyApi {

    /** Company verification records per tenant id. */
    static final Map<Long, JsonObject> companies = new ConcurrentHashMap<>();

    static final String[][] COUNTRIES = {{"CN", "China"}, {"HK", "Hong Kong, China"}, {"SG", "Singapore"}};

    /** The dictionaries (LOV code, then value/meaning pairs) that lovs/value/batch serves. */
    static final Map<String, String[][]> LOVS = new LinkedHashMap<>();
    /** A company code that the group enterprise dictionary lists. */
    public static final String GROUP_CODE = "91440300MA5GRP0001";

    static {
        LOVS.put("HSMGT.ID_TYPE", new String[][]{{"ID_CARD", "Resident identity card"}, {"PASSPORT", "Passport"},
                {"GA_PASS", "Mainland travel permit for Hong Kong and Macao residents"},
                {"TW_PASS", "Mainland travel permit for Taiwan residents"}, {"PR", "Foreigner's permanent residence card"}});
        LOVS.put("HSMGT.ENT_AUTH_PERSON_TYPE", new String[][]{{"LEGAL_REPRESENTATIVE", "Legal representative"},
                {"AUTHORIZED_PERSON", "Authorized person"}});
        LOVS.put("HSMGT.ENTERPRISE_CLASSIFICATION", new String[][]{{"ENTERPRISE", "Enterprise"},
                {"GOV_INSTITUTION", "Government institution"}, {"OTHER", "Other organization"}});
        // the third value: the company type (ENTERPRISE_CLASSIFICATION) a certificate belongs to
        LOVS.put("HSMGT.ENTERPRISE_CERTIFICATE_TYPE", new String[][]{{"BUSINESS_LICENSE", "Business licence", "ENTERPRISE"},
                {"ORGANIZATION_CODE_CERTIFICATE", "Organization code certificate", "GOV_INSTITUTION"},
                {"ORGANIZATION_CODE_CERTIFICATE", "Organization code certificate", "OTHER"}});
        LOVS.put("HSMGT.ENTERPRISE_TYPE", new String[][]{{"LIMITED", "Limited liability company"}, {"JOINT_STOCK", "Joint-stock company"}});
        LOVS.put("HSMGT.ENT_REGISTRATION_STATUS", new String[][]{{"IN_BUSINESS", "In business"}, {"CANCELLED", "Cancelled"}});
        LOVS.put("HSMGT.VAT_TAXPAYER", new String[][]{{"GENERAL", "General taxpayer"}, {"SMALL", "Small-scale taxpayer"}});
        LOVS.put("HSMGT.CURRENCY", new String[][]{{"CNY", "Renminbi"}, {"USD", "US dollar"}});
        // the codes of the companies that belong to a group; the app asks "group enterprise?" for these
        LOVS.put("HIJOM.GROUP_ENTERPRISE", new String[][]{{GROUP_CODE, "Example Group Co Ltd"}});
        LOVS.put("HSMGT.ENT_AUTH_WAY_APP", new String[][]{{"IDENTIFICATION", "Face recognition of the legal representative"},
                {"PAYMENT", "Remittance to the platform's account"}});
    }

    /** Personal verification records per user id (fields of bean InjaSavePersonVerifyResponse). */
    static final Map<Long, Person> persons = new ConcurrentHashMap<>();
    /** Users who confirmed a change of their verified record with the code sent to their phone. */
    static final java.util.Set<Long> SMS_CHECKED = ConcurrentHashMap.newKeySet();

    static class Person {
        String creationDate;
        String lastUpdateDate;
        String objectVersionNumber = "1";
        String personalAuthFlowId;
        String personalBasicId;
        String authWay;
        String authWayMeaning;
        String authType;
        String authTypeMeaning;
        String realName;
        String idType;
        String idTypeMeaning;
        String idNum;
        String obverseAttachmentUrl;
        String reverseAttachmentUrl;
        String issueDate;
        String invalidDate;
        String authStatus;
        String authStatusMeaning;
        String commentContent;
    }

    static String meaning(String lov, String value) {
        for (String[] v : LOVS.getOrDefault(lov, new String[0][])) {
            if (v[0].equals(value)) {
                return v[1];
            }
        }
        return null;
    }

    /**
     * The platform's manual review of a personal verification waiting in MANUAL_CHECK: passes it
     * (SUCCEED) or rejects it (MANUAL_FAIL) with the reviewer's comment.
     */
    public static void reviewPerson(long userId, boolean pass, String comment) {
        Person p = persons.get(userId);
        if (p == null || !"MANUAL_CHECK".equals(p.authStatus)) {
            throw new IllegalStateException("no verification waiting for review");
        }
        synchronized (p) {
            p.authStatus = pass ? "SUCCEED" : "MANUAL_FAIL";
            p.authStatusMeaning = pass ? "Verified" : "Rejected";
            p.commentContent = comment;
            p.objectVersionNumber = String.valueOf(Integer.parseInt(p.objectVersionNumber) + 1);
        }
    }

    public static String personStatus(long userId) {
        Person p = persons.get(userId);
        return p == null ? null : p.authStatus;
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** Checks a submitted verification and records it; a rule broken gives a failure body. */
    private static Object submitPerson(Backend b, Store.User user, JsonObject in, boolean byFace) {
        String idType = text(in, "idType");
        String name = text(in, "realName");
        String idNum = text(in, "idNum");
        if (meaning("HSMGT.ID_TYPE", idType) == null) {
            return BankApi.failure("error.verify.id_type", "Unknown ID type " + idType);
        }
        if (name == null || name.isBlank() || idNum == null || idNum.isBlank()) {
            return BankApi.failure("error.verify.required", "Name and ID number are required");
        }
        if (byFace) {
            if (!"ID_CARD".equals(idType) || !idNum.matches("\\d{17}[\\dXx]")) {
                return BankApi.failure("error.verify.id_num", "The ID card number is not valid");
            }
        } else {
            if ("ID_CARD".equals(idType)) {
                return BankApi.failure("error.verify.face", "An ID card is verified by face recognition");
            }
            String front = text(in, "obverseAttachmentUrl");
            String back = text(in, "reverseAttachmentUrl");
            if (front == null || back == null || !MineApi.uploads.containsKey(front) || !MineApi.uploads.containsKey(back)) {
                return BankApi.failure("error.verify.photo", "Both photos of the document must be uploaded");
            }
            String issue = text(in, "issueDate");
            String invalid = text(in, "invalidDate");
            if (issue == null || invalid == null || issue.compareTo(invalid) >= 0
                    || invalid.compareTo(java.time.LocalDate.now().toString()) <= 0) {
                return BankApi.failure("error.verify.date", "The document's dates are not valid or it has expired");
            }
        }
        for (Map.Entry<Long, Person> e : persons.entrySet()) {
            if (e.getKey() != user.id && idNum.equals(e.getValue().idNum) && "SUCCEED".equals(e.getValue().authStatus)) {
                return BankApi.failure("error.verify.taken", "This document is already verified by another account");
            }
        }
        Person p = persons.computeIfAbsent(user.id, id -> new Person());
        synchronized (p) {
            if ("MANUAL_CHECK".equals(p.authStatus) || "SUCCEED".equals(p.authStatus)) {
                return BankApi.failure("error.verify.pending", "A verification is already " +
                        ("SUCCEED".equals(p.authStatus) ? "done" : "waiting for review"));
            }
            if (p.personalAuthFlowId == null) {
                p.personalAuthFlowId = String.valueOf(b.store.nextId());
                p.personalBasicId = String.valueOf(user.id);
                p.creationDate = now();
                p.authType = "IDENTIFICATION";
                p.authTypeMeaning = "New verification";
            } else {
                p.objectVersionNumber = String.valueOf(Integer.parseInt(p.objectVersionNumber) + 1);
            }
            p.lastUpdateDate = now();
            p.realName = name;
            p.idType = idType;
            p.idTypeMeaning = meaning("HSMGT.ID_TYPE", idType);
            p.idNum = idNum;
            p.obverseAttachmentUrl = byFace ? null : text(in, "obverseAttachmentUrl");
            p.reverseAttachmentUrl = byFace ? null : text(in, "reverseAttachmentUrl");
            p.issueDate = byFace ? null : text(in, "issueDate");
            p.invalidDate = byFace ? null : text(in, "invalidDate");
            p.authWay = byFace ? "FACE" : "MANUAL";
            p.authWayMeaning = byFace ? "Face recognition" : "Manual review";
            p.authStatus = byFace ? "SUCCEED" : "MANUAL_CHECK";
            p.authStatusMeaning = byFace ? "Verified" : "Waiting for review";
            p.commentContent = null;
            if (byFace) {
                user.realName = name;
            }
            return p;
        }
    }

    /** The business registry that the company check (QCC) reads, by unified social credit code. */
    static final Map<String, JsonObject> registry = new ConcurrentHashMap<>();

    /** A company as the business registry lists it (registered in China, licence without end date). */
    public static void registerInRegistry(String creditCode, String name, String legalRep, String address,
                                          String capital, String scope) {
        JsonObject r = new JsonObject();
        r.addProperty("enterpriseName", name);
        r.addProperty("unifiedSocialCode", creditCode);
        r.addProperty("legalRepName", legalRep);
        r.addProperty("addressDetail", address);
        r.addProperty("registeredCapital", capital);
        r.addProperty("paidInCapital", capital);
        r.addProperty("businessScope", scope);
        r.addProperty("licenceStartDate", "2015-03-01");
        r.addProperty("longTermFlag", 1);
        r.addProperty("registeredCountryId", "1");
        r.addProperty("registeredCountryCode", "CN");
        r.addProperty("registeredCountryName", "China");
        registry.put(creditCode, r);
    }

    /** Fields of the wizard's requests that the platform keeps itself. */
    private static final java.util.Set<String> OWN = java.util.Set.of("tenantId", "currentTenantId", "enterpriseBasicId",
            "entReqId", "enterpriseStatus", "flowProcess", "objectVersionNumber", "creationDate", "registrant",
            "registrantName", "qccSyncFlag", "fileCheckResult", "failed", "message", "code");

    /** The company record of the tenant the wizard's request names; the user must be a member. */
    static JsonObject current(Backend b, Call call, JsonObject in) throws ApiError {
        Store.User user = call.user();
        String t = text(in, "tenantId") != null ? text(in, "tenantId") : text(in, "currentTenantId");
        long id;
        try {
            id = Long.parseLong(t);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("tenantId is missing");
        }
        if (!b.store.tenants.containsKey(id) || (!user.tenantIds.contains(id)
                && !EmployeeCertApi.isAgent(user.id, id))) { // an employee filling in for a customer
            throw new ApiError(403, "error.permission.tenant", "Not a member of tenant " + id);
        }
        return company(id);
    }

    static void merge(JsonObject c, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!OWN.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                c.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    static Object step(JsonObject c, String flowProcess) {
        c.addProperty("flowProcess", flowProcess);
        c.addProperty("objectVersionNumber", String.valueOf(Integer.parseInt(text(c, "objectVersionNumber")) + 1));
        c.addProperty("lastUpdateDate", now());
        return c.deepCopy();
    }

    /** Step 1: the company's information; the fields the platform requires, the licence uploaded. */
    private static Object fill(JsonObject c, JsonObject in) {
        String url = text(in, "credentialsPictureUrl");
        if (url == null || !MineApi.uploads.containsKey(url)) {
            return BankApi.failure("error.verify.licence", "The business licence photo is not uploaded");
        }
        boolean enterprise = "ENTERPRISE".equals(text(in, "classificationCode"));
        if (meaning("HSMGT.ENTERPRISE_CLASSIFICATION", text(in, "classificationCode")) == null) {
            return BankApi.failure("error.verify.classification", "Unknown company type");
        }
        for (String field : new String[]{"enterpriseName", enterprise ? "unifiedSocialCode" : "enterpriseCode",
                "legalRepName", "registeredCountryId", "addressDetail", "licenceStartDate", "registeredCapital",
                "paidInCapital", "businessScope"}) {
            String v = text(in, field);
            if (v == null || v.isBlank()) {
                return BankApi.failure("error.verify.required", field + " is required");
            }
        }
        if (text(in, "licenceEndDate") == null && (!in.has("longTermFlag") || in.get("longTermFlag").getAsInt() != 1)) {
            return BankApi.failure("error.verify.required", "licenceEndDate is required");
        }
        String code = text(in, "unifiedSocialCode");
        if (enterprise && !code.matches("[0-9A-Z]{18}")) {
            return BankApi.failure("error.verify.credit_code", "The unified social credit code is not valid");
        }
        for (JsonObject other : companies.values()) {
            if (other != c && enterprise && code.equals(text(other, "unifiedSocialCode"))
                    && "AUTHENTICATED".equals(text(other, "enterpriseStatus"))) {
                return BankApi.failure("error.verify.taken", "This company is already verified by another tenant");
            }
        }
        synchronized (c) {
            if (!"FILLING_INFO".equals(text(c, "flowProcess")) && !"QUALIFICATION".equals(text(c, "flowProcess"))
                    && !"AUTH_WAY".equals(text(c, "flowProcess")) && !"MANUAL_FAIL".equals(text(c, "flowProcess"))) {
                return BankApi.failure("error.verify.state", "The verification can no longer be edited");
            }
            merge(c, in);
            return step(c, "QUALIFICATION");
        }
    }

    private VerifyApi() {
    }

    /**
     * A company already verified on the platform (as the platform's manual review leaves it): the
     * user is its registrant and a member of the tenant.
     */
    public static JsonObject verifiedCompany(Store.User registrant, Store.Tenant tenant, String name, String creditCode) {
        if (!registrant.tenantIds.contains(tenant.id)) {
            registrant.tenantIds.add(tenant.id);
        }
        JsonObject c = company(tenant.id);
        synchronized (c) {
            c.addProperty("enterpriseName", name);
            c.addProperty("unifiedSocialCode", creditCode);
            c.addProperty("classificationCode", "ENTERPRISE");
            c.addProperty("registrant", String.valueOf(registrant.id));
            c.addProperty("registrantName", registrant.realName);
            c.addProperty("enterpriseStatus", "AUTHENTICATED");
            c.addProperty("flowProcess", "PASS");
        }
        return c;
    }

    /**
     * A company verification that reached the platform's manual check (MANUAL_CHECK), or that the
     * reviewer rejected (MANUAL_FAIL, with the reason), as the back office leaves it.
     */
    public static void companyReview(Store.User registrant, Store.Tenant tenant, String name, String creditCode,
                                     String flowProcess, String rejectReason) {
        JsonObject c = verifiedCompany(registrant, tenant, name, creditCode);
        synchronized (c) {
            c.addProperty("flowProcess", flowProcess);
            c.addProperty("enterpriseStatus", "MANUAL_FAIL".equals(flowProcess) ? "REJECTED_AUTHENTICATED" : "COMMIT_AUTHENTICATED");
            c.addProperty("rejectReasonMeaning", rejectReason);
        }
    }

    /** Whether the user is the registrant of the tenant's verified company (also while a change of its data is open). */
    public static boolean isRegistrant(long tenantId, long userId) {
        JsonObject c = companies.get(tenantId);
        if (c == null) {
            return false;
        }
        synchronized (c) {
            return String.valueOf(userId).equals(text(c, "registrant")) && java.util.Set.of("AUTHENTICATED",
                    "RE-AUTHENTICATING", "COMMIT_RE-AUTHENTICATING", "RE-AUTHENTICATED").contains(text(c, "enterpriseStatus"));
        }
    }

    /** The tenant's company record, a new unverified one when there is none. */
    static JsonObject company(long tenantId) {
        return companies.computeIfAbsent(tenantId, id -> {
            JsonObject c = new JsonObject();
            c.addProperty("tenantId", String.valueOf(id));
            c.addProperty("currentTenantId", String.valueOf(id));
            c.addProperty("enterpriseBasicId", String.valueOf(id));
            c.addProperty("entReqId", String.valueOf(id));
            c.addProperty("enterpriseStatus", "UNAUTHENTICATED");
            c.addProperty("flowProcess", "FILLING_INFO");
            c.addProperty("objectVersionNumber", "1");
            c.addProperty("creationDate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            return c;
        });
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** hpfm/v1/lovs/sql/data for the LOVs other than the banks (which BankApi serves). */
    static Object sqlLov(Backend b, Call call) throws ApiError {
        call.user();
        if ("HPFM.COUNTRY".equals(call.param("lovCode"))) {
            List<Map<String, Object>> all = new ArrayList<>();
            int id = 1;
            for (String[] country : COUNTRIES) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("countryId", id++);
                c.put("countryCode", country[0]);
                c.put("countryName", country[1]);
                c.put("enabledFlag", 1);
                all.add(c);
            }
            return BankApi.page(all, call);
        }
        throw ApiError.notFound("No LOV " + call.param("lovCode"));
    }

    /** A dictionary's values as the LOV endpoints answer them (value, meaning, parent value if any, order). */
    static List<Map<String, Object>> lovValues(String[][] values) {
        List<Map<String, Object>> list = new ArrayList<>();
        int order = 1;
        for (String[] v : values) {
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("value", v[0]);
            value.put("meaning", v[1]);
            if (v.length > 2) {
                value.put("parentValue", v[2]);
            }
            value.put("orderSeq", order++);
            value.put("enableFlag", 1);
            list.add(value);
        }
        return list;
    }

    public static void register(Backend b) {
        b.on("GET", "hpfm/v1/lovs/value/batch", call -> {
            call.user();
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : new String[]{"HSMGT.ID_TYPE", "HSMGT.ENT_AUTH_PERSON_TYPE", "HSMGT.ENTERPRISE_TYPE",
                    "HSMGT.ENTERPRISE_CLASSIFICATION", "HSMGT.HSMGT.ENT_AUTH_WAY_APP", "HSMGT.ENT_REGISTRATION_STATUS",
                    "HSMGT.VAT_TAXPAYER", "HSMGT.ENTERPRISE_CERTIFICATE_TYPE", "HIJOM.GROUP_ENTERPRISE", "HSMGT.CURRENCY"}) {
                String code = call.param(key);
                if (code == null) {
                    continue;
                }
                String[][] values = LOVS.get(code);
                if (values == null) {
                    throw ApiError.notFound("No LOV " + code);
                }
                out.put(key, lovValues(values));
            }
            return out;
        });
        b.on("GET", "hijom/v1/oss/personal-auth-flows/self/details-app", call -> {
            return persons.get(call.user().id); // none: an empty answer, which the app does not cache
        });
        b.on("POST", "hijom/v1/oss/personal-auth-flows/submit-check",
                call -> submitPerson(b, call.user(), call.json(), false));
        b.on("POST", "hijom/v1/oss/personal-auth-flows/app-self-identification",
                call -> submitPerson(b, call.user(), call.json(), true));
        b.on("POST", "hijom/v1/oss/personal-auth-flows/cancel-apply", call -> {
            Person p = persons.get(call.user().id);
            if (p == null || !("MANUAL_CHECK".equals(p.authStatus) || "MANUAL_FAIL".equals(p.authStatus)
                    || "CANCELLED".equals(p.authStatus))) {
                return BankApi.failure("error.verify.cancel", "There is no application to withdraw");
            }
            synchronized (p) {
                p.authStatus = "CANCELLED";
                p.authStatusMeaning = "Withdrawn";
                p.lastUpdateDate = now();
                return p;
            }
        });
        b.on("GET", "hijom/v1/oss/personal-auth-flows/send-sms", call -> {
            Store.User user = call.user();
            Person p = persons.get(user.id);
            if (p == null || !"SUCCEED".equals(p.authStatus)) {
                return BankApi.failure("error.verify.not_verified", "Not verified yet");
            }
            String phone = call.required("phoneNumber");
            if (!phone.equals(user.phone)) {
                return BankApi.failure("error.verify.phone", "Not the account's phone number");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("captchaKey", b.store.issueCaptcha(phone).key);
            out.put("phoneNumber", phone);
            out.put("areaCode", call.param("areaCode"));
            return out;
        });
        // the change of a verified record: the code sent to the phone, then the record into CHANGE
        b.on("POST", "hijom/v1/oss/personal-auth-flows/check-sms", call -> {
            Store.User user = call.user();
            JsonObject in = call.json();
            b.store.checkCaptcha(text(in, "captchaKey"), text(in, "code"), user.phone);
            SMS_CHECKED.add(user.id);
            return Map.of("success", true);
        });
        b.on("POST", "hijom/v1/oss/personal-auth-flows/self/change-app", call -> {
            Store.User user = call.user();
            Person p = persons.get(user.id);
            if (p == null || !"SUCCEED".equals(p.authStatus) || !SMS_CHECKED.remove(user.id)) {
                return BankApi.failure("error.verify.change", "Confirm the change with the code sent to your phone first");
            }
            synchronized (p) {
                p.authStatus = "CHANGE";
                p.authStatusMeaning = "Changing";
                p.authType = "CHANGE";
                p.authTypeMeaning = "Change of verified details";
                p.objectVersionNumber = String.valueOf(Integer.parseInt(p.objectVersionNumber) + 1);
                p.lastUpdateDate = now();
                return p;
            }
        });
        b.on("POST", "hijom/v1/cux-enterprise-basic-reqs/current/fill/qcc", call -> {
            JsonObject in = call.json();
            JsonObject c = current(b, call, in);
            String code = text(in, "unifiedSocialCode");
            if (text(in, "enterpriseName") == null || code == null || text(in, "legalRepName") == null) {
                return BankApi.failure("error.verify.required", "Name, credit code and legal representative are required");
            }
            JsonObject r = registry.get(code);
            if (r != null && !(text(r, "enterpriseName").equals(text(in, "enterpriseName"))
                    && text(r, "legalRepName").equals(text(in, "legalRepName")))) {
                return BankApi.failure("error.verify.qcc_mismatch", "The name or legal representative differs from the registry");
            }
            synchronized (c) {
                merge(c, in);
                if (r != null) {
                    merge(c, r);
                }
                c.addProperty("qccSyncFlag", r == null ? 0 : 1);
                return c.deepCopy();
            }
        });
        b.on("POST", "hijom/v1/cux-enterprise-basic-reqs/current/fill/next-step", call -> {
            JsonObject in = call.json();
            return fill(current(b, call, in), in);
        });
        b.on("POST", "hijom/v1/cux-enterprise-basic-reqs/current/qua/next-step", call -> {
            JsonObject in = call.json();
            JsonObject c = current(b, call, in);
            JsonElement list = in.get("qualificationCodeList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return BankApi.failure("error.verify.qualification", "Choose at least one identity");
            }
            for (JsonElement q : list.getAsJsonArray()) {
                if (!"ENTERPRISE".equals(q.getAsString()) && !"VENDOR".equals(q.getAsString())) {
                    return BankApi.failure("error.verify.qualification", "Unknown identity " + q.getAsString());
                }
            }
            synchronized (c) {
                if (!"QUALIFICATION".equals(text(c, "flowProcess")) && !"AUTH_WAY".equals(text(c, "flowProcess"))) {
                    return BankApi.failure("error.verify.state", "Fill in the company information first");
                }
                Object vendor = SupplierApi.vendor(c, in); // the supplier page's part (VENDOR)
                if (vendor != null) {
                    return vendor;
                }
                c.add("qualificationCodeList", list.deepCopy());
                c.addProperty("fileCheckResult", true);
                return step(c, "AUTH_WAY");
            }
        });
        b.on("GET", "hijom/v1/{org}/oss/enterprise-basic/current/detail", call -> {
            JsonObject c = company(BankApi.tenant(b, call));
            synchronized (c) {
                return c.deepCopy();
            }
        });
    }
}
