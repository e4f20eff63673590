// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the handlers see it: the path below /gwt or /api, the query, the params (the
 * gateway's base64 "object", a JSON body, form fields or multipart fields), uploaded files and the
 * signed-in user (null on open routes without a valid token).
 */
public class Call {

    public static class Part {
        public String name, filename, contentType;
        public byte[] bytes;
    }

    public final String path;
    public String tail;
    public final Map<String, String> query = new HashMap<>();
    public JsonObject params = new JsonObject();
    public final List<Part> files = new ArrayList<>();
    public State.User user;
    /** The reply's msg/message on success. */
    public String msg = "操作成功";

    Call(HttpExchange ex, String path, boolean gateway) throws IOException {
        this.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = read(ex.getRequestBody());
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) {
            parseMultipart(body, b.group(1));
        } else if (type.contains("x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseForm(new String(body, StandardCharsets.UTF_8), form);
            for (Map.Entry<String, String> e : form.entrySet()) {
                params.addProperty(e.getKey(), e.getValue());
            }
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                params = json.getAsJsonObject();
            }
        }
        if (gateway && params.has("object")) {
            byte[] decoded = Base64.getMimeDecoder().decode(params.get("object").getAsString());
            params = JsonParser.parseString(new String(decoded, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A param from the body, else from the query; null when absent. */
    public String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return query.get(key);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int def) {
        String v = str(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    /** Gateway list page: currentPage/pageSize from the query, field names as the app's *PageBean classes. */
    public Map<String, Object> pageBean(List<?> all) {
        int page = num("currentPage", 1), size = num("pageSize", 10);
        int from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return StubServer.map("currentPage", page, "pageSize", size, "totalCount", String.valueOf(all.size()),
                "totalPage", (all.size() + size - 1) / size, "thisPageFirstElementNumber", from + 1,
                "thisPageLastElementNumber", to, "hasNextPage", to < all.size(), "datas", all.subList(from, to));
    }

    /** YMS list page: current/size from the query, {records, current, pages, total, size}. */
    public Map<String, Object> records(List<?> all) {
        int current = num("current", 1), size = num("size", 10);
        int from = Math.min((current - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return StubServer.map("records", all.subList(from, to), "current", current,
                "pages", Math.max(1, (all.size() + size - 1) / size), "total", all.size(), "size", size);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int start = pos + boundary.length() + 2;
            if (start + 1 >= body.length || body[start] == '-') {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = header(head, "(?<![A-Za-z])name=\"([^\"]*)\"");
            p.filename = header(head, "filename=\"([^\"]*)\"");
            p.contentType = header(head, "(?i)content-type:\\s*([^\\r\\n]+)");
            p.bytes = Arrays.copyOfRange(body, headEnd + 4, next);
            if (p.filename != null) {
                files.add(p);
            } else {
                params.addProperty(p.name, new String(p.bytes, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String header(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
