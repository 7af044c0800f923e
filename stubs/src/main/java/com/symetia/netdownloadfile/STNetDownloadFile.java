// Stand-in for the device SDK's STNetDownloadFile: downloads of the operation log and the
// blackbox track from the stand-in device (standin.mdvr.Download) to the phone.
package com.symetia.netdownloadfile;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;

import standin.mdvr.Download;

public class STNetDownloadFile {
    private final Download download;

    public STNetDownloadFile(STNetDevice device) {
        this.download = new Download(device.session());
    }

    public int startDownloadOperationLogStart(int type, String begin, String end, String localFile) {
        return download.startOperationLog(type, begin, end, localFile);
    }

    public int startDownloadBlackBoxFileStart(String begin, String end, String localPath, STHardDiskVersionType version) {
        return download.startBlackbox(begin, end, localPath, version == STHardDiskVersionType.HARD2_0);
    }

    public STResponseData getDownloadProcess() {
        return download.fileProgress();
    }

    public void stopDownload() {
        download.stop();
    }
}
