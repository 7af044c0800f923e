package com.prirotor.mdvr.direct.entity;

/**
 * A passenger counter the device web page asks the app to open (setP2Data): where to log in,
 * which channel, and which kind of counter.
 */
public class ApcData {

    /** Kinds of passenger counter; any other type is a P2. */
    public enum ApcType {
        P3(3),
        P5(5);

        private final int value;

        ApcType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String ip;
    private int port;
    private String user;
    private String pwd;
    /** Channel, counted from 1. */
    private int chn;
    private int type;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }

    public int getChn() {
        return chn;
    }

    public int getType() {
        return type;
    }
}
