/*
 * Serializable holder for three int mode values: OPM, IAT and VSA.
 */
package com.prirotor.mdvr.direct.maintenance;

import java.io.Serializable;

public class IPCModeBean implements Cloneable, Serializable {
    private int OPM;
    private int IAT;
    private int VSA;

    public int getIAT() {
        return IAT;
    }

    public void setIAT(int IAT) {
        this.IAT = IAT;
    }

    public int getOPM() {
        return OPM;
    }

    public void setOPM(int OPM) {
        this.OPM = OPM;
    }

    public int getVSA() {
        return VSA;
    }

    public void setVSA(int VSA) {
        this.VSA = VSA;
    }

    @Override
    public IPCModeBean clone() throws CloneNotSupportedException {
        IPCModeBean clone = new IPCModeBean();
        clone.setOPM(this.OPM);
        clone.setIAT(this.IAT);
        clone.setVSA(this.VSA);
        return clone;
    }
}
