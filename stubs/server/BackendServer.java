// Replacement of the app's backend (the web service behind com.obdatix.network.RestApis, which
// can't be had): the HTTP side. It reads the query, a JSON, form-urlencoded or multipart body,
// hands the request to Api and writes its answer as JSON.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Api api;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.api = new Api(store);
    }

    /** Starts a server with fresh state from the seed on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, Store.load());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base URL to give the app, ending in "/". */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public Store store() { return store; }

    public void stop() { http.stop(0); }

    /** One request: its entry point, action and all parameters (query first, body keys override). */
    public static class Request {
        public String area = "", action = "";
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, FilePart> files = new HashMap<>();

        /** The trimmed value, "" when absent. */
        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    public static class FilePart {
        public final String filename;
        public final byte[] bytes;
        FilePart(String filename, byte[] bytes) { this.filename = filename; this.bytes = bytes; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        int status = 200;
        try {
            Request req = new Request();
            String path = ex.getRequestURI().getPath();
            parsePairs(ex.getRequestURI().getRawQuery(), req.params);
            int admin = path.indexOf("admin/app_api/");
            if (admin >= 0) {
                req.area = "admin";
                req.action = path.substring(admin + "admin/app_api/".length()).replaceAll("/+$", "");
            } else if (path.endsWith("/index.php")) {
                String dir = path.substring(0, path.length() - "/index.php".length());
                req.area = dir.substring(dir.lastIndexOf('/') + 1);
                req.action = req.get("action").replaceAll("/+$", "");
            }
            readBody(ex, req);
            synchronized (store) {
                answer = api.handle(req);
            }
            if (answer == null) {
                status = 404;
                answer = new LinkedHashMap<>();
                answer.put("error", 404);
                answer.put("error_msg", "Unknown call " + path + " action " + req.action);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = new LinkedHashMap<>();
            answer.put("error", 500);
            answer.put("error_msg", "Server error: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** key=value pairs joined by "&"; a bare key counts as ""; a repeated key keeps its last value. */
    static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange ex, Request req) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            parseMultipart(body, boundary(type), req);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), req.params);
        } else {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!json.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
    }

    private static String boundary(String type) {
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) return p.substring(9).replace("\"", "");
        }
        throw new IllegalArgumentException("multipart body without boundary");
    }

    /** Splits a multipart body at its boundary; named parts become params, parts with a filename files. */
    private static void parseMultipart(byte[] body, String boundary, Request req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) { pos = next; continue; }
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = null, filename = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            }
            if (name != null) {
                if (filename != null) req.files.put(name, new FilePart(filename, content));
                else req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String header, String attr) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(attr + "=")) {
                String v = p.substring(attr.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
