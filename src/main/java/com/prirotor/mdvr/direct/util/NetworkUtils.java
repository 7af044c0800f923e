package com.prirotor.mdvr.direct.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {

    /**
     * An IPv4 address as WifiManager reports it (lowest byte first) turned into an InetAddress,
     * e.g. 0x0101A8C0 gives 192.168.1.1.
     */
    public static InetAddress intToInetAddress(int hostAddress) {
        byte[] addressBytes = {
                (byte) (0xff & hostAddress),
                (byte) (0xff & (hostAddress >> 8)),
                (byte) (0xff & (hostAddress >> 16)),
                (byte) (0xff & (hostAddress >> 24))};
        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // Four bytes are always a valid address.
            throw new AssertionError(e);
        }
    }
}
