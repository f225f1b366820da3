package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/**
 * One request to the backend stand-in: path variables, query and form parameters, headers, the body,
 * and the signed-in user (from "Authorization: bearer token").
 */
public class Call {
    private final Backend backend;
    private final HttpExchange exchange;
    private final Map<String, String> vars;
    private final Map<String, String> query;
    public final String body;

    Call(Backend backend, HttpExchange exchange, Map<String, String> vars, String body) {
        this.backend = backend;
        this.exchange = exchange;
        this.vars = vars;
        this.query = Backend.parseQuery(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            this.query.putAll(Backend.parseQuery(body));
        }
        this.body = body;
    }

    public String var(String name) {
        return vars.get(name);
    }

    /** A query (or form) parameter, or null. */
    public String param(String name) {
        return query.get(name);
    }

    /** A parameter that must be there and not empty. */
    public String required(String name) throws ApiError {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw ApiError.badRequest(name + " is required");
        }
        return value;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public <T> T body(Class<T> type) throws ApiError {
        if (body == null || body.isEmpty()) {
            throw ApiError.badRequest("a body is required");
        }
        return backend.gson.fromJson(body, type);
    }

    public JsonObject json() throws ApiError {
        if (body == null || body.isEmpty()) {
            throw ApiError.badRequest("a body is required");
        }
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The user of the bearer token; 401 without a valid one. */
    public Store.User user() throws ApiError {
        String auth = header("Authorization");
        String token = auth == null ? null : auth.replaceFirst("(?i)^bearer\\s+", "");
        Store.User user = backend.store.userOfToken(token);
        if (user == null) {
            throw new ApiError(401, "error.unauthorized", "Not signed in");
        }
        return user;
    }
}
