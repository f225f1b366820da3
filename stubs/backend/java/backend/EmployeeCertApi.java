package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Employee certification: the staff of a verified company (its registrant, the one query-emp
 * answers empAuth for) keep certifications of customers (name, phone, password, description) per
 * tenant, accredit them (the enable flag), and fill in a customer's company verification on its
 * behalf (steps 1-2; VerifyApi serves those steps, for the customer's own tenant made here). The app
 * sends the password in plain text, twice (password and hashPassword, both from the confirmation
 * field): both are required and must match; only a SHA-256 hash is kept, and never answered.
 * Answers that the app reads as dto.Response carry {"failed":true,"message"} in a 200 body.
 */
public final class EmployeeCertApi {

    /** One certification (the fields of baselibrary.bean.EmployeeCertification, and its state). */
    static final class Cert {
        String empCertId;
        String customerName;
        String phoneNum;
        String description;
        transient String passwordHash;
        int enableFlag;
        String enterpriseStatus;
        /** The customer's tenant whose company verification the employee fills in; null until asked. */
        transient Long customerTenantId;
    }

    /** Certifications per tenant id of the company whose staff keep them. */
    static final Map<Long, List<Cert>> certs = new ConcurrentHashMap<>();
    /** Customer tenant id to the user id of the employee who acts for it. */
    static final Map<Long, Long> agents = new ConcurrentHashMap<>();

    private EmployeeCertApi() {
    }

    /** The certifications of the tenant, as the stand-in holds them (for tests to check). */
    public static List<Map<String, Object>> list(long tenantId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Cert c : certs.getOrDefault(tenantId, List.of())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("empCertId", c.empCertId);
            row.put("customerName", c.customerName);
            row.put("phoneNum", c.phoneNum);
            row.put("description", c.description);
            row.put("enableFlag", c.enableFlag);
            row.put("passwordHash", c.passwordHash);
            out.add(row);
        }
        return out;
    }

    /** A field of a tenant's company verification record, as the stand-in holds it (for tests to check). */
    public static String companyField(long tenantId, String field) {
        JsonObject c = VerifyApi.company(tenantId);
        synchronized (c) {
            return VerifyApi.text(c, field);
        }
    }

    /** Whether the user acts for the customer tenant through an employee certification. */
    static boolean isAgent(long userId, long tenantId) {
        Long agent = agents.get(tenantId);
        return agent != null && agent == userId;
    }

    public static String hash(String password) {
        try {
            return new java.math.BigInteger(1, MessageDigest.getInstance("SHA-256")
                    .digest(password.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tenant of the path; the caller must be the registrant of its verified company. */
    private static long staffTenant(Backend b, Call call) throws ApiError {
        long tenantId = BankApi.tenant(b, call);
        if (!VerifyApi.isRegistrant(tenantId, call.user().id)) {
            throw new ApiError(403, "error.permission.emp_cert", "Employee certification is not enabled for this account");
        }
        return tenantId;
    }

    private static Cert find(long tenantId, String empCertId) {
        for (Cert c : certs.getOrDefault(tenantId, List.of())) {
            if (c.empCertId.equals(empCertId)) {
                return c;
            }
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    /** The password rule: given, and the same twice. Null when it holds, else the failure body. */
    private static Object checkPassword(JsonObject in) {
        String password = VerifyApi.text(in, "password");
        String again = VerifyApi.text(in, "hashPassword");
        if (blank(password) || blank(again)) {
            return BankApi.failure("error.emp_cert.password", "The password is required");
        }
        if (!password.equals(again)) {
            return BankApi.failure("error.emp_cert.password", "The two passwords do not match");
        }
        return null;
    }

    public static void register(Backend b) {
        b.on("GET", "hijom/v1/{org}/employee-certifications/list", call -> {
            long tenantId = staffTenant(b, call);
            return BankApi.page(new ArrayList<>(certs.getOrDefault(tenantId, List.of())), call);
        });
        b.on("POST", "hijom/v1/{org}/employee-certifications", call -> {
            long tenantId = staffTenant(b, call);
            JsonObject in = call.json();
            String name = VerifyApi.text(in, "customerName");
            String phone = VerifyApi.text(in, "phoneNum");
            if (blank(name) || blank(phone)) {
                return BankApi.failure("error.emp_cert.required", "The customer's name and phone number are required");
            }
            Object wrong = checkPassword(in);
            if (wrong != null) {
                return wrong;
            }
            List<Cert> list = certs.computeIfAbsent(tenantId, k -> new CopyOnWriteArrayList<>());
            synchronized (list) {
                for (Cert other : list) {
                    if (other.phoneNum.equals(phone.trim())) {
                        return BankApi.failure("error.emp_cert.phone_taken", "This phone number is already certified");
                    }
                }
                Cert c = new Cert();
                c.empCertId = String.valueOf(b.store.nextId());
                c.customerName = name.trim();
                c.phoneNum = phone.trim();
                c.description = VerifyApi.text(in, "description");
                c.passwordHash = hash(VerifyApi.text(in, "password"));
                list.add(c);
                return c;
            }
        });
        b.on("PUT", "hijom/v1/{org}/employee-certifications/update", call -> {
            long tenantId = staffTenant(b, call);
            JsonObject in = call.json();
            Cert c = find(tenantId, VerifyApi.text(in, "empCertId"));
            if (c == null) {
                return BankApi.failure("error.emp_cert.not_found", "No such employee certification");
            }
            String name = VerifyApi.text(in, "customerName");
            if (blank(name)) {
                return BankApi.failure("error.emp_cert.required", "The customer's name is required");
            }
            if (!c.phoneNum.equals(VerifyApi.text(in, "phoneNum"))) {
                return BankApi.failure("error.emp_cert.phone", "The phone number cannot be changed");
            }
            Object wrong = checkPassword(in);
            if (wrong != null) {
                return wrong;
            }
            synchronized (c) {
                c.customerName = name.trim();
                c.description = VerifyApi.text(in, "description");
                c.passwordHash = hash(VerifyApi.text(in, "password"));
            }
            return new LinkedHashMap<>();
        });
        b.on("PUT", "hijom/v1/{org}/employee-certifications/enable-flag", call -> {
            long tenantId = staffTenant(b, call);
            JsonObject in = call.json();
            Cert c = find(tenantId, VerifyApi.text(in, "empCertId"));
            if (c == null) {
                return BankApi.failure("error.emp_cert.not_found", "No such employee certification");
            }
            synchronized (c) {
                c.enableFlag = c.enableFlag == 1 ? 0 : 1;
                c.enterpriseStatus = VerifyApi.text(in, "enterpriseStatus");
            }
            return new LinkedHashMap<>();
        });
        b.on("POST", "hijom/v1/cux-enterprise-basic-reqs/current/auth/employee", call -> {
            Store.User user = call.user();
            String empCertId = call.required("empCertId");
            for (long tenantId : user.tenantIds) {
                Cert c = find(tenantId, empCertId);
                if (c == null) {
                    continue;
                }
                if (!VerifyApi.isRegistrant(tenantId, user.id)) {
                    throw new ApiError(403, "error.permission.emp_cert", "Employee certification is not enabled for this account");
                }
                synchronized (c) {
                    if (c.customerTenantId == null) {
                        c.customerTenantId = b.store.addTenant(c.customerName).id;
                        agents.put(c.customerTenantId, user.id);
                    }
                }
                JsonObject company = VerifyApi.company(c.customerTenantId);
                synchronized (company) {
                    return company.deepCopy();
                }
            }
            return BankApi.failure("error.emp_cert.not_found", "No such employee certification");
        });
    }
}
