package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Joining a company by its invite code (inja_one_step_mine CompanyInviteCodeActivity): the code is
 * the tenant's code (Store.Tenant.code, the same code LoginApi's registration accepts as an
 * invitation). Looking a code up answers the company in the field names of
 * baselibrary.bean.InjaCompanyVerifyStatus and grants the caller that tenant; assign-roles then makes
 * the caller a member of the tenant it was granted. Rules broken answer {"failed":true,"message"} in a
 * 200 body, which is what the screen checks.
 */
public final class InviteApi {

    /** The tenants each user has looked up by a valid code and may join, by user id. */
    static final Map<Long, Set<Long>> granted = new ConcurrentHashMap<>();

    private InviteApi() {
    }

    private static Store.Tenant byCode(Backend b, String code) {
        for (Store.Tenant t : b.store.tenants.values()) {
            if (t.code != null && t.code.equalsIgnoreCase(code.trim())) {
                return t;
            }
        }
        return null;
    }

    private static Object lookup(Backend b, Call call) throws ApiError {
        Store.User user = call.user();
        Store.Tenant tenant = byCode(b, call.var("invitationCode"));
        if (tenant == null) {
            return BankApi.failure("hijom.error.invitation_code_invalid", "The invitation code does not exist");
        }
        if (user.tenantIds.contains(tenant.id)) {
            return BankApi.failure("hijom.error.already_joined", "You are already a member of " + tenant.name);
        }
        JsonObject out = new JsonObject();
        JsonObject company = VerifyApi.companies.get(tenant.id);
        if (company != null) {
            synchronized (company) {
                for (String f : new String[]{"enterpriseBasicId", "enterpriseName", "unifiedSocialCode", "enterpriseStatus"}) {
                    if (company.has(f)) {
                        out.add(f, company.get(f).deepCopy());
                    }
                }
            }
        }
        if (VerifyApi.text(out, "enterpriseName") == null) {
            out.addProperty("enterpriseName", tenant.name);
        }
        out.addProperty("tenantId", String.valueOf(tenant.id));
        out.addProperty("failed", false);
        granted.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet()).add(tenant.id);
        return out;
    }

    private static Object join(Backend b, Call call) throws ApiError {
        Store.User user = call.user();
        String t = VerifyApi.text(call.json(), "tenantId");
        Long id = null;
        try {
            id = t == null ? null : Long.valueOf(t);
        } catch (NumberFormatException e) {
            // refused below
        }
        if (id == null || !granted.getOrDefault(user.id, Set.of()).contains(id) || !b.store.tenants.containsKey(id)) {
            return BankApi.failure("hijom.error.invitation_required", "Look the company up by its invitation code first");
        }
        synchronized (user) {
            if (user.tenantIds.contains(id)) {
                return BankApi.failure("hijom.error.already_joined", "You are already a member of this company");
            }
            user.tenantIds.add(id);
            if (user.currentTenantId == null) {
                user.currentTenantId = id;
            }
        }
        granted.get(user.id).remove(id);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("failed", false);
        out.put("tenantId", String.valueOf(id));
        return out;
    }

    public static void register(Backend b) {
        b.on("GET", "hijom/v1/{org}/cux-enterprise-accession/{invitationCode}", call -> lookup(b, call));
        b.on("POST", "hijom/v1/{org}/cux-enterprise-accession/assign-roles", call -> join(b, call));
    }
}
