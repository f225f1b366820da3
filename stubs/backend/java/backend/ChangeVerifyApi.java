/*
 * Keeps an in-memory change request per company id in changes and moves it through basic,
 * qualification and change_result, with each handler locking the company's JsonObject from
 * VerifyApi.companies while it reads or edits both that record and the request. Every route first
 * resolves the company through company(), which needs the signed-in registrant, and the save and
 * cancel handlers act only while open() finds the company in RE-AUTHENTICATING; cancel drops the
 * request and restores the status saved in before.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A change of a verified company's data: the registrant starts one (the company goes to
 * RE-AUTHENTICATING), edits the basic information, then the identity and qualification, and submits
 * it for the platform's review (COMMIT_RE-AUTHENTICATING), or cancels it (the company goes back to
 * its verified state). The change request is held per tenant beside the verified record of
 * VerifyApi.companies, in the same field names (bean InjaCompanyVerifyStatus); the verified record
 * keeps its data until the review.
 */
public final class ChangeVerifyApi {

    static final class Change {
        final JsonObject data;
        /** basic (editing the company information), qualification, change_result (under review). */
        String workflow = "basic";
        /** The company's status before the change started, restored on cancel. */
        final String before;

        Change(JsonObject data, String before) {
            this.data = data;
            this.before = before;
        }
    }

    /** The open change request per tenant id. */
    static final Map<Long, Change> changes = new ConcurrentHashMap<>();

    /** Fields the platform keeps itself. */
    private static final Set<String> OWN = Set.of("tenantId", "currentTenantId", "enterpriseBasicId", "entReqId",
            "enterpriseStatus", "flowProcess", "objectVersionNumber", "creationDate", "registrant", "registrantName",
            "unifiedSocialCode", "classificationCode", "enterpriseLockFlag", "vendorLockFlag", "failed", "message", "code");

    private ChangeVerifyApi() {
    }

    /** The change request the tenant holds (for tests), or null. */
    public static JsonObject change(long tenantId) {
        Change c = changes.get(tenantId);
        return c == null ? null : c.data.deepCopy();
    }

    /** The verified company that the path's enterpriseBasicId names; the user must be its registrant. */
    private static JsonObject company(Backend b, Call call, String basicId) throws ApiError {
        Store.User user = call.user();
        long id;
        try {
            id = Long.parseLong(basicId);
        } catch (NumberFormatException | NullPointerException e) {
            throw ApiError.badRequest("enterpriseBasicId is missing");
        }
        JsonObject c = VerifyApi.companies.get(id);
        if (c == null || !user.tenantIds.contains(id)) {
            throw ApiError.notFound("No company " + basicId);
        }
        if (!String.valueOf(user.id).equals(VerifyApi.text(c, "registrant"))) {
            throw new ApiError(403, "error.verify.not_registrant", "Only the registrant may change the company's data");
        }
        return c;
    }

    private static long id(JsonObject c) {
        return Long.parseLong(VerifyApi.text(c, "enterpriseBasicId"));
    }

    private static Object start(JsonObject c) {
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        synchronized (c) {
            String status = VerifyApi.text(c, "enterpriseStatus");
            if ("COMMIT_RE-AUTHENTICATING".equals(status)) {
                out.put("success", false);
                out.put("message", "A change of this company is waiting for review");
            } else if (!"RE-AUTHENTICATING".equals(status) && !"AUTHENTICATED".equals(status)
                    && !"RE-AUTHENTICATED".equals(status)) {
                out.put("success", false);
                out.put("message", "Only a verified company's data can be changed");
            } else {
                // a change already open goes on where it was
                changes.computeIfAbsent(id(c), k -> {
                    Change ch = new Change(c.deepCopy(), status);
                    ch.data.addProperty("enterpriseStatus", "RE-AUTHENTICATING");
                    return ch;
                });
                c.addProperty("enterpriseStatus", "RE-AUTHENTICATING");
                out.put("success", true);
            }
        }
        return out;
    }

    private static Change open(JsonObject c) {
        Change ch = changes.get(id(c));
        return ch != null && "RE-AUTHENTICATING".equals(VerifyApi.text(c, "enterpriseStatus")) ? ch : null;
    }

    private static void merge(JsonObject into, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!OWN.contains(e.getKey())) {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** The company information: the fields the platform requires, the licence photo on record or uploaded. */
    private static Object saveBasic(JsonObject c, JsonObject in) {
        synchronized (c) {
            Change ch = open(c);
            if (ch == null) {
                return BankApi.failure("error.verify.change_state", "No change of this company is open");
            }
            String photo = VerifyApi.text(in, "credentialsPictureUrl");
            if ((photo == null || photo.isBlank()) && VerifyApi.text(in, "attachmentUrl") == null) {
                return BankApi.failure("error.verify.licence", "The business licence photo is not uploaded");
            }
            if (photo != null && !photo.equals(VerifyApi.text(ch.data, "credentialsPictureUrl"))
                    && !MineApi.uploads.containsKey(photo)) {
                return BankApi.failure("error.verify.licence", "The business licence photo is not uploaded");
            }
            boolean enterprise = "ENTERPRISE".equals(VerifyApi.text(ch.data, "classificationCode"));
            // For an ENTERPRISE company the enterpriseCode slot is null, and the loop turns null
            // into the placeholder "-", so that field is never required for such a company.
            for (String field : new String[]{"enterpriseName", enterprise ? null : "enterpriseCode", "legalRepName",
                    "registeredCountryId", "addressDetail", "licenceStartDate", "registeredCapital", "paidInCapital",
                    "businessScope"}) {
                String v = field == null ? "-" : VerifyApi.text(in, field);
                if (v == null || v.isBlank()) {
                    return BankApi.failure("error.verify.required", field + " is required");
                }
            }
            String code = VerifyApi.text(in, "unifiedSocialCode");
            if (enterprise && code != null && !code.equals(VerifyApi.text(ch.data, "unifiedSocialCode"))) {
                return BankApi.failure("error.verify.credit_code", "The unified social credit code cannot be changed");
            }
            boolean longTerm = in.has("longTermFlag") && in.get("longTermFlag").getAsInt() == 1;
            if (VerifyApi.text(in, "licenceEndDate") == null && !longTerm) {
                return BankApi.failure("error.verify.required", "licenceEndDate is required");
            }
            merge(ch.data, in);
            ch.workflow = "qualification";
            return ch.data.deepCopy();
        }
    }

    /** The identity and qualification; submits the change for review. */
    private static Object saveQualification(JsonObject c, JsonObject in) {
        synchronized (c) {
            Change ch = open(c);
            if (ch == null) {
                return BankApi.failure("error.verify.change_state", "No change of this company is open");
            }
            if (!"qualification".equals(ch.workflow)) {
                return BankApi.failure("error.verify.change_state", "Save the company information first");
            }
            JsonElement list = in.get("qualificationCodeList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return BankApi.failure("error.verify.qualification", "Choose at least one identity");
            }
            for (JsonElement q : list.getAsJsonArray()) {
                if (!"ENTERPRISE".equals(q.getAsString()) && !"VENDOR".equals(q.getAsString())) {
                    return BankApi.failure("error.verify.qualification", "Unknown identity " + q.getAsString());
                }
            }
            merge(ch.data, in);
            ch.workflow = "change_result";
            ch.data.addProperty("enterpriseStatus", "COMMIT_RE-AUTHENTICATING");
            c.addProperty("enterpriseStatus", "COMMIT_RE-AUTHENTICATING");
            return ch.data.deepCopy();
        }
    }

    public static void register(Backend b) {
        b.on("POST", "hijom/v1/oss/enterprise-basic/start/change/{id}",
                call -> start(company(b, call, call.var("id"))));
        b.on("GET", "hijom/v1/oss/enterprise-basic/change/workflow-status/{id}", call -> {
            JsonObject c = company(b, call, call.var("id"));
            synchronized (c) {
                Change ch = changes.get(id(c));
                if (ch == null) {
                    return BankApi.failure("error.verify.change_state", "No change of this company is open");
                }
                JsonObject out = new JsonObject();
                for (String f : new String[]{"enterpriseBasicId", "unifiedSocialCode", "enterpriseNum", "enterpriseName",
                        "shortName", "entReqId", "enterpriseStatus"}) {
                    out.add(f, c.get(f));
                }
                out.addProperty("changeWorkflowStatus", ch.workflow);
                return out;
            }
        });
        b.on("GET", "hijom/v1/cux-enterprise-basic-reqs/change/detail/{id}", call -> {
            JsonObject c = company(b, call, call.var("id"));
            synchronized (c) {
                Change ch = changes.get(id(c));
                if (ch == null) {
                    return BankApi.failure("error.verify.change_state", "No change of this company is open");
                }
                JsonObject out = new JsonObject();
                out.add("basicChangeDTO", ch.data.deepCopy());
                return out;
            }
        });
        b.on("POST", "hijom/v1/cux-enterprise-basic-reqs/save-basic-req", call -> {
            JsonObject in = call.json();
            return saveBasic(company(b, call, VerifyApi.text(in, "enterpriseBasicId")), in);
        });
        b.on("POST", "hijom/v1/cux-ent-qualification-reqs/change-save-qualification", call -> {
            JsonObject in = call.json();
            return saveQualification(company(b, call, VerifyApi.text(in, "enterpriseBasicId")), in);
        });
        b.on("POST", "hijom/v1/oss/enterprise-basic/cancel/change/{id}", call -> {
            JsonObject c = company(b, call, call.var("id"));
            synchronized (c) {
                Change ch = open(c);
                if (ch == null) {
                    return BankApi.failure("error.verify.change_state", "No open change of this company to cancel");
                }
                changes.remove(id(c));
                c.addProperty("enterpriseStatus", ch.before);
                return new JsonObject();
            }
        });
    }
}
