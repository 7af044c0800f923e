/*
 * Encodes a string's UTF-8 bytes as Base64 on one line, and URL-encodes a string as UTF-8. Both
 * methods catch the encoding exception instead of throwing it.
 */
package com.prirotor.mdvr.direct.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.codec.binary.Base64;

public class Base64Utils {

	/**
	 * Base64加密
	 */
	public static String base64Encrypt(String str) {
		String ret = null;
		byte[] bt = null;
		try {
			bt = str.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			// Returns null if UTF-8 is unsupported.
			return ret;
		}
		if (bt != null) {
			ret = new String(Base64.encodeBase64(bt));
		}

		// Splitting on any CR/LF mix and joining the pieces leaves one line, e.g. "ab\r\ncd"
		// becomes "abcd".
		if (ret.contains("\n")) {
			String[] rets = ret.split("\r\n|\r|\n|\n\r");
			ret = "";
			for (String s : rets) {
				ret += s;
			}
		}
		return ret;
	}

	/**
	 * url加密UTF8
	 */
	public static String urlEncrypt(String str) {
		String ret = "";
		try {
			// Returns "" if encoding fails.
			ret = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
