/*
 * Uploads local files to an FTP server through one FTPClient per FtpManager, shared by all its
 * methods, so state set by one call carries into the next. isConnect opens the session and logs
 * in, replacing any earlier connection. uploadSingleFile then tries to create the server
 * directory, enters it, switches to binary passive mode and calls upLoadFile, which streams the
 * file through ProgressInputStream and reports the outcome to the listener. The other upLoadFile
 * does the same setup without progress reporting. Local helpers check whether a path exists or a
 * directory has entries.
 */
package com.prirotor.mdvr.direct.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpManager implements IFtpManager {

	public static String sUserName = "ftp_user";
	public static String sUserName_1366 = "ftp_user_alt";
	public static String sPassWord = "<FTP_PASSWORD>";
	public static String sPassWord_1366 = "<FTP_PASSWORD_1366>";
	
	/**
	 * Only the two synchronized methods lock on this manager while using the client.
	 */
	FTPClient ftpClient = new FTPClient();

	public FtpManager() {
	}

	@Override
	public boolean isConnect(String mFtpIp, int mFtpPort, String userName, String passWord) {
		boolean re = false;
		try {
			// Disconnects any earlier session first so the same client can connect again.
			if (ftpClient.isConnected()) {
				ftpClient.disconnect();
			}
			ftpClient.setDataTimeout(10000);
			ftpClient.setControlEncoding("utf-8");
			ftpClient.connect(mFtpIp, mFtpPort);
			ftpClient.login(userName, passWord);
			// Success is judged by the reply code left by login, not by its return value; any
			// IOException gives false.
			int reply = ftpClient.getReplyCode();
			if (FTPReply.isPositiveCompletion(reply)) {
				re = true;
			}
		} catch (IOException e) {
			Log.e("isConnect", e.getMessage());
		}
		return re;
	}

	@Override
	public boolean isLogin(String mLoginUser, String mLoginPwd) {
		boolean re = false;
		try {
			// Logs in on the connection that isConnect already opened; returns false on rejection
			// or IOException.
			re = ftpClient.login(mLoginUser, mLoginPwd);
		} catch (IOException e) {
			Log.e("isLogin", e.getMessage());
		}
		return re;
	}
	
	public synchronized boolean upLoadFile(String localFilePath, final String serverFileName, final UploadProgressListener listener) {
		boolean flag = false;
		try {
			// The local path is formed by plain concatenation, so localFilePath must end with a
			// separator. A missing file returns false without contacting the server.
			if (!localFileExist(localFilePath + serverFileName)) {
				return flag;
			}
			FileInputStream fis = new FileInputStream(localFilePath + serverFileName);
			BufferedInputStream bin = new BufferedInputStream(fis);
			try {
				ProgressInputStream input = new ProgressInputStream(bin, listener, new File(localFilePath + serverFileName));
				// Stores the file as serverFileName relative to the server's current working
				// directory, which uploadSingleFile sets beforehand.
				flag = ftpClient.storeFile(serverFileName, input);
			} finally {
				fis.close();
				bin.close();
			}
		} catch (IOException e) {
			Log.e("upLoadFile", e.getMessage());
		}
		return flag;
	}

	public void uploadSingleFile(String sLocalPath, String sSourceFileName, String sServerPath, UploadProgressListener listener) throws IOException {

		// The makeDirectory result is ignored, so an existing directory does not stop the upload.
		// The directory must be entered first because the file is stored by relative name.
		ftpClient.makeDirectory(sServerPath);
		ftpClient.changeWorkingDirectory(sServerPath);
		ftpClient.setBufferSize(1024);
		ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
		ftpClient.setControlEncoding("UTF-8");
		ftpClient.enterLocalPassiveMode();
		File sLocalFile = new File(sLocalPath + sSourceFileName);
		boolean sResultCode = upLoadFile(sLocalPath, sSourceFileName, listener);
		// Reports step 1 for success and 0 for failure, each with size 0. IOExceptions from the
		// setup calls above go to the caller.
		if (sResultCode) {
			listener.onUploadProgress(1, 0, sLocalFile);
		} else {
			listener.onUploadProgress(0, 0, sLocalFile);
		}
	}

	public interface UploadProgressListener {
		void onUploadProgress(int sCurrentStep, long uploadSize, File file);
	}

	@Override
	public synchronized boolean downLoadFile(String serverFile, String localFile) {
		return false;
	}

	@Override
	public boolean isDirectoryOrFileExist(String mAbsolutePath) {
		// Splits at the last slash: a path ending in / returns true without asking the server, and
		// /a/b.txt lists /a looking for b.txt. A path with no slash throws.
		String path = mAbsolutePath.substring(0, mAbsolutePath.lastIndexOf("/"));
		String substring = mAbsolutePath.substring(mAbsolutePath.lastIndexOf("/") + 1);
		try {
			if ("".equals(substring)) {
				return true;
			}
			FTPFile[] files = ftpClient.listFiles(path);
			if (files != null && files.length > 0) {
				for (FTPFile ftpFile : files) {
					if (ftpFile.getName().equals(substring)) {
						return true;
					}
				}
			}
		} catch (IOException e) {
			Log.e("isDirectoryOrFileExist", e.getMessage());
		}
		return false;
	}

	@Override
	public boolean localDirectoryExist(String mFileString) {
		boolean isFileExist = true;
		File file = new File(mFileString);
		if (!file.exists()) {
			isFileExist = false;
		}
		return isFileExist;
	}

	@Override
	public boolean localFileExist(String mFileString) {
		boolean isFileExist = true;
		File file = new File(mFileString);
		if (!file.exists()) {
			isFileExist = false;
		}
		return isFileExist;
	}

	@Override
	public boolean isExistFiles(String mFileString) {
		try {
			File file = new File(mFileString);
			// True only for a directory with at least one entry; a plain file or a missing path
			// lists as null and gives false.
			if (file.listFiles() != null && file.listFiles().length > 0) {
				return true;
			}
		} catch (Exception e) {
			Log.e("isExistFiles", e.getMessage());
		}
		return false;
	}

	@Override
	public boolean upLoadFile(String mLocalPath, String mFileName, String mServerPath) {
		boolean re = false;
		try {
			// Same setup as uploadSingleFile but with no listener; any IOException, including a
			// missing local file, returns false.
			ftpClient.makeDirectory(mServerPath);
			ftpClient.changeWorkingDirectory(mServerPath);
			ftpClient.setBufferSize(1024);
			ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
			ftpClient.setControlEncoding("UTF-8");
			ftpClient.enterLocalPassiveMode();

			FileInputStream in = new FileInputStream(mLocalPath + mFileName);
			try {
				re = ftpClient.storeFile(mFileName, in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			re = false;
		}
		return re;
	}

}
