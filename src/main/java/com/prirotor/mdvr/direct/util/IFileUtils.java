package com.prirotor.mdvr.direct.util;

/**
 * Bitmap and YUV image conversions done by FileUtils.
 */
public interface IFileUtils {

    boolean isBmpFile(String path);

    /** Width and height of a BMP file. */
    int[] getBmpInfo(String path);

    void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height);

    byte[] bmpToYuv(String pathName, int[] pix);

    boolean yuvToJpeg(byte[] yuv, String dstpath, int[] pix);

    boolean toJpeg(String srcPath, String dstPath, int[] pix);
}
