// The stand-in platform's FTP server (the one the app's util/FtpManager uploads maintenance
// packages to): a small FTP server on 127.0.0.1 for the account in platform.json (FTP), with
// passive-mode STOR into a folder of its own; it keeps every file it received by its path.
package standin.platform;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Ftp {
    private final ServerSocket control;
    private final String user;
    private final String password;
    /** Path on the server → the bytes stored there. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Ftp(String user, String password) throws IOException {
        this.user = user;
        this.password = password;
        control = new ServerSocket(0, 10, InetAddress.getByName(Platform.HOST));
        Thread t = new Thread(this::accept, "platform-ftp");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return control.getLocalPort();
    }

    private void accept() {
        while (!control.isClosed()) {
            try {
                Socket s = control.accept();
                Thread t = new Thread(() -> serve(s), "platform-ftp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        String name = null;
        boolean loggedIn = false;
        String dir = "/";
        ServerSocket passive = null;
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
            send(out, "220 platform FTP ready");
            String line;
            while ((line = in.readLine()) != null) {
                int sp = line.indexOf(' ');
                String cmd = (sp < 0 ? line : line.substring(0, sp)).toUpperCase();
                String arg = sp < 0 ? "" : line.substring(sp + 1);
                if ("USER".equals(cmd)) {
                    name = arg;
                    send(out, "331 password please");
                } else if ("PASS".equals(cmd)) {
                    loggedIn = user.equals(name) && password.equals(arg);
                    send(out, loggedIn ? "230 logged in" : "530 login incorrect");
                } else if ("QUIT".equals(cmd)) {
                    send(out, "221 bye");
                    return;
                } else if (!loggedIn) {
                    send(out, "530 not logged in");
                } else if ("MKD".equals(cmd)) {
                    // MKD here only answers 257 with the resolved path and creates nothing, unlike
                    // a standard FTP server, which makes the directory; uploads are kept by their
                    // full path anyway.
                    send(out, "257 \"" + resolve(dir, arg) + "\" created");
                } else if ("CWD".equals(cmd)) {
                    // CWD takes any path without checking that it exists and keeps ".." literally,
                    // whereas a standard FTP server answers 550 for a missing directory.
                    dir = resolve(dir, arg);
                    send(out, "250 directory is " + dir);
                } else if ("PWD".equals(cmd)) {
                    send(out, "257 \"" + dir + "\"");
                } else if ("TYPE".equals(cmd) || "NOOP".equals(cmd)) {
                    // Any TYPE is accepted, and STOR keeps the bytes unchanged, so ASCII mode does
                    // not convert line endings as a standard server would.
                    send(out, "200 ok");
                } else if ("PASV".equals(cmd)) {
                    if (passive != null) {
                        passive.close();
                    }
                    passive = new ServerSocket(0, 1, InetAddress.getByName(Platform.HOST));
                    int p = passive.getLocalPort();
                    send(out, "227 Entering Passive Mode (127,0,0,1," + (p >> 8) + "," + (p & 0xff) + ")");
                } else if ("STOR".equals(cmd) && passive != null) {
                    send(out, "150 receiving");
                    try (Socket data = passive.accept(); InputStream din = data.getInputStream()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        for (int n; (n = din.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                        files.put(resolve(dir, arg), bytes.toByteArray());
                    }
                    passive.close();
                    passive = null;
                    send(out, "226 stored");
                } else {
                    // PORT (active mode) and STOR sent before PASV end here with 502, while
                    // standard FTP servers support active mode.
                    send(out, "502 not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (passive != null) {
                try {
                    passive.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String resolve(String dir, String path) {
        String p = path.startsWith("/") ? path : (dir.endsWith("/") ? dir : dir + "/") + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static void send(PrintWriter out, String reply) {
        out.print(reply + "\r\n");
        out.flush();
    }
}
