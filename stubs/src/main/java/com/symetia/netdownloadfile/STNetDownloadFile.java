// Stand-in for the device SDK's STNetDownloadFile: downloads of logs and blackbox data to the phone.
package com.symetia.netdownloadfile;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;

public class STNetDownloadFile {
    private final STNetDevice device;

    public STNetDownloadFile(STNetDevice device) {
        this.device = device;
    }

    public int startDownloadOperationLogStart(int type, String begin, String end, String localFile) { return 0; }
    public int startDownloadBlackBoxFileStart(String begin, String end, String localPath, STHardDiskVersionType version) { return 0; }
    public STResponseData getDownloadProcess() { return new STResponseData(0, "{}"); }
    public void stopDownload() { }
}
