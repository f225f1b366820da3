package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend (the API gateway behind Constants.BASE_URL): a small HTTP server on
 * 127.0.0.1 that does the real work in memory for the endpoints the app's jobs call. Each area of the
 * app registers its endpoints from its own class (LoginApi, HomeApi, ...; see AREAS); all share one
 * Store of accounts, tokens, captcha codes and tenants. Errors answer like the real gateway:
 * an HTTP error status with {"failed":true,"code":...,"message":...}.
 */
public final class Backend {

    /** The areas' endpoint classes, each with a public static void register(Backend). */
    private static final String[] AREAS = {
            "backend.LoginApi", "backend.HomeApi", "backend.ConsoleApi", "backend.MessageApi",
            "backend.MineApi", "backend.VerifyApi", "backend.BankApi", "backend.ContactsApi", "backend.WebApi",
            "backend.SupplierApi", "backend.CompanyAuthApi", "backend.ChangeVerifyApi", "backend.EmployeeCertApi",
            "backend.InviteApi", "backend.ShellApi"};

    private static Backend instance;

    public final Store store = new Store();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    /** Requests received so far, and those not yet answered (tests wait for every answer to land). */
    private final AtomicInteger received = new AtomicInteger();
    private final AtomicInteger answering = new AtomicInteger();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            received.incrementAndGet();
            answering.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                answering.decrementAndGet();
            }
        });
        for (String area : AREAS) {
            try {
                Class.forName(area).getMethod("register", Backend.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that area has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("registering " + area, e);
            }
        }
        server.start();
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** How many requests were received so far; -1 while one is still being answered. */
    public int receivedWhenIdle() {
        return answering.get() > 0 ? -1 : received.get();
    }

    /** The base URL to put in Constants.BASE_URL, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A handler's result for an empty HTTP 204 answer (what the gateway sends after a DELETE). */
    public static final Object NO_CONTENT = new Object();

    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /**
     * Adds an endpoint. The pattern is a path without the leading slash; {name} matches one segment,
     * read with call.var(name). The handler's result goes out as JSON (a String as plain text, a
     * page starting "<!DOCTYPE html>" as HTML; a byte[] as binary, e.g. a stored file; null as an empty 200).
     */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.startsWith("/") ? pattern.substring(1) : pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("//+", "/");
        String method = exchange.getRequestMethod();
        int status = 200;
        String body;
        String type = "application/json; charset=utf-8";
        byte[] binary = null;
        try {
            Call call = null;
            Handler handler = null;
            for (Route route : routes) {
                Map<String, String> vars = route.match(method, path);
                if (vars != null) {
                    call = new Call(this, exchange, vars, readAll(exchange.getRequestBody()));
                    handler = route.handler;
                    break;
                }
            }
            if (handler == null) {
                throw new ApiError(404, "error.not_found", "No endpoint " + method + " /" + path);
            }
            Object result = handler.handle(call);
            if (result == null || result == NO_CONTENT) {
                status = result == null ? 200 : 204;
                body = "";
            } else if (result instanceof String) {
                body = (String) result;
                type = body.startsWith("<!DOCTYPE html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
            } else if (result instanceof byte[]) {
                binary = (byte[]) result;
                body = "";
                type = "application/octet-stream";
            } else {
                body = gson.toJson(result);
            }
        } catch (ApiError e) {
            status = e.status;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("failed", true);
            error.put("code", e.code);
            error.put("message", e.getMessage());
            error.putAll(e.extra);
            body = gson.toJson(error);
        } catch (RuntimeException e) {
            status = 500;
            body = "{\"failed\":true,\"code\":\"error.internal\",\"message\":" + gson.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = binary != null ? binary : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String path) {
            if (!this.method.equalsIgnoreCase(method)) {
                return null;
            }
            String[] segments = path.split("/");
            if (segments.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1),
                            URLDecoder.decode(segments[i], StandardCharsets.UTF_8));
                } else if (!parts[i].equals(segments[i])) {
                    return null;
                }
            }
            return vars;
        }
    }
}
