package com.prirotor.mdvr.direct.util;

import java.util.regex.Pattern;

public class RegexUtil {

    /** Four dot-separated decimal numbers of 0 to 255, e.g. 192.168.1.10. */
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static boolean matchIpForRegex(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }
}
