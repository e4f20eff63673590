// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Both backends on one loopback port, state in memory, seeded from seed.json.
 * GWT gateway: POST /gwt/<module>/<path>, replies {"result","msg","data"}.
 * YMS API: /api/<path>, replies {"code","message","data"}.
 * Any other GET serves a stored file. Each area registers its handlers (see SignIn, Uploads).
 */
public class StubServer {

    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A business error: a gateway result string or a YMS integer code, with msg and data. */
    public static class Fail extends RuntimeException {
        final String result;
        final int code;
        final Object data;

        public Fail(String result, String msg, Object data) {
            super(msg);
            this.result = result;
            this.code = 1;
            this.data = data;
        }

        public Fail(int code, String msg) {
            super(msg);
            this.result = "0001";
            this.code = code;
            this.data = null;
        }
    }

    static class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    static final Gson GSON = new Gson();

    public final State state;
    private final Map<String, Route> gatewayRoutes = new HashMap<>();
    private final Map<String, Route> apiRoutes = new HashMap<>();
    private HttpServer http;

    private StubServer(State state) {
        this.state = state;
        SignIn.register(this);
        Uploads.register(this);
        Home.register(this);
        Orgs.register(this);
        Mine.register(this);
        News.register(this);
        Announcements.register(this);
        Websites.register(this);
        Courses.register(this);
        Notices.register(this);
        NoticeFollowUp.register(this);
        NoticeReplies.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(State.load());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** path below /gwt, e.g. "/system/sysUser/login"; open = allowed without a token. A path ending in "/*" takes the rest as Call.tail. */
    public void gateway(String path, boolean open, Handler h) {
        gatewayRoutes.put(path, new Route(open, h));
    }

    /** path below /api, e.g. "/user/login". */
    public void api(String path, boolean open, Handler h) {
        apiRoutes.put(path, new Route(open, h));
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            boolean get = ex.getRequestMethod().equals("GET");
            if (path.startsWith("/gwt/")) {
                gatewayCall(ex, path.substring(4));
            } else if (path.startsWith("/api/") && !(get && path.startsWith("/api/file/"))) {
                apiCall(ex, path.substring(4));
            } else if (get) {
                State.StoredFile f = state.file(path);
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(f.storeName);
                    send(ex, 200, type == null ? "application/octet-stream" : type, f.bytes);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void gatewayCall(HttpExchange ex, String path) throws Exception {
        Call c = new Call(ex, path, true);
        Route r = route(gatewayRoutes, c);
        State.Session s = state.session(bearer(ex.getRequestHeaders().getFirst("Authorization")));
        Map<String, Object> reply;
        if (r == null) {
            System.err.println("stub server: no gateway handler for " + path);
            reply = map("result", "0404", "msg", "接口不存在", "data", new JsonObject());
        } else if (!r.open && (s == null || !s.gateway)) {
            reply = map("result", "7000", "msg", "token过期", "data", new JsonObject());
        } else if (!r.open && s.displaced) {
            reply = map("result", "7002", "msg", "该账号已在其他设备登陆", "data", new JsonObject());
        } else {
            if (s != null && s.gateway && !s.displaced) {
                c.user = s.user;
            }
            try {
                Object data = r.handler.handle(c);
                reply = map("result", "0000", "msg", c.msg, "data", data == null ? new JsonObject() : data);
            } catch (Fail f) {
                reply = map("result", f.result, "msg", f.getMessage(), "data", f.data == null ? new JsonObject() : f.data);
            }
        }
        sendJson(ex, reply);
    }

    private void apiCall(HttpExchange ex, String path) throws Exception {
        Call c = new Call(ex, path, false);
        Route r = route(apiRoutes, c);
        State.Session s = state.session(ex.getRequestHeaders().getFirst("X-Token"));
        Map<String, Object> reply;
        if (r == null) {
            System.err.println("stub server: no api handler for " + path);
            reply = map("code", 404, "message", "接口不存在");
        } else if (!r.open && (s == null || s.gateway)) {
            reply = map("code", 401, "message", "token过期");
        } else if (!r.open && s.displaced) {
            reply = map("code", 403, "message", "该账号已在其他地方登陆");
        } else {
            if (s != null && !s.gateway && !s.displaced) {
                c.user = s.user;
            }
            try {
                Object data = r.handler.handle(c);
                reply = map("code", 0, "message", c.msg, "data", data);
            } catch (Fail f) {
                // errorCode and msg as well: the YMS password change reads those
                reply = map("code", f.code, "message", f.getMessage(), "errorCode", f.code, "msg", f.getMessage(), "data", f.data);
            }
        }
        sendJson(ex, reply);
    }

    /** Exact path first, then "<prefix>/*" for each shorter prefix. */
    private static Route route(Map<String, Route> routes, Call c) {
        String p = c.path;
        Route r = routes.get(p);
        for (int i = p.lastIndexOf('/'); r == null && i >= 0; i = p.lastIndexOf('/', i - 1)) {
            r = routes.get(p.substring(0, i) + "/*");
            c.tail = p.substring(i + 1);
            if (i == 0) {
                break;
            }
        }
        return r;
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : header;
    }

    private static void sendJson(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }
}
