package backend;

/**
 * An error answer of the backend stand-in: the HTTP status and the gateway's error code and message.
 */
public class ApiError extends Exception {
    public final int status;
    public final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** Further fields of the error body (e.g. the sign-in's errorTimes). */
    public final java.util.Map<String, Object> extra = new java.util.LinkedHashMap<>();

    public ApiError with(String field, Object value) {
        extra.put(field, value);
        return this;
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, "error.bad_request", message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, "error.not_found", message);
    }
}
