package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The web container's and media screens' endpoints: stored files read through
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
