// Stand-in for the maintenance platform server (a server that commands other machines, reached by
// util/WebService over HTTP): a plain HTTP server on 127.0.0.1 at a port the caller gives (0 = any
// free one), answering POST /api/login (also under /Saffron) from the staff in platform.json.
package standin.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Platform {
    private final HttpServer server;
    private final JsonObject state;

    private Platform(HttpServer server, JsonObject state) {
        this.server = server;
        this.state = state;
    }

    /** Starts the platform on 127.0.0.1:port (0 picks a free port). */
    public static Platform start(int port) throws IOException {
        JsonObject state;
        try (InputStream in = Platform.class.getResourceAsStream("platform.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        Platform platform = new Platform(server, state);
        server.createContext("/", platform::serve);
        server.start();
        return platform;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/Saffron")) {
            path = path.substring("/Saffron".length());
        }
        JsonObject answer;
        if ("/api/login".equals(path) && "POST".equals(exchange.getRequestMethod())) {
            answer = login(form(exchange));
        } else {
            // the root page: the platform is there
            answer = new JsonObject();
            answer.addProperty("Code", 200);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** UserName is base64 of the URL-encoded name; PassWord the same, or the password's MD5. */
    private synchronized JsonObject login(Map<String, String> form) {
        String name = decode(form.get("UserName"));
        String sent = form.get("PassWord");
        JsonObject answer = new JsonObject();
        for (JsonElement e : state.getAsJsonArray("STAFF")) {
            JsonObject staff = e.getAsJsonObject();
            String pwd = staff.get("PassWord").getAsString();
            if (staff.get("UserName").getAsString().equals(name) && sent != null
                    && (pwd.equals(decode(sent)) || md5(pwd).equalsIgnoreCase(sent))) {
                answer.addProperty("Code", 200);
                answer.addProperty("Result", true);
                answer.addProperty("Token", UUID.randomUUID().toString());
                answer.addProperty("Validate", staff.get("Validate").getAsString());
                answer.add("FaultTypes", state.getAsJsonArray("FaultTypes").deepCopy());
                answer.add("Users", state.getAsJsonArray("Users").deepCopy());
                return answer;
            }
        }
        answer.addProperty("Code", 401);
        answer.addProperty("Result", false);
        answer.add("FaultTypes", new JsonArray());
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        InputStream in = exchange.getRequestBody();
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String decode(String base64) {
        if (base64 == null) {
            return "";
        }
        try {
            String urlEncoded = new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
            return URLDecoder.decode(urlEncoded, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
