// The stand-in maintenance platform (the server the app's util/WebService talks to over HTTP):
// one small web server on 127.0.0.1 that answers from its own state, loaded from platform.json
// beside this class (users, fault types, servers, device faults, repair tasks). A login gives a
// Validate token that the other requests must carry; a task submitted for a fault is kept and
// listed from then on. Maintenance packages arrive over its FTP server (Ftp) and are recorded
// when the app reports them through RepairRecord.do.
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
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Platform {
    /** Setting: the port the platform listens on; 0 (the default) takes any free port. */
    public static final String PORT_PROPERTY = "platform.standin.port";
    public static final String HOST = "127.0.0.1";

    private static Platform instance;

    private final JsonObject state;
    /** Validate token → the user's entry in USERS. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final HttpServer server;
    private final Ftp ftp;

    private Platform(JsonObject state, int port) throws IOException {
        this.state = state;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.createContext("/", this::handle);
        server.start();
        JsonObject account = state.getAsJsonObject("FTP");
        ftp = new Ftp(account.get("User").getAsString(), account.get("Password").getAsString());
    }

    /** Starts the platform once; later calls return the same one. */
    public static synchronized Platform start() throws IOException {
        if (instance == null) {
            instance = new Platform(load(), Integer.getInteger(PORT_PROPERTY, 0));
        }
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The repair tasks the platform holds now (as /api/task lists them). */
    public synchronized JsonArray tasks() {
        return state.getAsJsonArray("TASKS").deepCopy();
    }

    private static JsonObject load() throws IOException {
        try (InputStream in = Platform.class.getResourceAsStream("platform.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        boolean post = "POST".equals(exchange.getRequestMethod());
        JsonObject answer;
        synchronized (this) {
            if ("/api/login".equals(path) && post) {
                answer = login(params.get("UserName"), params.get("PassWord"));
            } else if (path.startsWith("/api/")) {
                JsonObject user = sessions.get(params.get("Validate"));
                if (user == null) {
                    answer = reply(401, false);
                } else if ("/api/service".equals(path)) {
                    answer = reply(200, true);
                    answer.add("Result", state.getAsJsonArray("SERVICES").deepCopy());
                } else if ("/api/fault".equals(path)) {
                    answer = page(state.getAsJsonArray("FAULTS"), params, false);
                } else if ("/api/task".equals(path) && post) {
                    answer = submitTask(user, params.get("Token"), params.get("FaultId"), params.get("Remark"));
                } else if ("/api/task".equals(path)) {
                    answer = page(state.getAsJsonArray("TASKS"), params, true);
                } else if ("/api/token".equals(path) && post) {
                    pushTokens.put(user.get("Name").getAsString(), params.get("Token"));
                    answer = reply(200, true);
                } else {
                    answer = null;
                }
            } else if (path.endsWith("/RepairRecord.do") && post) {
                answer = repairRecord(params.get("Path"));
            } else {
                // the platform's home page, which the app probes before logging in
                answer = reply(200, true);
            }
        }
        byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A maintenance package: without Path the app asks where to upload (this platform's FTP
     * server); with Path it tells that the package is there, which the platform then records.
     */
    private JsonObject repairRecord(String path) {
        JsonObject answer = reply(200, true);
        if (path == null || path.isEmpty()) {
            answer.addProperty("FtpIp", HOST);
            answer.addProperty("FtpPort", ftp.port());
            return answer;
        }
        if (!ftp.files.containsKey(path)) {
            return reply(404, false);
        }
        if (!state.has("REPAIRRECORDS")) {
            state.add("REPAIRRECORDS", new JsonArray());
        }
        state.getAsJsonArray("REPAIRRECORDS").add(path);
        return answer;
    }

    /** The maintenance packages the app reported as uploaded, each with the bytes FTP received. */
    public synchronized Map<String, byte[]> repairRecords() {
        Map<String, byte[]> records = new HashMap<>();
        if (state.has("REPAIRRECORDS")) {
            for (JsonElement e : state.getAsJsonArray("REPAIRRECORDS")) {
                records.put(e.getAsString(), ftp.files.get(e.getAsString()));
            }
        }
        return records;
    }

    /** UserName is base64 of the URL-encoded name; PassWord the same, or the MD5 of the password. */
    private JsonObject login(String userName, String passWord) {
        String name = decode(userName);
        for (JsonElement e : state.getAsJsonArray("USERS")) {
            JsonObject user = e.getAsJsonObject();
            String password = user.get("Password").getAsString();
            if (user.get("Name").getAsString().equals(name) && passWord != null
                    && (password.equals(decode(passWord)) || md5(password).equalsIgnoreCase(passWord))) {
                String validate = UUID.randomUUID().toString().replace("-", "");
                sessions.put(validate, user);
                JsonObject answer = reply(200, true);
                answer.addProperty("Token", UUID.randomUUID().toString());
                answer.addProperty("Validate", validate);
                answer.add("FaultTypes", state.getAsJsonArray("FAULTTYPES").deepCopy());
                JsonArray users = new JsonArray();
                for (JsonElement u : state.getAsJsonArray("USERS")) {
                    JsonObject roleUser = new JsonObject();
                    roleUser.add("id", u.getAsJsonObject().get("Id"));
                    roleUser.add("text", u.getAsJsonObject().get("Name"));
                    users.add(roleUser);
                }
                answer.add("Users", users);
                return answer;
            }
        }
        return reply(200, false);
    }

    /**
     * Value (part of a chip code or licence), FaultType (ids, comma-separated; for tasks any of
     * BeforeFaultId), UserId (ids, tasks only) and RepariState ("0" or empty = any) filter;
     * PageIndex (from 1) and PageSize cut the page. Answers {"Result":{"Count":n,"Items":[...]}}.
     */
    private JsonObject page(JsonArray rows, Map<String, String> p, boolean tasks) {
        String value = p.getOrDefault("Value", "").toLowerCase();
        List<String> types = list(p.get("FaultType"));
        List<String> userNames = new ArrayList<>();
        for (String id : list(p.get("UserId"))) {
            for (JsonElement u : state.getAsJsonArray("USERS")) {
                if (u.getAsJsonObject().get("Id").getAsString().equals(id)) {
                    userNames.add(u.getAsJsonObject().get("Name").getAsString());
                }
            }
        }
        String repairState = p.getOrDefault("RepariState", "");
        JsonArray matching = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            boolean match = value.isEmpty()
                    || row.get("ChipCode").getAsString().toLowerCase().contains(value)
                    || row.get("CarLicense").getAsString().toLowerCase().contains(value);
            if (!types.isEmpty()) {
                List<String> own = tasks ? list(row.get("BeforeFaultId").getAsString().replace('/', ','))
                        : Arrays.asList(row.get("FaultType").getAsString());
                match &= !Collections.disjoint(types, own);
            }
            if (tasks && !userNames.isEmpty()) {
                match &= userNames.contains(row.get("Username").getAsString());
            }
            if (!repairState.isEmpty() && !"0".equals(repairState)) {
                match &= repairState.equals(row.get("RepairState").getAsString());
            }
            if (match) {
                matching.add(row.deepCopy());
            }
        }
        int size = number(p.get("PageSize"), 20);
        int from = (number(p.get("PageIndex"), 1) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = Math.max(from, 0); i < matching.size() && i < from + size; i++) {
            items.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("Count", matching.size());
        result.add("Items", items);
        JsonObject answer = reply(200, true);
        answer.add("Result", result);
        return answer;
    }

    /** A repair task for the device's fault of that type: the fault then waits for the repair (0). */
    private JsonObject submitTask(JsonObject user, String chipCode, String faultId, String remark) {
        for (JsonElement e : state.getAsJsonArray("FAULTS")) {
            JsonObject fault = e.getAsJsonObject();
            if (fault.get("ChipCode").getAsString().equals(chipCode)
                    && fault.get("FaultType").getAsString().equals(faultId)) {
                JsonObject task = new JsonObject();
                task.add("ChipCode", fault.get("ChipCode"));
                task.add("CarLicense", fault.get("CarLicense"));
                task.add("Username", user.get("Name"));
                task.addProperty("AppointTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                task.addProperty("BeforeFaultId", faultId);
                task.addProperty("Remark", remark == null ? "" : remark);
                task.addProperty("RepairState", 0);
                state.getAsJsonArray("TASKS").add(task);
                fault.addProperty("RepairState", 0);
                return reply(200, true);
            }
        }
        return reply(404, false);
    }

    private static JsonObject reply(int code, boolean result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Result", result);
        return answer;
    }

    private static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    private static String decode(String base64) {
        try {
            return URLDecoder.decode(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8), "UTF-8");
        } catch (IllegalArgumentException | NullPointerException | UnsupportedEncodingException e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String text) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
