// Stand-in for the device SDK's STNetDownloadRecord: download of one recording file to the phone.
package com.symetia.netdownloadrecordfile;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;

public class STNetDownloadRecord {
    private final STNetDevice device;

    public STNetDownloadRecord(STNetDevice device) {
        this.device = device;
    }

    public int startDownloadRecordData(String remoteFileName, String localPath, String begin, String end) { return 0; }
    public STResponseData getDownloadRecordDataProcess() { return new STResponseData(0, "{}"); }
    public void stopDownloadRecordData() { }
}
