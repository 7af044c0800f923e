/*
 * Every method reports its outcome as a boolean and declares no checked exceptions; transfers take
 * one path on the FTP server and one on the device.
 */
package com.prirotor.mdvr.direct.util;

/**
 * FTP access used to upload maintenance packages.
 */
public interface IFtpManager {

    boolean isConnect(String ftpIp, int ftpPort, String userName, String passWord);

    boolean isLogin(String loginUser, String loginPwd);

    boolean downLoadFile(String serverFile, String localFile);

    boolean isDirectoryOrFileExist(String absolutePath);

    boolean localDirectoryExist(String path);

    boolean localFileExist(String path);

    boolean isExistFiles(String path);

    boolean upLoadFile(String localPath, String fileName, String serverPath);
}
