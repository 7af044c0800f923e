package com.symetia.ibase.entity;

/**
 * Picture settings of one camera (from the PCA/PCAE configuration): rotation, mirror and flip.
 */
public class MdvrInfo {
    private int cameraType;
    /**
     * Rotation: 0 none, 1 90°, 2 180°, 3 270°.
     */
    private int rt;
    /**
     * Mirror: 1 on.
     */
    private int ism;
    /**
     * Flip: 1 on.
     */
    private int flipStatus;

    public int getCameraType() {
        return cameraType;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public int getIsm() {
        return ism;
    }

    public void setIsm(int ism) {
        this.ism = ism;
    }

    public int getFlipStatus() {
        return flipStatus;
    }

    public void setFlipStatus(int flipStatus) {
        this.flipStatus = flipStatus;
    }

    public boolean isOpenMirror() {
        return ism == 1;
    }

    public boolean isOpenFlipOver() {
        return flipStatus == 1;
    }
}
