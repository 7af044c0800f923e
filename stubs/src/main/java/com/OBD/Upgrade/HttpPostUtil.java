// Stand-in for com.OBD.Upgrade.HttpPostUtil (the OBD upgrade helper library, not served by a
// registry): one POST with HttpURLConnection, the added files sent as multipart/form-data, answering
// the body as bytes. Call it off the main thread.
package com.OBD.Upgrade;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpPostUtil {
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 60 * 1000;
    private static final String BOUNDARY = "----HttpPostUtilBoundary7d4a6d158c9";

    private final String url;
    private final Map<String, File> files = new LinkedHashMap<>();

    public HttpPostUtil(String url) {
        this.url = url;
    }

    public void addFileParameter(String name, File file) {
        files.put(name, file);
    }

    /** Posts the files (an empty body when there are none); a status other than 2xx throws. */
    public byte[] send() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            byte[] end = ("--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
            long length = files.isEmpty() ? 0 : end.length;
            for (Map.Entry<String, File> part : files.entrySet()) {
                length += partHead(part.getKey(), part.getValue()).length + part.getValue().length() + 2;
            }
            conn.setFixedLengthStreamingMode(length);
            try (OutputStream out = conn.getOutputStream()) {
                for (Map.Entry<String, File> part : files.entrySet()) {
                    out.write(partHead(part.getKey(), part.getValue()));
                    try (InputStream in = new FileInputStream(part.getValue())) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                if (!files.isEmpty()) {
                    out.write(end);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            return HttpGetUtil.readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] partHead(String name, File file) throws IOException {
        return ("--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
    }
}
