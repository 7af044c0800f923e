// Stand-in for the device SDK's STNetDeviceInfo: the address and account of a login.
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STLinkType;

public class STNetDeviceInfo {
    /** false when the password is hashed the other way; the stand-in compares plain text. */
    public boolean useMd5Normal = true;
    public int loginObject;

    private String deviceIP;
    private int deviceMediaPort;
    private String username;
    private String password;
    private STLinkType linkType = STLinkType.LINK_N9M;

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public void setDeviceMediaPort(int deviceMediaPort) {
        this.deviceMediaPort = deviceMediaPort;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLinkType(STLinkType linkType) {
        this.linkType = linkType;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public int getDeviceMediaPort() {
        return deviceMediaPort;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
