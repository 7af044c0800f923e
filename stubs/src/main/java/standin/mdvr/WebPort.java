// Part of the stand-in MDVR behind the vendor device SDK stand-in: its small web server on
// 127.0.0.1 (the device's web port), answering the requests the app sends there: the web-page
// login (logincheck.rsp), configuration GET/SET (getparameter.json), passenger counts and
// snapshots (device.rsp, download.rsp), and a plain page for any other .rsp page.
package standin.mdvr;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs a small HTTP/1.1 server on a socket bound to Mdvr.HOST; each accepted connection gets its
 * own daemon thread, which reads one request and closes the socket after answering it. serve reads
 * the request line, the headers (of which it uses only Content-Length) and the body, then merges
 * the query string's parameters with form pairs from the body, where the body wins on a duplicate
 * key. For a cmd=upgrade target it also adds the multipart file name and the body's byte count.
 * respond picks a handler by the last path segment. That segment can select the login check
 * against device.checkLogin, which redirects with a uid cookie, or CONFIGMODEL GET and SET through
 * getConfig and setConfig. It can also select passenger counts, BMP snapshots from VideoSource or
 * OBD commands, and other .rsp pages get a plain page. Reads and writes of device.doc hold the
 * device's monitor, and an OBD upgrade starts a device task whose completion stores the uploaded
 * file's name.
 */
final class WebPort {
    private final Mdvr device;
    private final ServerSocket server;

    WebPort(Mdvr device, int port) throws IOException {
        this.device = device;
        this.server = new ServerSocket(port, 50, InetAddress.getByName(Mdvr.HOST));
        Thread t = new Thread(this::acceptLoop, "mdvr-web-" + port);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "mdvr-web");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = line(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            int length = 0;
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0 && h.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(h.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> params = query(q < 0 ? "" : target.substring(q + 1));
            params.putAll(query(new String(body, 0, read, StandardCharsets.UTF_8)));
            if (target.contains("cmd=upgrade")) {
                // the uploaded file's name from its multipart part
                String text = new String(body, 0, read, StandardCharsets.ISO_8859_1);
                int f = text.indexOf("filename=\"");
                params.put("file", f < 0 ? "" : text.substring(f + 10, text.indexOf('"', f + 10)));
                params.put("size", String.valueOf(read));
            }
            respond(socket.getOutputStream(), path, params);
        } catch (IOException | RuntimeException e) {
            // a broken request closes the connection
        }
    }

    private void respond(OutputStream out, String path, Map<String, String> p) throws IOException {
        String page = path.substring(path.lastIndexOf('/') + 1);
        if (page.equals("logincheck.rsp")) {
            if ("logout".equals(p.get("method"))) {
                send(out, 200, "text/html", html("Logged out"));
            } else if (device.checkLogin(p.get("username"), p.get("userpwd")) == Mdvr.E_OK) {
                String url = p.getOrDefault("url", "index.rsp");
                String location = (url.startsWith("/") ? "" : "/") + url;
                if (p.containsKey("language")) {
                    location += (location.contains("?") ? "&" : "?") + "language=" + p.get("language");
                }
                head(out, 302, "text/html", 0, "Location: " + location + "\r\nSet-Cookie: uid="
                        + p.get("username") + "\r\n");
            } else {
                send(out, 200, "text/html", html("Login failed: wrong user name or password"));
            }
        } else if (page.equals("getparameter.json")) {
            send(out, 200, "application/json", parameter(p.get("REQ")).getBytes(StandardCharsets.UTF_8));
        } else if (page.equals("device.rsp")) {
            deviceCommand(out, p);
        } else if (page.equals("download.rsp")) {
            send(out, 200, "application/json", "{\"result\":0}".getBytes(StandardCharsets.UTF_8));
        } else if (page.endsWith(".rsp") || page.isEmpty()) {
            send(out, 200, "text/html", html(page.isEmpty() ? "index.rsp" : page));
        } else {
            send(out, 404, "text/html", html("Not found: " + path));
        }
    }

    /** getparameter.json: the CONFIGMODEL request answered in its own envelope. */
    private String parameter(String req) {
        JsonObject request;
        try {
            request = JsonParser.parseString(req).getAsJsonObject();
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("ERRORCODE", Mdvr.E_PARAM);
            return o.toString();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("MODULE", "CONFIGMODEL");
        String operation = request.has("OPERATION") ? request.get("OPERATION").getAsString() : "GET";
        reply.addProperty("OPERATION", operation);
        if ("SET".equals(operation)) {
            int code = device.setConfig(request.get("PARAMETER").toString());
            reply.addProperty("ERRORCODE", code);
            // a SET's result is read from RESPONSE.ERRORCODE as well
            JsonObject response = new JsonObject();
            response.addProperty("ERRORCODE", code);
            reply.add("RESPONSE", response);
        } else {
            JsonElement answer = JsonParser.parseString(device.getConfig(req, false).getResponseStr());
            answer.getAsJsonObject().remove("SERIAL");
            reply.add("PARAMETER", answer);
            reply.addProperty("ERRORCODE", 0);
        }
        return reply.toString();
    }

    /** device.rsp: passenger counts of the door counter and camera snapshots. */
    private void deviceCommand(OutputStream out, Map<String, String> p) throws IOException {
        String cmd = p.getOrDefault("cmd", "");
        if ("capture".equals(p.get("opt")) && !cmd.equals("snap_task") && !cmd.equals("snap_save")) {
            int ch = Math.max(0, parseInt(p.get("ch"), 1) - 1);
            send(out, 200, "image/bmp", VideoSource.bmp(ch, 0));
            return;
        }
        if ("obd".equals(p.get("opt"))) {
            send(out, 200, "application/json", obd(cmd, p).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply;
        synchronized (device) {
            JsonObject counts = Mdvr.obj(device.doc, "PASSENGERS");
            if (cmd.equals("getGetOnOffNumber")) {
                reply = counts.deepCopy();
            } else if (cmd.equals("clearGetOnOffNumber")) {
                counts.addProperty("getonNum", 0);
                counts.addProperty("getoffNum", 0);
                reply = new JsonObject();
                reply.addProperty("result", 0);
            } else {
                reply = new JsonObject();
                reply.addProperty("result", 0);
            }
        }
        send(out, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The OBD box behind the device: version and engine, calibration, upgrade from an upload. */
    private JsonObject obd(String cmd, Map<String, String> p) {
        JsonObject r = new JsonObject();
        int result = 0;
        synchronized (device) {
            JsonObject obd = Mdvr.obj(device.doc, "OBD");
            if (cmd.equals("getobdversion")) {
                r.add("version", obd.get("VERSION"));
                r.add("enginetype", obd.get("ENGINE"));
            } else if (cmd.equals("demarcate")) {
                if (p.containsKey("engineID")) {
                    obd.addProperty("ENGINE", p.get("engineID"));
                } else {
                    result = -1;
                }
            }
        }
        if (cmd.equals("upgrade")) {
            Mdvr.Task t = "0".equals(p.getOrDefault("size", "0")) ? null
                    : device.startTask("OBDWEB", device.taskMillis("UPGRADE"));
            if (t == null) {
                result = -1;
            } else {
                String file = p.get("file");
                t.finishParam.addProperty("NOPUSH", true);
                t.onDone = () -> {
                    synchronized (device) {
                        Mdvr.obj(device.doc, "OBD").addProperty("UPGRADED", file);
                    }
                };
                r.addProperty("percent", 0);
            }
        } else if (cmd.equals("getUpgradeState")) {
            Mdvr.Task t = device.task("OBDWEB");
            if (t == null) {
                result = -1;
            } else {
                r.addProperty("percent", t.progress());
            }
        }
        r.addProperty("result", result);
        return r;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static byte[] html(String title) {
        return ("<html><head><title>MDVR</title></head><body><h1>" + title + "</h1></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        head(out, status, type, body.length, "");
        out.write(body);
        out.flush();
    }

    private static void head(OutputStream out, int status, String type, int length, String extra)
            throws IOException {
        String reason = status == 200 ? "OK" : status == 302 ? "Found" : "Not Found";
        String h = "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + length + "\r\n" + extra + "Connection: close\r\n\r\n";
        out.write(h.getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c < 0 && b.size() == 0 ? null : b.toString("ISO-8859-1");
    }

    private static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null || q.isEmpty()) {
            return m;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // REQ bodies are sent raw (not URL-encoded): keep them as they are then
                String decoded = k.equals("REQ") && v.startsWith("{") ? v : URLDecoder.decode(v, "UTF-8");
                m.put(k, decoded);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                m.put(k, v);
            }
        }
        return m;
    }
}
