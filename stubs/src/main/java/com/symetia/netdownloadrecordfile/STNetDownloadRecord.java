// Stand-in for the device SDK's STNetDownloadRecord: download of one recording of the stand-in
// device (standin.mdvr.Download) to the phone, in the vendor's .264 container.
package com.symetia.netdownloadrecordfile;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;

import standin.mdvr.Download;

public class STNetDownloadRecord {
    private final Download download;

    public STNetDownloadRecord(STNetDevice device) {
        this.download = new Download(device.session());
    }

    public int startDownloadRecordData(String remoteFileName, String localPath, String begin, String end) {
        return download.startRecord(remoteFileName, localPath, begin, end);
    }

    public STResponseData getDownloadRecordDataProcess() {
        return download.recordProgress();
    }

    public void stopDownloadRecordData() {
        download.stop();
    }
}
