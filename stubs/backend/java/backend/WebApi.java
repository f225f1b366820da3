package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The web container's and media screens' endpoints: the public privacy, agreement and help pages,
 * stored files read through
 * hfle/v1/files/redirect-url (the picture viewer, image loading), and the third-party login
 * ("approve another app's login"): a client's info, an authorization code for the signed-in user,
 * and the code exchange the other app makes with it.
 */
public final class WebApi {

    private WebApi() {
    }

    /** A stored file: its bucket and bytes, keyed by its URL. */
    static final class StoredFile {
        final String bucket;
        final byte[] data;

        StoredFile(String bucket, byte[] data) {
            this.bucket = bucket;
            this.data = data;
        }
    }

    /** A registered third-party client (another app that may ask for the user's login). */
    public static final class Client {
        public String clientId;
        public String applicationName;
        public String applicationIcon;
        public String redirectUri;
    }

    /** An issued authorization code: for which client and user; usable once. */
    static final class AuthCode {
        final String clientId;
        final long userId;
        boolean used;

        AuthCode(String clientId, long userId) {
            this.clientId = clientId;
            this.userId = userId;
        }
    }

    /** Path, English title and text, Chinese title and text. */
    static final String[][] PAGES = {
            {"privacy-policy", "Privacy Policy",
                    "We collect only the personal information the services you use need, keep it safe, and share it with no one without your consent unless the law requires it.",
                    "隐私政策", "我们只收集您所用服务需要的个人信息，妥善保管，除法律要求外，未经您同意不向任何人提供。"},
            {"user-agreement", "User Agreement",
                    "By using the app you agree to keep your account secure, to use the services lawfully, and that either side may end this agreement.",
                    "用户协议", "使用本应用即表示您同意妥善保管账号、合法使用各项服务，双方均可终止本协议。"},
            {"ocr-privacy-policy", "Document Recognition Privacy Policy",
                    "Photos of documents are used only to read their text for the form you are filling in and are not kept afterwards.",
                    "证件识别隐私政策", "证件照片仅用于识别您正在填写的表单所需的文字，识别后不予保存。"},
            {"help-center", "Help Center",
                    "Registration and login, company verification, messages and apps: contact your company administrator if you need more help.",
                    "帮助中心", "注册登录、企业认证、消息与应用：如需更多帮助，请联系您的企业管理员。"},
    };

    static final Map<String, StoredFile> FILES = new ConcurrentHashMap<>();
    static final Map<String, Client> CLIENTS = new ConcurrentHashMap<>();
    static final Map<String, AuthCode> CODES = new ConcurrentHashMap<>();

    /** Stores a file in a bucket, as an upload does, and returns its URL. */
    public static String storeFile(String bucket, String name, byte[] data) {
        String url = Backend.start().url() + "files/" + bucket + "/" + UUID.randomUUID() + "/" + name;
        FILES.put(url, new StoredFile(bucket, data));
        return url;
    }

    /** Registers a third-party client, as the platform's admin does, and returns it. */
    public static Client registerClient(String name, String icon, String redirectUri) {
        Client client = new Client();
        client.clientId = "c" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        client.applicationName = name;
        client.applicationIcon = icon;
        client.redirectUri = redirectUri;
        CLIENTS.put(client.clientId, client);
        return client;
    }

    public static void register(Backend b) {
        // A file's bytes, for a signed-in user's token in the query (image loaders send no header).
        b.on("GET", "hfle/v1/files/redirect-url", call -> {
            String bucket = call.required("bucketName");
            if (b.store.userOfToken(call.param("access_token")) == null) {
                throw new ApiError(401, "error.unauthorized", "Not signed in");
            }
            StoredFile file = FILES.get(call.required("url"));
            if (file == null || !file.bucket.equals(bucket)) {
                throw ApiError.notFound("No such file in bucket " + bucket);
            }
            return file.data;
        });

        // The public pages the app opens in its web view: a short page per document, in the
        // language asked for (zh_CN or English).
        for (String[] page : PAGES) {
            b.on("GET", "hipsam/hippius/v1/public/" + page[0], call -> {
                boolean zh = "zh_CN".equals(call.param("lang"));
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[zh ? 3 : 1]
                        + "</title></head><body><h1>" + page[zh ? 3 : 1] + "</h1><p>" + page[zh ? 4 : 2]
                        + "</p></body></html>";
            });
        }

        b.on("GET", "oauth/hippius/v1/third-party/client-info", call -> {
            call.user();
            Client client = CLIENTS.get(call.required("clientId"));
            if (client == null) {
                throw new ApiError(404, "oauth.client.not_found", "Unknown application");
            }
            return client;
        });

        b.on("POST", "oauth/hippius/v1/third-party/authorize", call -> {
            Store.User user = call.user();
            Client client = CLIENTS.get(call.required("clientId"));
            if (client == null) {
                throw new ApiError(404, "oauth.client.not_found", "Unknown application");
            }
            if (!client.redirectUri.equals(call.required("redirectUri"))) {
                throw new ApiError(400, "oauth.redirect.mismatch", "redirectUri does not match");
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            CODES.put(code, new AuthCode(client.clientId, user.id));
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("thirdPartyCode", code);
            return answer;
        });

        // The other app trades the code for the user's identity, once.
        b.on("POST", "oauth/hippius/v1/third-party/token", call -> {
            AuthCode code = CODES.get(call.required("code"));
            if (code == null || code.used || !code.clientId.equals(call.required("clientId"))) {
                throw new ApiError(400, "oauth.code.invalid", "Invalid authorization code");
            }
            code.used = true;
            Store.User user = b.store.users.get(code.userId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userId", user.id);
            answer.put("loginName", user.loginName);
            return answer;
        });
    }
}
