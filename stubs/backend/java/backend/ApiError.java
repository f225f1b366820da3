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

    public static ApiError badRequest(String message) {
        return new ApiError(400, "error.bad_request", message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, "error.not_found", message);
    }
}
