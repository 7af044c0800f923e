package com.prirotor.mdvr.direct.util;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks a password against the digest the device keeps for it: HMAC-MD5 of the password keyed
 * with the password itself, as hex text.
 */
public class HMacMD5 {

    public static boolean checkHmacMD5(String password, String md5edPassword) throws NoSuchAlgorithmException {
        if (password == null || password.isEmpty() || md5edPassword == null || md5edPassword.isEmpty()) {
            return false;
        }
        byte[] key = password.getBytes(Charset.forName("UTF-8"));
        Mac mac = Mac.getInstance("HmacMD5");
        try {
            mac.init(new SecretKeySpec(key, "HmacMD5"));
        } catch (InvalidKeyException e) {
            return false;
        }
        String digest = MD5Util.toHex(mac.doFinal(key));
        return digest.equalsIgnoreCase(md5edPassword);
    }
}
