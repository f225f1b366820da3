package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's shared state, in memory: accounts, access tokens, the captcha codes it issued,
 * tenants. Area classes keep their own data (per user id or tenant id) in their own fields.
 */
public class Store {

    public static class User {
        public long id;
        public String loginName;
        public String realName;
        public String phone;
        public String internationalTelCode = "+86";
        public String email;
        /** What the client sent as the password (RSA-encrypted: this stand-in can't read it). */
        public String password;
        public String invitationCode;
        public final List<Long> tenantIds = new ArrayList<>();
        public Long currentTenantId;
    }

    public static class Tenant {
        public long id;
        public String name;
        public String code;
    }

    /** A captcha code the stand-in issued for one target (phone, e-mail or image). */
    public static class Captcha {
        public String key;
        public String target;
        public String code;
        public boolean used;
    }

    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    public final Map<Long, User> users = new ConcurrentHashMap<>();
    public final Map<Long, Tenant> tenants = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    /** The last code sent to each target, as a phone or a mailbox would show it. */
    public final Map<String, String> lastCodeSentTo = new ConcurrentHashMap<>();

    public long nextId() {
        return ids.incrementAndGet();
    }

    public User addUser(String phone, String email, String realName) {
        User user = new User();
        user.id = nextId();
        user.phone = phone;
        user.email = email;
        user.realName = realName;
        user.loginName = phone != null ? phone : email;
        users.put(user.id, user);
        return user;
    }

    public Tenant addTenant(String name) {
        Tenant tenant = new Tenant();
        tenant.id = nextId();
        tenant.name = name;
        tenant.code = "T" + tenant.id;
        tenants.put(tenant.id, tenant);
        return tenant;
    }

    /** Finds an account by login name, phone or e-mail. */
    public User findUser(String account) {
        if (account == null) {
            return null;
        }
        for (User user : users.values()) {
            if (account.equals(user.loginName) || account.equals(user.phone) || account.equalsIgnoreCase(String.valueOf(user.email))) {
                return user;
            }
        }
        return null;
    }

    public String issueToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return token;
    }

    public void revokeToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    public User userOfToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Issues a 6-digit code for the target and returns its captcha key. */
    public Captcha issueCaptcha(String target) {
        Captcha captcha = new Captcha();
        captcha.key = UUID.randomUUID().toString().replace("-", "");
        captcha.target = target;
        captcha.code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(captcha.key, captcha);
        lastCodeSentTo.put(target, captcha.code);
        return captcha;
    }

    /**
     * Accepts a code only for the key it was issued under (and the target, when given), once.
     */
    public Captcha checkCaptcha(String key, String code, String target) throws ApiError {
        Captcha captcha = key == null ? null : captchas.get(key);
        if (captcha == null || captcha.used || !captcha.code.equals(code)
                || (target != null && !target.equals(captcha.target))) {
            throw new ApiError(400, "captcha.validate.error", "Wrong verification code");
        }
        captcha.used = true;
        return captcha;
    }
}
