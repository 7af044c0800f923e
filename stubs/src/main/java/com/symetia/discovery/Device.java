// Stand-in for the device SDK's discovery Device: one device found on the local network (the PARAM
// of a DEVICEDISCOVER push, read with Gson).
package com.symetia.discovery;

public class Device {
    public WiredNetwork wiredNetwork;
    public int nMediaPort;
    public String Username;
    public String Userpassword;
    public String carNum;
    public String deviceName;

    public static class WiredNetwork {
        public String Address;
    }
}
