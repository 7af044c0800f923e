// Stand-in for com.example.gdsjni.GDSResultData (the GDS box's native SDK, not served by a
// registry): one answer of the box, a command number, an error code and a JSON text.
package com.example.gdsjni;

public class GDSResultData {

    public int command;
    public int errorCode;
    public String jsonData;

    public GDSResultData(int command, int errorCode, String jsonData) {
        this.command = command;
        this.errorCode = errorCode;
        this.jsonData = jsonData;
    }
}
