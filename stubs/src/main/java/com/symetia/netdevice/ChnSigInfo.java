// Stand-in for the device SDK's ChnSigInfo: which camera (sig) a channel (chn, 1-based) shows.
package com.symetia.netdevice;

public class ChnSigInfo {
    public int chn;
    public int sig;
}
