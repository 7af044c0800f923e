/*
 * Wraps the upload's source stream. Every successful read adds its byte count to a running total
 * and passes that total, with the file, to the listener, so the listener receives cumulative
 * bytes, not per-read amounts.
 */
package com.prirotor.mdvr.direct.util;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reports the bytes read so far while an upload reads its file.
 */
public class ProgressInputStream extends FilterInputStream {

    /** Step reported while the upload is under way (1 is done, 0 failed). */
    private static final int STEP_UPLOADING = 2;

    private final FtpManager.UploadProgressListener mListener;
    private final File mFile;
    private long mReadBytes;

    public ProgressInputStream(InputStream in, FtpManager.UploadProgressListener listener, File file) {
        super(in);
        mListener = listener;
        mFile = file;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            report(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = super.read(b, off, len);
        // End of stream (-1) and zero-length reads report nothing, so the total only grows by
        // bytes actually read.
        if (count > 0) {
            report(count);
        }
        return count;
    }

    private void report(int count) {
        mReadBytes += count;
        if (mListener != null) {
            mListener.onUploadProgress(STEP_UPLOADING, mReadBytes, mFile);
        }
    }
}
