/*
 * Gson model of the cellular section, holding the wake-up block under key M3M and the dial-up
 * block under MP, with each nested class mapping short JSON keys to readable fields through
 * SerializedName. Both blocks are created when the object is, so a key missing from parsed JSON
 * keeps its default object, because Gson builds the instance through the no-argument constructor.
 * An explicit JSON null for M3M or MP can still leave a getter returning null.
 */
package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * MDVR.M3G of the device configuration: the cellular wake-up numbers (M3M) and dial-up settings
 * (MP).
 */
public class M3GEntity {

    /**
     * Created eagerly, so getM3MEntity is non-null on a new instance and after parsing JSON that
     * lacks the key.
     */
    @SerializedName("M3M")
    private M3MEntity m3MEntity = new M3MEntity();

    @SerializedName("MP")
    private MPEntity mPEntity = new MPEntity();

    public M3MEntity getM3MEntity() {
        return m3MEntity;
    }

    public MPEntity getMPEntity() {
        return mPEntity;
    }

    /**
     * Wake-up block with an int activation mode and three phone-number strings; the numbers stay
     * null until set or parsed, and the setters store them unchecked.
     */
    public static class M3MEntity {
        @SerializedName("AM")
        private int activeMode;
        @SerializedName("NUM1")
        private String number1;
        @SerializedName("NUM2")
        private String number2;
        @SerializedName("NUM3")
        private String number3;

        public int getActiveMode() {
            return activeMode;
        }

        public void setActiveMode(int activeMode) {
            this.activeMode = activeMode;
        }

        public String getNumber1() {
            return number1;
        }

        public void setNumber1(String number1) {
            this.number1 = number1;
        }

        public String getNumber2() {
            return number2;
        }

        public void setNumber2(String number2) {
            this.number2 = number2;
        }

        public String getNumber3() {
            return number3;
        }

        public void setNumber3(String number3) {
            this.number3 = number3;
        }
    }

    /**
     * Dial-up block; its string fields start null and its int fields 0 until set or parsed, and
     * every accessor passes values through unchanged.
     */
    public static class MPEntity {
        @SerializedName("NT")
        private int networkType;
        /**
         * The field is named APN in upper case, so its accessors are getAPN and setAPN rather than
         * the usual camel case.
         */
        @SerializedName("APN")
        private String APN;
        @SerializedName("UN")
        private String userName;
        @SerializedName("PW")
        private String password;
        @SerializedName("CN")
        private String number;
        /**
         * Read and written under key AT even though the field is called certification.
         */
        @SerializedName("AT")
        private int certification;

        public int getNetworkType() {
            return networkType;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

        public String getAPN() {
            return APN;
        }

        public void setAPN(String APN) {
            this.APN = APN;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getCertification() {
            return certification;
        }

        public void setCertification(int certification) {
            this.certification = certification;
        }
    }
}
