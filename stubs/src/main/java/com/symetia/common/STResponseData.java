// Stand-in for the device SDK's STResponseData: the status and JSON text of one device reply.
package com.symetia.common;

public class STResponseData {
    private final int error;
    private final String responseStr;

    public STResponseData(int error, String responseStr) {
        this.error = error;
        this.responseStr = responseStr;
    }

    /** 0 = done; 7 = refused by the device, its code is in the JSON; 5 = session error. */
    public int getError() {
        return error;
    }

    public String getResponseStr() {
        return responseStr;
    }

    @Override
    public String toString() {
        return "STResponseData{error=" + error + ", " + responseStr + "}";
    }
}
