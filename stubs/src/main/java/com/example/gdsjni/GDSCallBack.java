// Stand-in for com.example.gdsjni.GDSCallBack (the GDS box's native SDK, not served by a
// registry): receives every answer and push of the box.
package com.example.gdsjni;

public interface GDSCallBack {

    void CallBack(GDSResultData resultData);
}
