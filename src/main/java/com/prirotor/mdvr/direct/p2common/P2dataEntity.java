/*
 * Gson model of a message holding MODULE, OPERATION and a PARAMETER object, which carries a
 * SESSION string and a nested MDVR, PIS, PCP2T, P2 chain. Outer classes have no SerializedName, so
 * their field names are the JSON keys. P2Bean maps short JSON keys to longer Java names. The
 * classes only hold values, with no checks or conversions.
 */
package com.prirotor.mdvr.direct.p2common;

import com.google.gson.annotations.SerializedName;

public class P2dataEntity {

    /**
     * Gson matches these fields to JSON keys by exact name, so renaming one changes the key that
     * is read and written.
     */
    private String MODULE;
    private String OPERATION;
    private PARAMETERBean PARAMETER;

    public String getMODULE() {
        return MODULE;
    }

    /**
     * The parameter shadows the field, so "this." is needed to assign the field rather than the
     * argument.
     */
    public void setMODULE(String MODULE) {
        this.MODULE = MODULE;
    }

    public String getOPERATION() {
        return OPERATION;
    }

    public void setOPERATION(String OPERATION) {
        this.OPERATION = OPERATION;
    }

    public PARAMETERBean getPARAMETER() {
        return PARAMETER;
    }

    public void setPARAMETER(PARAMETERBean PARAMETER) {
        this.PARAMETER = PARAMETER;
    }

    /**
     * Holds the device tree and the session string side by side under PARAMETER.
     */
    public static class PARAMETERBean {

        private MDVRBean MDVR;
        private String SESSION;

        public MDVRBean getMDVR() {
            return MDVR;
        }

        public void setMDVR(MDVRBean MDVR) {
            this.MDVR = MDVR;
        }

        public String getSESSION() {
            return SESSION;
        }

        public void setSESSION(String SESSION) {
            this.SESSION = SESSION;
        }

        /**
         * Each of these nested classes only mirrors one JSON nesting level. When a level is
         * missing from the JSON, Gson leaves the field null, so callers walking down to P2 must
         * check every getter for null.
         */
        public static class MDVRBean {

            private PISBean PIS;

            public PISBean getPIS() {
                return PIS;
            }

            public void setPIS(PISBean PIS) {
                this.PIS = PIS;
            }

            public static class PISBean {

                private PCP2TBean PCP2T;

                public PCP2TBean getPCP2T() {
                    return PCP2T;
                }

                public void setPCP2T(PCP2TBean PCP2T) {
                    this.PCP2T = PCP2T;
                }

                /**
                 * The last wrapper before the P2 values; its single field uses the key "P2".
                 */
                public static class PCP2TBean {

                    private P2Bean P2;

                    public P2Bean getP2() {
                        return P2;
                    }

                    public void setP2(P2Bean P2) {
                        this.P2 = P2;
                    }

                    /**
                     * Unlike the outer classes, every field here has a SerializedName, so the Java
                     * names can change freely while the JSON keys stay fixed.
                     */
                    public static class P2Bean {

                        @SerializedName("BCL")
                        private int lineY;

                        /**
                         * The four corner fields are Strings, not ints: leftUpX uses LWES, leftUpY
                         * uses THES, rightDownX uses RWES and rightDownY uses BHES. Callers
                         * needing numbers must parse them.
                         */
                        @SerializedName("BHES")
                        private String rightDownY;
                        @SerializedName("DIR")
                        private int arrowDirection;

                        @SerializedName("LWES")
                        private String leftUpX;
                        @SerializedName("RWES")
                        private String rightDownX;
                        @SerializedName("THES")
                        private String leftUpY;

                        /**
                         * Each int field reads 0 when its key is absent, so a sent 0 cannot be
                         * told apart from a missing key.
                         */
                        @SerializedName("CBT")
                        private int calibrationType;
                        /**
                         * The m prefix appears only on this Java field. Its accessors drop it, and
                         * the JSON key stays ISD.
                         */
                        @SerializedName("ISD")
                        private int mSetupHorizontal;
                        @SerializedName("ITH")
                        private int setupHeight;
                        @SerializedName("ODD")
                        private int distanceToDoorEdge;
                        @SerializedName("LDD")
                        private int distanceToLeftDoor;
                        @SerializedName("RDD")
                        private int distanceToRightDoor;
                        @SerializedName("ICD")
                        private int distanceToImageCenter;

                        public int getCalibrationType() {
                            return calibrationType;
                        }

                        public void setCalibrationType(int calibrationType) {
                            this.calibrationType = calibrationType;
                        }

                        /**
                         * Returns the value carried by JSON key ISD.
                         */
                        public int getSetupHorizontal() {
                            return mSetupHorizontal;
                        }

                        public void setSetupHorizontal(int mSetupHorizontal) {
                            this.mSetupHorizontal = mSetupHorizontal;
                        }

                        public int getSetupHeight() {
                            return setupHeight;
                        }

                        public void setSetupHeight(int setupHeight) {
                            this.setupHeight = setupHeight;
                        }

                        public int getDistanceToDoorEdge() {
                            return distanceToDoorEdge;
                        }

                        public void setDistanceToDoorEdge(int distanceToDoorEdge) {
                            this.distanceToDoorEdge = distanceToDoorEdge;
                        }

                        public int getDistanceToLeftDoor() {
                            return distanceToLeftDoor;
                        }

                        public void setDistanceToLeftDoor(int distanceToLeftDoor) {
                            this.distanceToLeftDoor = distanceToLeftDoor;
                        }

                        public int getDistanceToRightDoor() {
                            return distanceToRightDoor;
                        }

                        public void setDistanceToRightDoor(int distanceToRightDoor) {
                            this.distanceToRightDoor = distanceToRightDoor;
                        }

                        public int getDistanceToImageCenter() {
                            return distanceToImageCenter;
                        }

                        public void setDistanceToImageCenter(int distanceToImageCenter) {
                            this.distanceToImageCenter = distanceToImageCenter;
                        }

                        /**
                         * Returns the value carried by JSON key BCL; the setter below writes back
                         * to the same key.
                         */
                        public int getLineY() {
                            return lineY;
                        }

                        public void setLineY(int lineY) {
                            this.lineY = lineY;
                        }

                        public String getRightDownY() {
                            return rightDownY;
                        }

                        public void setRightDownY(String rightDownY) {
                            this.rightDownY = rightDownY;
                        }

                        public int getArrowDirection() {
                            return arrowDirection;
                        }

                        public void setArrowDirection(int arrowDirection) {
                            this.arrowDirection = arrowDirection;
                        }

                        public String getLeftUpX() {
                            return leftUpX;
                        }

                        public void setLeftUpX(String leftUpX) {
                            this.leftUpX = leftUpX;
                        }

                        public String getRightDownX() {
                            return rightDownX;
                        }

                        public void setRightDownX(String rightDownX) {
                            this.rightDownX = rightDownX;
                        }

                        public String getLeftUpY() {
                            return leftUpY;
                        }

                        public void setLeftUpY(String leftUpY) {
                            this.leftUpY = leftUpY;
                        }

                        /**
                         * Prints Java names, not JSON keys, with Strings quoted and ints bare. For
                         * example, lineY 5 and leftUpX "10" give "P2Bean{lineY=5, ...,
                         * leftUpX='10', ...}", and a null String prints as 'null'.
                         */
                        @Override
                        public String toString() {
                            return "P2Bean{" +
                                    "lineY=" + lineY +
                                    ", rightDownY='" + rightDownY + '\'' +
                                    ", arrowDirection=" + arrowDirection +
                                    ", leftUpX='" + leftUpX + '\'' +
                                    ", rightDownX='" + rightDownX + '\'' +
                                    ", leftUpY='" + leftUpY + '\'' +
                                    ", calibrationType=" + calibrationType +
                                    ", mSetupHorizontal=" + mSetupHorizontal +
                                    ", setupHeight=" + setupHeight +
                                    ", distanceToDoorEdge=" + distanceToDoorEdge +
                                    ", distanceToLeftDoor=" + distanceToLeftDoor +
                                    ", distanceToRightDoor=" + distanceToRightDoor +
                                    ", distanceToImageCenter=" + distanceToImageCenter +
                                    '}';
                        }
                    }
                }
            }
        }
    }
}
