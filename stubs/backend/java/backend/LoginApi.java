/*
 * Answers the sign-in, registration, one-tap, third-party binding and password-reset routes from
 * in-memory maps held in static fields, and register must run first because every handler reads
 * the Backend it stores. Password sign-in counts failures per lower-cased account name and, once
 * three are counted, also needs a correct image captcha. Phone, bind and reset codes all go
 * through captcha keys that the store issues, and a reset goes through only with a code that
 * check-code accepted for the same phone or e-mail.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The login area of the backend stand-in (oauth and the password-reset service): password sign-in,
 * the image captcha after three failed sign-ins, SMS-code sign-in, registration, one-tap sign-in
 * with a carrier token, third-party sign-in and binding, and password reset by phone or e-mail.
 *
 * <p>What the sign-in can't check: the app sends the password RSA-encrypted with the public key in
 * Constants.LoginPage.LOGIN_CODE (RSA-512, PKCS#1 padding, so every encryption differs), and the
 * private key is not to be had. The stand-in's password sign-in therefore checks only that the
 * account exists and that a password block came (Base64 of one 64-byte block below the key's
 * modulus); any password is taken for the right one. A failure (unknown account, no block) counts
 * towards the image captcha. Likewise the third-party access token can't be verified with
 * WeChat/QQ/Weibo: the provider's open id alone picks the bound account. A one-tap login token is
 * one that {@link #carrierToken} issued, as the carrier's service would.
 */
public final class LoginApi {

    /** Modulus of the key in Constants.LoginPage.LOGIN_CODE. */
    private static final BigInteger MODULUS;

    static {
        try {
            MODULUS = ((java.security.interfaces.RSAPublicKey) java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(Base64.getDecoder().decode(
                            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJL0JkqsUoK6kt3JyogsgqNp9VDGDp+t3ZAGMbVoMPdHNT2nfiIVh9ZMNHF7g2XiAa8O8AQWyh2PjMR0NiUSVQMCAwEAAQ==")))).getModulus();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Failed password sign-ins per account name since the last good one. */
    static final Map<String, Integer> FAILURES = new ConcurrentHashMap<>();
    /** Third-party identities ("provider:openId") bound to a user id. */
    public static final Map<String, Long> BINDINGS = new ConcurrentHashMap<>();
    /** One-tap login tokens the carrier issued, with their phone number. */
    static final Map<String, String> CARRIER_TOKENS = new ConcurrentHashMap<>();
    /** Reset codes that passed check-code, per phone or e-mail, waiting for the reset. */
    static final Map<String, String> RESET_CODES = new ConcurrentHashMap<>();

    private static Backend backend;

    private LoginApi() {
    }

    public static void register(Backend b) {
        backend = b;
        b.on("POST", "oauth/oauth/token", LoginApi::passwordToken);
        b.on("GET", "oauth/public/v1/image-captcha", LoginApi::imageCaptcha);
        b.on("GET", "oauth/public/v1/send-phone-captcha", LoginApi::sendLoginCode);
        b.on("POST", "oauth/token/mobile", LoginApi::mobileToken);
        b.on("POST", "oauth/public/v1/user/regist", LoginApi::registerUser);
        b.on("POST", "oauth/public/v1/one-key", LoginApi::oneKey);
        b.on("POST", "oauth/token/open", LoginApi::openToken);
        b.on("GET", "oauth/public/v1/social/send-phone-captcha", LoginApi::sendBindCode);
        b.on("POST", "oauth/public/v1/social/validate-get-token", LoginApi::checkBindCode);
        b.on("POST", "oauth/open-bind", LoginApi::openBind);
        b.on("POST", "public/v1/send/{target}", LoginApi::sendResetCode);
        b.on("POST", "public/v1/reset-password/check-code/{target}", LoginApi::checkResetCode);
        b.on("POST", "public/v1/password/reset", LoginApi::resetPassword);
    }

    /** What the carrier's one-tap service hands the app for a phone number (JVerification's token). */
    public static String carrierToken(String phone) {
        String token = UUID.randomUUID().toString();
        CARRIER_TOKENS.put(token, phone);
        return token;
    }

    // ------------------------------------------------------------------ sign-in

    private static Object passwordToken(Call call) throws ApiError {
        Map<String, String> form = parts(call);
        String account = form.get("username");
        if (account == null || account.isEmpty()) {
            throw ApiError.badRequest("username is required");
        }
        String key = account.toLowerCase();
        int failures = FAILURES.getOrDefault(key, 0);
        if (failures >= 3) {
            String captcha = form.get("captcha");
            if (captcha == null || captcha.isEmpty()) {
                throw new ApiError(403, "hoth.warn.captchaNull", "Please enter the picture code").with("errorTimes", failures);
            }
            try {
                backend.store.checkCaptcha(form.get("captchaKey"), captcha, "image");
            } catch (ApiError e) {
                throw new ApiError(403, "hoth.warn.captchaWrong", "Wrong picture code").with("errorTimes", failures);
            }
        }
        Store.User user = backend.store.findUser(account);
        String error = user == null ? "The account does not exist" : isPasswordBlock(form.get("password")) ? null : "Password is required";
        if (error != null) {
            FAILURES.put(key, failures + 1);
            throw new ApiError(403, user == null ? "hoth.warn.usernameNotFound" : "hoth.warn.passwordWrong", error)
                    .with("errorTimes", failures + 1);
        }
        FAILURES.remove(key);
        return token(user);
    }

    private static boolean isPasswordBlock(String value) {
        try {
            byte[] block = Base64.getDecoder().decode(value.trim());
            return block.length == 64 && new BigInteger(1, block).compareTo(MODULUS) < 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static Map<String, Object> token(Store.User user) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessToken", backend.store.issueToken(user));
        token.put("success", true);
        token.put("failed", false);
        return token;
    }

    /** A picture of a fresh 6-digit code; the code is what a person would read from it. */
    private static Object imageCaptcha(Call call) {
        Store.Captcha captcha = backend.store.issueCaptcha("image");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("captchaKey", captcha.key);
        answer.put("codeImg", "data:image/png;base64," + Base64.getEncoder().encodeToString(picture(captcha.code)));
        return answer;
    }

    /** Seven-segment digits drawn without fonts. */
    private static byte[] picture(String code) {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rects = {{2, 0, 12, 2}, {14, 2, 2, 12}, {14, 16, 2, 12}, {2, 28, 12, 2}, {0, 16, 2, 12}, {0, 2, 2, 12}, {2, 14, 12, 2}};
        BufferedImage image = new BufferedImage(132, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 132, 40);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int bits = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(6 + i * 21 + rects[s][0], 5 + rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Object sendLoginCode(Call call) throws ApiError {
        String phone = call.required("phone");
        Store.Captcha captcha = backend.store.issueCaptcha(phone);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("failed", false);
        answer.put("success", true);
        answer.put("captchaKey", captcha.key);
        answer.put("interval", 60);
        answer.put("phoneNum", phone);
        answer.put("internationalTelCode", call.param("internationalTelCode"));
        answer.put("message", "The code was sent");
        return answer;
    }

    private static Object mobileToken(Call call) throws ApiError {
        Map<String, String> form = parts(call);
        String phone = form.get("phone");
        if (phone == null || phone.isEmpty()) {
            throw ApiError.badRequest("phone is required");
        }
        backend.store.checkCaptcha(form.get("captchaKey"), form.get("captcha"), phone);
        Store.User user = backend.store.findUser(phone);
        if (user == null) {
            return failure("hoth.warn.phoneNotFound", "This phone number is not registered");
        }
        return token(user);
    }

    private static Map<String, Object> failure(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", false);
        answer.put("failed", true);
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    private static Object registerUser(Call call) throws ApiError {
        Map<?, ?> request = call.body(Map.class);
        String phone = text(request, "phoneNum");
        String name = text(request, "name");
        String password = text(request, "password");
        if (phone.isEmpty() || name.isEmpty() || password.isEmpty()) {
            return failure("error.bad_request", "Phone, name and password are required");
        }
        if (backend.store.findUser(phone) != null) {
            return failure("hoth.warn.phoneRegistered", "This phone number is already registered");
        }
        String invitation = text(request, "invitationCode");
        Store.Tenant tenant = null;
        if (!invitation.isEmpty()) {
            tenant = backend.store.tenants.values().stream().filter(t -> invitation.equals(t.code)).findFirst().orElse(null);
            if (tenant == null) {
                return failure("hoth.warn.invitationCodeNotFound", "The invitation code is not valid");
            }
        }
        Store.User user = backend.store.addUser(phone, null, name);
        user.password = password;
        user.invitationCode = invitation.isEmpty() ? null : invitation;
        if (!text(request, "internationalTelCode").isEmpty()) {
            user.internationalTelCode = text(request, "internationalTelCode");
        }
        if (tenant != null) {
            user.tenantIds.add(tenant.id);
            user.currentTenantId = tenant.id;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("failed", false);
        answer.put("id", String.valueOf(user.id));
        answer.put("phone", user.phone);
        answer.put("internationalTelCode", user.internationalTelCode);
        answer.put("loginName", user.loginName);
        answer.put("realName", user.realName);
        answer.put("tenantId", tenant == null ? null : String.valueOf(tenant.id));
        answer.put("enabledFlag", true);
        answer.put("registered", true);
        return answer;
    }

    private static String text(Map<?, ?> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString().trim();
    }

    /** One-tap: the carrier token stands for a phone; a number without an account gets one. */
    private static Object oneKey(Call call) throws ApiError {
        String phone = CARRIER_TOKENS.remove(call.required("loginToken"));
        if (phone == null) {
            return failure("hoth.warn.loginTokenInvalid", "The one-tap login token is not valid");
        }
        Store.User user = backend.store.findUser(phone);
        boolean registered = user == null;
        if (user == null) {
            user = backend.store.addUser(phone, null, phone);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("failed", false);
        answer.put("register", registered);
        answer.put("oauth2AccessToken", token(user));
        return answer;
    }

    // ------------------------------------------------------------------ third party

    private static Object openToken(Call call) throws ApiError {
        Map<String, String> form = parts(call);
        String provider = form.get("provider");
        String openId = form.get("open_id");
        if (provider == null || openId == null || openId.isEmpty()) {
            throw ApiError.badRequest("provider and open_id are required");
        }
        Long userId = BINDINGS.get(provider + ":" + openId);
        Store.User user = userId == null ? null : backend.store.users.get(userId);
        if (user == null) {
            return failure("hoth.social.providerNotBindUser", "This " + provider + " account is not bound to a user");
        }
        return token(user);
    }

    private static Object sendBindCode(Call call) throws ApiError {
        String phone = call.required("phoneNumber");
        Store.Captcha captcha = backend.store.issueCaptcha(phone);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sendStatus", true);
        answer.put("captchaKey", captcha.key);
        answer.put("message", "The code was sent");
        return answer;
    }

    /** Checks the bind code; its phone's account (made now if there is none) gets a token. */
    private static Object checkBindCode(Call call) throws ApiError {
        Map<?, ?> request = call.body(Map.class);
        Store.Captcha captcha;
        try {
            captcha = backend.store.checkCaptcha(text(request, "captchaKey"), text(request, "code"), null);
        } catch (ApiError e) {
            return failure(e.code, e.getMessage());
        }
        Store.User user = backend.store.findUser(captcha.target);
        boolean registered = user == null;
        if (user == null) {
            user = backend.store.addUser(captcha.target, null, captcha.target);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("register", registered);
        answer.put("accessToken", backend.store.issueToken(user));
        return answer;
    }

    private static Object openBind(Call call) throws ApiError {
        Store.User user = backend.store.userOfToken(call.param("access_token"));
        if (user == null) {
            throw new ApiError(401, "error.unauthorized", "Not signed in");
        }
        Map<String, String> form = parts(call);
        String provider = form.get("provider");
        String openId = form.get("open_id");
        if (provider == null || openId == null || openId.isEmpty()) {
            return failure("error.bad_request", "provider and open_id are required");
        }
        Long bound = BINDINGS.putIfAbsent(provider + ":" + openId, user.id);
        if (bound != null && bound != user.id) {
            return failure("hoth.social.providerBound", "This " + provider + " account is bound to another user");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("failed", false);
        answer.put("accessToken", call.param("access_token"));
        return answer;
    }

    // ------------------------------------------------------------------ password reset

    private static Object sendResetCode(Call call) throws ApiError {
        String target = call.var("target");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (backend.store.findUser(target) == null) {
            answer.put("success", false);
            answer.put("message", "email".equals(call.param("type")) ? "No account uses this e-mail" : "No account uses this phone number");
            return answer;
        }
        Store.Captcha captcha = backend.store.issueCaptcha(target);
        answer.put("success", true);
        answer.put("captchaKey", captcha.key);
        answer.put("message", "The code was sent");
        return answer;
    }

    private static Object checkResetCode(Call call) {
        String target = call.var("target");
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Store.Captcha captcha = backend.store.checkCaptcha(call.param("captchaKey"), call.param("code"), target);
            RESET_CODES.put(target.toLowerCase(), captcha.code);
            answer.put("success", true);
        } catch (ApiError e) {
            answer.put("success", false);
            answer.put("reason", e.getMessage());
        }
        return answer;
    }

    private static Object resetPassword(Call call) throws ApiError {
        Map<?, ?> request = call.body(Map.class);
        String target = "email".equals(text(request, "type")) ? text(request, "email") : text(request, "phone");
        String password = text(request, "password");
        if (password.isEmpty() || !password.equals(text(request, "confirmPassword"))) {
            return failure("error.bad_request", "The two passwords differ");
        }
        String code = RESET_CODES.get(target.toLowerCase());
        Store.User user = backend.store.findUser(target);
        if (code == null || !code.equals(text(request, "code")) || user == null) {
            return failure("captcha.validate.error", "Verify the code first");
        }
        RESET_CODES.remove(target.toLowerCase());
        user.password = password;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("failed", false);
        return answer;
    }

    // ------------------------------------------------------------------ multipart

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** The text parts of a multipart/form-data body (the query's parameters under them). */
    static Map<String, String> parts(Call call) {
        Map<String, String> parts = new LinkedHashMap<>();
        String type = call.header("Content-Type");
        Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
        if (boundary == null || !boundary.find() || call.body == null) {
            return parts;
        }
        for (String part : call.body.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = split < 0 ? null : NAME.matcher(part.substring(0, split));
            if (name != null && name.find()) {
                String value = part.substring(split + 4);
                parts.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return parts;
    }
}
