package onlinepda;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, the OnlinePDA HTTP endpoint (http://HOST/onlinepda/OnlinePDA.php).
 * A small HTTP server on 127.0.0.1 that answers GET and POST from reply tables: every
 * replies/*.json file maps a request TYPE to a list of rules {"when": {field: value}, "reply": ...}.
 * The request's DATA parameter is {"TYPE": ..., "DATA": {...}}; the first rule whose "when" fields
 * all equal the request's DATA fields answers (a "when" value ending in "*" matches as a prefix),
 * else the first rule without "when" (the default), and no matching rule gives an empty body.
 * A rule with "after": TYPE applies only once a request of that TYPE is in {@link #received}.
 * A rule's "reply" is sent as JSON text, or as is when it is a string. The reply to BELEPTETES
 * sets a session cookie. Keys starting with "_" (such as "_about") are comments.
 * Standalone: java -cp target/test-classes:android-all.jar onlinepda.OnlinePdaServer PORT REPLIES_DIR
 */
public final class OnlinePdaServer {
    public static final String PATH = "/onlinepda/OnlinePDA.php";

    private final HttpServer http;
    private final Map<String, List<JSONObject>> rules = new HashMap<>();
    /** Every request's DATA object ({"TYPE":..., "DATA":{...}}), in arrival order. */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());

    public OnlinePdaServer(int port, File repliesDir) throws IOException {
        File[] files = repliesDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no replies dir: " + repliesDir.getAbsolutePath());
        Arrays.sort(files);
        for (File f : files) {
            try {
                JSONObject table = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                for (Iterator<String> it = table.keys(); it.hasNext(); ) {
                    String type = it.next();
                    if (type.startsWith("_")) continue;
                    JSONArray list = table.getJSONArray(type);
                    List<JSONObject> r = rules.computeIfAbsent(type, k -> new ArrayList<>());
                    for (int i = 0; i < list.length(); i++) r.add(list.getJSONObject(i));
                }
            } catch (JSONException e) {
                throw new IOException(f + ": " + e.getMessage(), e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext(PATH, this::handle);
        http.start();
    }

    /** The full endpoint URL, as the app's onlinepda.url setting expects it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** The DATA fields of the last request of this TYPE, or null. */
    public JSONObject last(String type) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                JSONObject q = received.get(i);
                if (type.equals(q.optString("TYPE"))) return fields(q);
            }
        }
        return null;
    }

    private static JSONObject fields(JSONObject request) {
        Object d = request.opt("DATA");
        if (d instanceof JSONObject) return (JSONObject) d;
        try {
            return new JSONObject(String.valueOf(d));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String body = "";
        try {
            JSONObject request = new JSONObject(params.getOrDefault("DATA", "{}"));
            received.add(request);
            String type = request.optString("TYPE");
            body = answer(type, fields(request));
            if (type.equals("BELEPTETES")) {
                ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; path=/");
            }
        } catch (JSONException e) {
            System.err.println("onlinepda stand-in: bad DATA: " + e.getMessage());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String type, JSONObject fields) throws JSONException {
        JSONObject fallback = null;
        for (JSONObject rule : rules.getOrDefault(type, Collections.emptyList())) {
            if (rule.has("after") && last(rule.getString("after")) == null) continue;
            JSONObject when = rule.optJSONObject("when");
            if (when == null) {
                if (fallback == null) fallback = rule;
            } else if (matches(when, fields)) {
                return reply(rule);
            }
        }
        return fallback == null ? "" : reply(fallback);
    }

    private static String reply(JSONObject rule) {
        Object reply = rule.opt("reply");
        return reply == null ? "" : reply.toString();
    }

    private static boolean matches(JSONObject when, JSONObject fields) throws JSONException {
        for (Iterator<String> it = when.keys(); it.hasNext(); ) {
            String key = it.next();
            String want = when.get(key).toString();
            if (!fields.has(key)) return false;
            String have = fields.get(key).toString();
            if (want.endsWith("*") ? !have.startsWith(want.substring(0, want.length() - 1)) : !have.equals(want)) return false;
        }
        return true;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                // values the app sends unencoded stay as they are
            }
            into.put(pair.substring(0, eq), value);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/onlinepda/replies");
        System.out.println("onlinepda stand-in: " + new OnlinePdaServer(port, dir).url());
    }
}
