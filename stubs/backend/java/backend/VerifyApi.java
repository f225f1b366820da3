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

    static {
        LOVS.put("HSMGT.ID_TYPE", new String[][]{{"ID_CARD", "Resident identity card"}, {"PASSPORT", "Passport"},
                {"GA_PASS", "Mainland travel permit for Hong Kong and Macao residents"},
                {"TW_PASS", "Mainland travel permit for Taiwan residents"}, {"PR", "Foreigner's permanent residence card"}});
        LOVS.put("HSMGT.ENT_AUTH_PERSON_TYPE", new String[][]{{"LEGAL_REPRESENTATIVE", "Legal representative"},
                {"AUTHORIZED_PERSON", "Authorized person"}});
        LOVS.put("HSMGT.ENTERPRISE_CLASSIFICATION", new String[][]{{"ENTERPRISE", "Enterprise"},
                {"GOV_INSTITUTION", "Government institution"}, {"OTHER", "Other organization"}});
        LOVS.put("HSMGT.ENTERPRISE_CERTIFICATE_TYPE", new String[][]{{"BUSINESS_LICENSE", "Business licence"},
                {"ORGANIZATION_CODE_CERTIFICATE", "Organization code certificate"}});
        LOVS.put("HSMGT.ENTERPRISE_TYPE", new String[][]{{"LIMITED", "Limited liability company"}, {"JOINT_STOCK", "Joint-stock company"}});
        LOVS.put("HSMGT.ENT_REGISTRATION_STATUS", new String[][]{{"IN_BUSINESS", "In business"}, {"CANCELLED", "Cancelled"}});
        LOVS.put("HSMGT.VAT_TAXPAYER", new String[][]{{"GENERAL", "General taxpayer"}, {"SMALL", "Small-scale taxpayer"}});
        LOVS.put("HSMGT.CURRENCY", new String[][]{{"CNY", "Renminbi"}, {"USD", "US dollar"}});
        LOVS.put("HIJOM.GROUP_ENTERPRISE", new String[][]{{"0", "No"}, {"1", "Yes"}});
        LOVS.put("HSMGT.ENT_AUTH_WAY_APP", new String[][]{{"IDENTIFICATION", "Face recognition of the legal representative"},
                {"PAYMENT", "Remittance to the platform's account"}});
    }

    /** Personal verification records per user id (fields of bean InjaSavePersonVerifyResponse). */
    static final Map<Long, Person> persons = new ConcurrentHashMap<>();

    static class Person {
        String creationDate;
        String lastUpdateDate;
        String objectVersionNumber = "1";
        String personalAuthFlowId;
        String personalBasicId;
        String authWay;
        String authWayMeaning;
        String authType;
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

    /** Whether the user is the registrant of the tenant's verified company. */
    public static boolean isRegistrant(long tenantId, long userId) {
        JsonObject c = companies.get(tenantId);
        if (c == null) {
            return false;
        }
        synchronized (c) {
            return String.valueOf(userId).equals(text(c, "registrant"))
                    && "AUTHENTICATED".equals(text(c, "enterpriseStatus"));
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
                List<Map<String, Object>> list = new ArrayList<>();
                int order = 1;
                for (String[] v : values) {
                    Map<String, Object> value = new LinkedHashMap<>();
                    value.put("value", v[0]);
                    value.put("meaning", v[1]);
                    value.put("orderSeq", order++);
                    value.put("enableFlag", 1);
                    list.add(value);
                }
                out.put(key, list);
            }
            return out;
        });
        b.on("GET", "hijom/v1/oss/personal-auth-flows/self/details-app", call -> {
            Person p = persons.get(call.user().id);
            return p == null ? new JsonObject() : p;
        });
        b.on("POST", "hijom/v1/oss/personal-auth-flows/submit-check",
                call -> submitPerson(b, call.user(), call.json(), false));
        b.on("POST", "hijom/v1/oss/personal-auth-flows/app-self-identification",
                call -> submitPerson(b, call.user(), call.json(), true));
        b.on("POST", "hijom/v1/oss/personal-auth-flows/cancel-apply", call -> {
            Person p = persons.get(call.user().id);
            if (p == null || !("MANUAL_CHECK".equals(p.authStatus) || "MANUAL_FAIL".equals(p.authStatus))) {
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
        b.on("GET", "hijom/v1/{org}/oss/enterprise-basic/current/detail", call -> {
            JsonObject c = company(BankApi.tenant(b, call));
            synchronized (c) {
                return c.deepCopy();
            }
        });
    }
}
