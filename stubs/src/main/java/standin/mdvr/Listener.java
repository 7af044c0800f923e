// Part of the stand-in MDVR behind the vendor device SDK stand-in: its media port on 127.0.0.1,
// which accepts TCP connections (the app probes it before logging in; the SDK stand-in connects to
// it on login) and holds each open until the other side closes it.
package standin.mdvr;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

final class Listener {
    private final ServerSocket server;

    Listener(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName(Mdvr.HOST));
        Thread t = new Thread(this::acceptLoop, "mdvr-listen-" + port);
        t.setDaemon(true);
        t.start();
    }

    void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> drain(s), "mdvr-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void drain(Socket s) {
        try (Socket socket = s; InputStream in = socket.getInputStream()) {
            byte[] buf = new byte[1024];
            while (in.read(buf) >= 0) {
                // the stand-in speaks no wire protocol; the SDK stand-in talks to it in-process
            }
        } catch (IOException ignored) {
            // connection closed
        }
    }
}
