/*
 * Both digest methods get a fresh MessageDigest from newDigest, feed it bytes, and turn the
 * 16-byte result into 32 hex characters through toHex, which HMacMD5 also uses.
 */
package com.prirotor.mdvr.direct.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class MD5Util {

    public static String getMD5String(String text) {
        MessageDigest digest = newDigest();
        // The text is encoded as UTF-8 first, so a given string hashes the same on every device; a
        // null text throws.
        return toHex(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
    }

    /** An unreadable file gives an empty string. */
    public static String getFileMD5String(File file) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            // Reads in 8 KB chunks, so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("MD5Util", "cannot read " + file, e);
            return "";
        }
        return toHex(digest.digest());
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x pads each byte to two digits, e.g. 10 gives 0a, so the text is always twice as
            // long as the byte array.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
