/*
 * Bundles file and folder helpers, zip packing and unpacking, BMP to JPEG conversion and parsers
 * for black-box binary record files. Most relative paths resolve under Constant.SDCARD_ROOT_PATH,
 * while createFileDirs uses this class's own root, taken from the app's external files directory.
 * The IFileUtils instance methods form one chain: getBmpInfo gives width and height, bmpToYuv
 * decodes pixels and packs them with encodeYUV420SP, and yuvToJpeg compresses the result. The
 * black-box readers turn little-endian records into BlackBoxGpsFrame speed samples through the
 * small fixed-width read helpers. They share the volatile keepReadingBlackboxData flag, which each
 * reader sets to true on entry and stopReadBlackboxData clears.
 */
package com.prirotor.mdvr.direct.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.com.timeline.DownloadRecordToLocalManager;
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.ibase.entity.BlackBoxFrameHead;
import com.symetia.ibase.entity.BlackBoxGpsFrame;
import com.symetia.ibase.entity.BlackBoxGpsItem;
import com.symetia.ibase.entity.DateTimeEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.common.Constant;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 文件操作管理类
 */
public class FileUtils implements IFileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();
    /**
     * Item type codes for the older record layout parsed by readBlackBoxGpsFrame and
     * readBlackBoxGpsFrameHalf; the newer layout compares against BlackBoxItemType instead, whose
     * codes differ (for example OBD is 8 here and 5 there).
     */
    private static final int E_FILE_INFO_TYPE_TIME = 1;// time
    private static final int E_FILE_INFO_TYPE_GPS = 2;// gps
    private static final int E_FILE_INFO_TYPE_CAR_STATUS = 5; //车辆状态
    private static final int E_FILE_INFO_TYPE_OBD = 8;//obd

    /**
     * Resolved once when the class loads, so loading FileUtils requires MyApp.getInstance() to be
     * ready; it is a different root from Constant.SDCARD_ROOT_PATH used by most path helpers
     * below.
     */
    private static final String ROOT_PATH = MyApp.getInstance().getExternalFilesDir(null).getAbsolutePath();

    /**
     * 储存卡的根目录加上追加路径
     */
    private static final String SDCARD_ROOT_PATH = ROOT_PATH + File.separator;

    /**
     * Shared by all black-box readers and checked once per outer record; volatile so a
     * stopReadBlackboxData call from another thread is seen by a reader loop on its next check.
     */
    private static volatile boolean keepReadingBlackboxData = true; // 是否继续读取黑匣子的数据

    /**
     * 判断目录是否存在
     */
    public static boolean isFileExist(String declare) {
        // declare is a path relative to Constant.SDCARD_ROOT_PATH, for example "GDS/Config"; the
        // check is true for a file as well as for a directory.
        File file = new File(Constant.SDCARD_ROOT_PATH + declare + File.separator);
        return file.exists();
    }

    /**
     * 创建文件夹
     */
    public static boolean createMrdirs(String declare) {
        // mkdirs returns false when the directory already exists as well as when creation fails,
        // so false does not by itself mean an error.
        File file = new File(Constant.SDCARD_ROOT_PATH + declare + File.separator);
        //创建文件夹
        return file.mkdirs();
    }

    /**
     * 创建空文件
     */
    public static void createFile(String declare) {
        // Creates a directory (with any missing parents) at the given absolute path, not an empty
        // regular file.
        File file = new File(declare);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 远程导入路径
     */
    public static String getGDSConfigRomteImportPath() {
        //1.判断远程目录是否存在
        if (!isFileExist("GDS/Config")) {
            //2.创建远程目录
            createMrdirs("GDS/Config");
            // A directory that has just been created holds nothing, so there is no file to return
            // yet.
            return "";
        }
        //3.遍历远程目录下的文件,返回第一个配置文件的路径
        File file = new File(Constant.SDCARD_ROOT_PATH + "GDS/Config" + File.separator);
        if (file.isDirectory()) {//如果是文件夹
            // listFiles gives no guaranteed order and may include subdirectories, so the path
            // returned below is whichever entry comes first, not necessarily a particular file.
            File[] files = file.listFiles();//取目录下的文件列表
            if (files != null && files.length > 0)
                return files[0].getPath();
        }
        return "";
    }

    /**
     * 远程导出路径
     */
    public static String getGDSConfigRemoteExportPath() {
        //1.判断远程目录是否存在
        if (!isFileExist("GDS/Config")) {
            //2.创建远程目录
            createMrdirs("GDS/Config");
        }
        // The directory is ensured first, so the returned path, which ends with a separator, can
        // be used directly as a folder to write into.
        return Constant.SDCARD_ROOT_PATH + "GDS/Config" + File.separator;

    }

    /**
     * 获取指定目录下指定后缀名的文件
     * 递归, 存在大量IO操作，不建议在主UI线程中调用
     *
     * @param suffixName 表示文件后缀名的形式   如：CRC .GPS .eff
     */
    public static ArrayList<File> getFile(String declare, String suffixName) {
        ArrayList<File> fileArray = new ArrayList<>();

        // declare is relative to Constant.SDCARD_ROOT_PATH; a missing or unreadable folder makes
        // listFiles return null and the method yields an empty list.
        File file = new File(Constant.SDCARD_ROOT_PATH + declare + File.separator);

        File[] suffixNames = file.listFiles();
        if (suffixNames != null) {
            for (File f : suffixNames) {
                if (f.isDirectory()) {
                    // Recursion passes the extended relative path, so files from every nested
                    // level end up in one flat list.
                    fileArray.addAll(getFile(declare + File.separator + f.getName(), suffixName));
                } else {
                    // The dot is added here, so suffixName must be given without it: "CRC" matches
                    // "a.CRC", and the match is case-sensitive.
                    if (f.getName().endsWith("." + suffixName))
                        fileArray.add(f);
                }
            }
        }
        return fileArray;
    }

    /**
     * 获取文件名和文件类型
     */
    public static ArrayList<HashMap<String, String>> getFileNameAndFileType(ArrayList<File> fileArray) {
        ArrayList<HashMap<String, String>> fielListName = new ArrayList<>();
        if (fileArray != null && fileArray.size() > 0) {
            for (File file : fileArray) {
                String tempStr = file.getName();
                // The name part ends at the first dot and the type starts after the last dot, so
                // "a.b.CRC" gives "a" and "CRC"; a name without any dot makes substring(0, -1)
                // throw.
                String fileName = tempStr.substring(0, tempStr.indexOf("."));
                String fileType = tempStr.substring(tempStr.lastIndexOf(".") + 1);
                HashMap<String, String> fileMap = new HashMap<>();
                fileMap.put("fileName", fileName);
                // Only the exact extension "CRC" maps to "GDS"; every other extension, including
                // "crc", is labelled "OBD".
                fileMap.put("fileType", "CRC".equals(fileType) ? "GDS" : "OBD");
                fielListName.add(fileMap);
            }
        }
        return fielListName;
    }

    /**
     * Loads the whole file into memory in 1000-byte chunks; any exception is printed and the
     * method returns null, so callers must handle a null array.
     */
    public static byte[] fileChangeByteArray(File file) {
        try {
            FileInputStream inputSteam = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            // read returns -1 only at end of file, and n bytes are copied each round so a short
            // last chunk is not padded.
            while ((n = inputSteam.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            inputSteam.close();
            bos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解压缩一个文件
     *
     * @param zipFile    压缩文件
     * @param folderPath 解压缩的目标目录
     * @throws IOException 当解压缩过程出错时抛出
     */
    @SuppressWarnings("rawtypes")
    public static void upZipFile(File zipFile, String folderPath) throws ZipException, IOException {
        // folderPath is relative to Constant.SDCARD_ROOT_PATH; the directory is created up front
        // so every entry can be written directly inside it.
        File desDir = new File(Constant.SDCARD_ROOT_PATH + folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        for (Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            InputStream in = zf.getInputStream(entry);
            // URL-encoding turns separators into escapes, so an entry "dir/a.txt" is written as
            // the single file "dir%2Fa.txt" directly in desDir; nested folders are flattened and a
            // directory entry becomes an empty file.
            File desFile = new File(desDir, URLEncoder.encode(entry.getName(), "UTF-8"));
            if (!desFile.exists()) {
                File fileParentDir = desFile.getParentFile();
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
            }
            // FileOutputStream truncates an existing file of the same name, so re-extracting
            // overwrites earlier output.
            OutputStream out = new FileOutputStream(desFile);
            byte buffer[] = new byte[1024 * 1024];
            int realLength = in.read(buffer);
            while (realLength != -1) {
                out.write(buffer, 0, realLength);
                realLength = in.read(buffer);
            }
            out.close();
            in.close();
        }
        zf.close();
    }

    /**
     * 解压文件
     *
     * @param zipFilePath   压缩文件的路径
     * @param parentPath    解压到的目的文件夹的路径
     */
    public static void Unzip(String zipFilePath, String parentPath) {
        try {
            // zipFilePath and parentPath are both relative to Constant.SDCARD_ROOT_PATH and are
            // concatenated as plain strings.
            FileInputStream fis = new FileInputStream(Constant.SDCARD_ROOT_PATH + zipFilePath);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            try {
            String destPath = Constant.SDCARD_ROOT_PATH + parentPath;
            // A destPath ending in a separator is itself the target folder; otherwise its parent
            // is used for the containment check. With parentPath "update/" the check uses
            // root/update, while "update" checks against root itself and entries are written as
            // root + "update" + name, such as "updatea.txt".
            File destDir = destPath.endsWith(File.separator) ? new File(destPath) : new File(destPath).getAbsoluteFile().getParentFile();
            // The canonical form with a trailing separator lets the startsWith check below reject
            // names like "update2" that merely share a prefix with "update".
            String destCanonical = destDir.getCanonicalPath();
            if (!destCanonical.endsWith(File.separator)) {
                destCanonical = destCanonical + File.separator;
            }
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                try {
                    int count;
                    byte data[] = new byte[4096];
                    // 将压缩文件内容写入到这个文件中

                    String entryName = entry.getName();// 获取zip包中当前Entry的名字
                    // The entry name is appended to parentPath without adding a separator, so
                    // parentPath normally needs to end with one for files to land inside that
                    // folder.
                    File entryFile = new File(Constant.SDCARD_ROOT_PATH + parentPath + entryName);// 生成将保存Entry的文件
                    // Canonical resolution collapses "../" segments, so an entry such as "../x"
                    // that would resolve outside the target folder is logged and skipped rather
                    // than written.
                    if (!entryFile.getCanonicalPath().startsWith(destCanonical)) {
                        Log.e("Unzip", "entry outside target folder: " + entryName);
                        continue;
                    }
                    // 判断Entry文件所在目录是否存在，若不存在则创建其目录
                    File entryDir = new File(entryFile.getParent());
                    if (!entryDir.exists()) {
                        entryDir.mkdirs();
                    }

                    // bos is closed in the finally block so the file handle is released even when
                    // a read or write fails for this entry.
                    FileOutputStream fos = new FileOutputStream(entryFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, 4096);// 实例化文件输出流
                    try {
                        // 从压缩文件中读取数据并写入到文件中，直到当前Entry已经读完
                        while ((count = zis.read(data, 0, 4096)) != -1) {
                            bos.write(data, 0, count);
                        }
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                } catch (Exception e) {
                    // A failure on one entry is printed and the loop moves on, so a partly broken
                    // archive still extracts its other entries.
                    e.printStackTrace();
                }

            }
            } finally {
                zis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param zipFileName 文件后缀名
     */
    public static void getFileNameList(String declare, String zipFileName, List<String> fileNameList) {
        // Appends to the caller's fileNameList without clearing it, and when the folder is missing
        // it only creates it, leaving the list unchanged.
        if (isFileExist(declare)) {
            //检查更新文件
            List<File> fileNameLists = FileUtils.getFile(declare, zipFileName);
            //通过文件名获取文件集合
            if (fileNameLists.size() > 0) {
                // Names here are cut at the last dot, so "a.b.zip" adds "a.b", unlike translatList
                // and getFileByFileName, which cut at the first dot.
                for (File f : fileNameLists) {
                    //文件名集合
                    fileNameList.add(f.getName().substring(0, f.getName().lastIndexOf(".")));
                }
            }
        } else {
            //创建目录
            FileUtils.createMrdirs(declare);
        }
    }

    /**
     * 将File集合转化为String集合
     */
    public static List<String> translatList(List<File> fileNameLists) {
        List<String> fileNames = new ArrayList<>();
        if (fileNameLists != null) {
            for (File f : fileNameLists) {
                // Keeps the text before the first dot, so "a.b.CRC" becomes "a"; a name with no
                // dot makes substring throw.
                fileNames.add(f.getName().substring(0, f.getName().indexOf(".")));
            }
        }
        return fileNames;
    }

    /**
     * 通过文件名获取文件
     *
     * @param cfgFileName 文件名名称
     * @param allFileList 所有文件集合
     */
    public static File getFileByFileName(String cfgFileName, List<File> allFileList) {
        // A null or empty name returns null at once; otherwise allFileList must be non-null and
        // every file name must contain a dot.
        if (cfgFileName == null || cfgFileName.equals("")) {
            return null;
        } else {
            for (File tempFile : allFileList) {
                // The comparison uses the text before the first dot, and the first file in list
                // order that matches wins when several share a base name.
                String tempName = tempFile.getName().substring(0, tempFile.getName().indexOf("."));
                if (tempName.equals(cfgFileName)) {
                    return tempFile;
                }
            }
        }
        return null;
    }

    /**
     * 通过文件路径删除所有文件
     */
    public static void deleteAllFiles(File root) {
        // Empties root recursively but leaves root itself in place; a null or empty listing ends
        // the recursion.
        File[] files = root.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    // Children are deleted first because File.delete fails on a non-empty
                    // directory.
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        // For a plain file this recursive call is a no-op, since listFiles returns
                        // null for a non-directory.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                            Log.e("deleteAllFiles file", e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过文件路径删除文件
     *
     * @param filePath 文件路径
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 通过文件路径删除文件,但如果文件为空则删除
     *
     * @param filePath 文件路径
     */
    public static void deleteFileByNull(String filePath) {
        File file = new File(filePath);
        // A non-empty file is left in place, so this only clears files created with no content.
        if (file.exists() && file.length() == 0) {
            file.delete();
        }
    }

    /**
     * 保存或者删除截图
     */
    public static void saveCaptureImage(Activity act, String sFileName, boolean isSave) {
        // When isSave is false the captured image is deleted; when true it is kept and announced
        // to the media scanner so gallery apps can index it.
        if (!isSave) {
            try {
                File file = new File(sFileName);
                file.delete();
            } catch (Exception e) {
                Log.e("saveCaptureImage", e.getMessage());
            }
        } else {
            //SDCard变更广播
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(sFileName));
            mediaScanIntent.setData(uri);
            act.sendBroadcast(mediaScanIntent);
        }
    }


    /**
     * 刷新文件
     */
    public static void refreshFile(Context context, File file) {
        // The MIME type comes from the text after the last dot of the full path, so "clip.mp4"
        // gives the extension "mp4".
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // scanFile runs asynchronously; the listener only logs, so callers get no signal when
        // indexing finishes.
        MediaScannerConnection.scanFile(context, new String[]{
                        file.toString()},
                new String[]{
                        mimeTypeMap.getMimeTypeFromExtension(file.toString().substring(
                                file.toString().lastIndexOf(".") + 1))},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                        Log.d("refreshFile", "刷新完毕");
                    }
                });
    }

    /**
     * 压缩文件夹
     *
     * @param context       上下文
     * @param srcFilePath   文件源文件路径
     * @param zipFileString 导出的目标路径含文件名
     */
    public static void zipFolder(Context context, String srcFilePath, String zipFileString) {
        // Any failure, including a missing source path, is logged with its message and swallowed,
        // so callers cannot tell whether the zip was written.
        try {
            // This creates Constant.SAVE_LAST_FILES_PATH regardless of where zipFileString points,
            // so zipFileString's own parent folder must already exist.
            if (!new File(Constant.SAVE_LAST_FILES_PATH).exists()) {
                new File(Constant.SAVE_LAST_FILES_PATH).mkdirs();
            }
            ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(
                    zipFileString));
            File file = new File(srcFilePath);
            try {
                // Splitting the source into parent and name makes entry names start with the
                // source folder's name, for example "Operations/x.txt" for source
                // ".../Operations".
                zipFiles(file.getParent() + File.separator, file.getName(), outZip);
                outZip.finish();
            } finally {
                outZip.close();
            }
            // The media scan runs only after outZip is closed, so the scanner sees the finished
            // archive.
            refreshFile(context, new File(zipFileString));
        } catch (Exception e) {
            Log.e("zipFolder", e.getMessage());
        }
    }

    /**
     * 压缩文件
     *
     * @param folderPath 文件源目录
     * @param filePath   文件源路径
     * @param zipOut     Zip输出流
     * @throws Exception 压缩时发生的异常
     */
    private static void zipFiles(String folderPath, String filePath,
                                 ZipOutputStream zipOut) throws Exception {
        // folderPath must end with a separator because it is joined to filePath by plain
        // concatenation.
        if (zipOut == null) {
            return;
        }
        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            ZipEntry zipEntry;
            // 去掉"Operations"前缀
            if (filePath.startsWith("Operations")) {
                // substring(10) drops exactly the ten characters of "Operations", so
                // "Operations/sub/y.txt" becomes the entry "/sub/y.txt", keeping the leading
                // separator.
                zipEntry = new ZipEntry(filePath.substring(10));
            } else {
                zipEntry = new ZipEntry(filePath);
            }
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zipOut.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[100000];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOut.write(buffer, 0, len);
                }
            } finally {
                inputStream.close();
            }
            zipOut.closeEntry();
        } else {
            // 处理空文件夹
            String fileList[] = file.list();
            // A folder with no children still gets an entry ending in a separator so it exists in
            // the archive; if the path is neither a file nor a listable folder, list() returns
            // null and reading length throws, which zipFolder logs.
            if (fileList.length <= 0) {
                ZipEntry zipEntry;
                // 去掉"Operations"前缀
                if (filePath.startsWith("Operations")) {
                    zipEntry = new ZipEntry(filePath.substring(10) + File.separator);
                } else {
                    zipEntry = new ZipEntry(filePath + File.separator);
                }
                zipOut.putNextEntry(zipEntry);
                zipOut.closeEntry();
            }
            // Children are visited with the path extended by one level, so entry names keep the
            // folder structure below the top folder.
            for (int i = 0; i < fileList.length; i++) {
                // filePath前缀再加一层文件夹
                zipFiles(folderPath, filePath + File.separator + fileList[i],
                        zipOut);
            }
        }
    }

    /**
     * 判断是否为相机目录文件
     *
     * @param cursor       文件游标
     * @param specifyPath  某一段路径如：.../DCIM/Camera...
     */
    public static boolean getPicturesFromPath(Cursor cursor, String specifyPath) {
        // The cursor must already be positioned on a row and must include the DATA column,
        // otherwise getColumnIndexOrThrow throws.
        String picturePath = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        if (picturePath.startsWith(specifyPath)) {
            return true;
        }
        return false;
    }

    /**
     * 判断File的名字是否以特定字符开始
     *
     * @param file            File对象
     * @param startWithString 特定字符 如：.CRC
     */
    public static boolean isStartWith(File file, String startWithString) {
        // Checks only the name, not the full path, and the match is case-sensitive.
        if (file.getName().startsWith(startWithString)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 字符串加密后写入文件
     *
     * @param str    字符串
     * @param filePath 文件路径
     */
    public static void stringWriteInFile(String str, String filePath) {
        // The string is transformed by Base64Utils.base64Encrypt before writing; what that call
        // produces is defined in that class.
        String tem = Base64Utils.base64Encrypt(str);
        // getBytes without an argument uses the platform default charset.
        byte[] buffer = tem.getBytes();
        OutputStream outStream = null;
        try {
            // FileOutputStream without append replaces any existing content of filePath.
            outStream = new FileOutputStream(new File(filePath));
            outStream.write(buffer);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            Log.e("stringWriteInFile", e.getMessage());
        } catch (IOException e) {
            Log.e("stringWriteInFile", e.getMessage());
        }
    }

    /**
     * 校验文件夹是否存在文件
     *
     * @param filePath 文件路径
     */
    public static boolean isExistFiles(String filePath) {
        try {
            File file = new File(filePath);
            // listFiles returns null for a missing path or a regular file, so both report false,
            // as does an empty folder.
            File[] listFies = file.listFiles();
            if (listFies != null && listFies.length > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("isExistFiles", " isExistFiles " + e.getMessage());
        }
        return false;
    }

    /**
     * 校验文件夹是否存在文件
     *
     * @param filePath 文件路径
     */
    public static boolean isExistFiles(String filePath, String fileName) {
        try {
            File file = new File(filePath);
            // Only direct children are searched; the name must match exactly, including case and
            // extension.
            File[] listFies = file.listFiles();
            if (listFies != null && listFies.length > 0) {
                for (File f : listFies) {
                    String fileN = f.getName();
                    if (fileName.equals(fileN)) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("isExistFiles", " isExistFiles " + e.getMessage());
        }
        return false;
    }

    /*
     * 判断是否是BMP文件
     */
    @Override
    public boolean isBmpFile(String path) {
        // The first two bytes are read low byte first and compared with 0x4d42; a file shorter
        // than two bytes leaves zeros in bt and so fails the check.
        int TYPE = 0x4d42;
        try {
            FileInputStream fis = new FileInputStream(path); //创建输入流对象
            DataInputStream dis = new DataInputStream(fis);
            byte[] bt = new byte[2];
            dis.read(bt, 0, bt.length);
            // byteToInt combines bt[0] as the low byte and bt[1] as the high byte.
            int type = byteToInt(bt);
            dis.close();
            fis.close();
            if (type != TYPE) {
                return false;
            } else {
                dis.close();
                fis.close();
            }
        } catch (Exception e) {
            Log.e("isBmpFile", "Exception: " + e);
            return false;
        }
        return true;
    }

    /*
     * 计算宽和高
     */
    @Override
    public int[] getBmpInfo(String path) {
        try {
            FileInputStream fis = new FileInputStream(path); //创建输入流
            DataInputStream dis = new DataInputStream(fis);
            byte[] bt = new byte[8];
            // In the BMP header layout, bytes 18 to 21 hold the width and bytes 22 to 25 the
            // height, each as a little-endian 32-bit value.
            dis.skipBytes(18); //通过skip跳过18个字节
            dis.read(bt, 0, bt.length);
            // The result is {width, height}, the form that bmpToYuv and yuvToJpeg expect in pix;
            // null is returned on any failure.
            int[] val = byteToInt2(bt);
            dis.close();
            fis.close();
            return val;
        } catch (Exception e) {
            Log.e("getBmpInfo", e.getMessage());
            return null;
        }
    }

    /*
     * 将RGB数据填充byteYuv数组
     */
    @Override
    public void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        // yuv420sp must hold at least width * height * 3 / 2 bytes: the Y plane first, then
        // interleaved chroma starting at uvIndex.
        final int frameSize = width * height;
        int Y, U, V;
        int R, G, B;
        int yIndex = 0;
        // Chroma bytes go straight after the Y plane; for a 4x2 image Y fills bytes 0 to 7 and
        // chroma fills 8 to 11.
        int uvIndex = frameSize;

        int a1 = 0, index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                a1 = argb[index];
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;

                // Integer BT.601 conversion with rounding via +128 and >>8. For white (255, 255,
                // 255), Y is (56100 + 128) >> 8 = 219, plus 16 = 235, while U and V both come out
                // at 128.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // One V,U pair is written for every second pixel of every second row, giving the
                // NV21 order (V before U) that yuvToJpeg declares; index counts pixels over the
                // whole image, so for even widths its parity equals the column's.
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }

                index++;
            }
        }

    }

    //将两个字节转化成int
    private int byteToInt(byte[] b) {
        // Little-endian: {0x42, 0x4d} gives 0x42 | (0x4d << 8) = 0x4d42.
        int s = 0;
        int s0 = b[0] & 0xff; // 最低位
        int s1 = b[1] & 0xff;
        s1 <<= 8;
        s = s0 | s1;
        return s;
    }

    //将字节数组转为int
    private int[] byteToInt2(byte[] buf) {
        // Each four-byte group is read little-endian; masking every shifted byte stops a byte at
        // or above 0x80 from sign-extending into higher bits.
        int rs[] = new int[2];
        rs[0] = buf[0] & 0xFF;
        rs[0] |= (buf[1] << 8) & 0xFF00;
        rs[0] |= (buf[2] << 16) & 0xFF0000;
        rs[0] |= (buf[3] << 24) & 0xFF000000;

        rs[1] = buf[4] & 0xFF;
        rs[1] |= (buf[5] << 8) & 0xFF00;
        rs[1] |= (buf[6] << 16) & 0xFF0000;
        rs[1] |= (buf[7] << 24) & 0xFF000000;
        return rs;
    }

    /*
     *  将bmp文件中的数据转化为YUV数据
     */
    @Override
    public byte[] bmpToYuv(String pathName, int[] pix) {
        // inSampleSize 1 decodes at full resolution, so the pixel array matches the dimensions
        // read from the header.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bitMap = BitmapFactory.decodeFile(pathName, options);

        int[] pixels = new int[pix[0] * pix[1]]; //bitMap的宽和高
        // The stride equals pix[0], so rows are packed back to back; pix must not exceed the
        // bitmap's real size or getPixels throws.
        bitMap.getPixels(pixels, 0, pix[0], 0, 0, pix[0], pix[1]);//每行bmp像素个数，刚好等于bitMap宽度

        // Sized for full-resolution Y plus quarter-resolution interleaved chroma, as
        // encodeYUV420SP fills it.
        byte[] yuv420sp = new byte[pix[0] * pix[1] * 3 / 2];
        encodeYUV420SP(yuv420sp, pixels, pix[0], pix[1]);
        bitMap.recycle();
        return yuv420sp;

    }

    /*
     * YUV数据转换成JPEG文件
     */
    @Override
    public boolean yuvToJpeg(byte[] yuv, String dstpath, int[] pix) {
        try {
            File file = new File(dstpath);
            // Any existing file is removed first; the FileOutputStream below creates the file in
            // either case.
            if (file.exists()) {// 如果已经存在,则删除原有文件
                file.delete();
            } else {
                file.createNewFile();
            }

            FileOutputStream outStream = new FileOutputStream(file);
            Rect rect = new Rect(0, 0, pix[0], pix[1]);
            // NV21 matches the V-then-U chroma order written by encodeYUV420SP, and quality 100 is
            // the highest JPEG setting.
            YuvImage image = new YuvImage(yuv, ImageFormat.NV21, pix[0], pix[1], null);
            image.compressToJpeg(rect, 100, outStream);
            outStream.close();
        } catch (Exception e) {
            Log.i("yuvToJpeg", "Exception: " + e);
            return false;
        }
        return true;
    }

    /*
     * 转换成jpg
     */
    @Override
    public boolean toJpeg(String srcPath, String dstPath, int[] pix) {
        // pix is used for both decoding and encoding, so the same {width, height} pair must
        // describe the source bitmap.
        return yuvToJpeg(bmpToYuv(srcPath, pix), dstPath, pix);
    }

    /**
     * 功**能:图片格式转换
     *
     * @**参 src 原文件路径
     * @**参 des 新文件路径
     */
    public static boolean bmp2png(String src, String des) throws IOException {
        // decodeFile picks the format from the file content, so any format BitmapFactory can read
        // is converted, not only BMP.
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        FileOutputStream out = new FileOutputStream(des);
        BufferedOutputStream bos = new BufferedOutputStream(out);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)) {
            bos.flush();
            // The source is deleted only after a successful compress and flush, so a failed
            // conversion keeps the original.
            deleteFile(src);
            out.close();
            bos.close();
            bitmap.recycle();
            return true;
        } else {
            out.close();
            bos.close();
            bitmap.recycle();
            return false;
        }
    }

    public static String createFileDirs() {
        // Uses this class's root under the app's external files directory, not
        // Constant.SDCARD_ROOT_PATH.
        String filePath = SDCARD_ROOT_PATH + "Phane";
        File tempFile = new File(filePath);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        return filePath;
    }

    /**
     * 读取重定向速度
     * 0自定位     1车辆状态     4 OBD
     */
    public static List<BlackBoxGpsFrame> readBlackBoxGpsFrame(String dataPath, int mSpeedSource) {
        // Reset on entry, so a stop request made before this call has no effect on it.
        keepReadingBlackboxData = true;
        KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 11");
        List<BlackBoxGpsFrame> gpsItems = new ArrayList<>();
        FileInputStream fis = null;

        try {
            File txtFile = new File(dataPath);
            // An empty or missing file (length 0) returns a new empty list without opening a
            // stream.
            if (0 == txtFile.length()) {
                KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 12");
                return new ArrayList<>();
            }
            fis = new FileInputStream(txtFile);
            DataInputStream dis = new DataInputStream(fis);


            // 假设后面数据一致
            BlackBoxGpsFrame frame = null;
            // Each round parses one record; the stop flag is checked only here, so a stop takes
            // effect after the current record.
            while (dis.available() > 0 && keepReadingBlackboxData ) {

                // Record header: 4 flag bytes, a 3-byte length, a 1-byte item count and 8 further
                // bytes, read in that order.
                byte[] f = new byte[4];
                dis.readFully(f);
                String flag = new String(f, 0, 4, Charset.forName("utf-8"));

                byte[] frameLength = new byte[3];
                dis.readFully(frameLength);
                // big2LittleEndian plus asCharBuffer reads the first two bytes as an unsigned
                // 16-bit little-endian value and ignores the third, so {0x10, 0x01, 0x00} gives
                // 272.
                char fl = big2LittleEndian(frameLength).asCharBuffer().get();

                byte[] dataCount = new byte[1];
                dis.readFully(dataCount);
                // The count is a signed byte, so values 0x80 to 0xFF are negative and the item
                // loop below runs zero times for them.
                byte dc = ByteBuffer.wrap(dataCount).get();
                Log.d(TAG, "-----> flag is " + flag + ", frameLen is " + (int) fl + ", dataCount is " + dc);

                byte[] power = new byte[8];
                dis.readFully(power);

                // A new frame per record; it is added to gpsItems by reference, so a time item
                // later in the same record still fills in that frame's hour, minute and second.
                frame = new BlackBoxGpsFrame();
                for (int j = 0; j < dc; j++) {
                    byte[] bType = new byte[1];
                    dis.readFully(bType);
                    byte type = ByteBuffer.wrap(bType).get();

                    byte[] len = new byte[3];
                    dis.readFully(len);
                    // Item length covers its own 4-byte header (type plus length), which is why
                    // the default branch skips length - 4 bytes.
                    int length = big2LittleEndian(len).asCharBuffer().get();

                    // A time item is 8 bytes after its header: 3 skipped, then hour, minute and
                    // second, then 2 skipped.
                    if (type == E_FILE_INFO_TYPE_TIME) {
                        // 跳过时间前三个byte
                        dis.readFully(new byte[3]);
                        byte[] b1 = new byte[1];
                        dis.readFully(b1);
                        byte hour = ByteBuffer.wrap(b1).get();
                        byte[] b2 = new byte[1];
                        dis.readFully(b2);
                        byte minute = ByteBuffer.wrap(b2).get();
                        byte[] b3 = new byte[1];
                        dis.readFully(b3);
                        byte second = ByteBuffer.wrap(b3).get();
                        frame.hour = hour;
                        frame.minute = minute;
                        frame.second = second;

                        dis.readFully(new byte[2]); // 两字节的0
                    } else if (mSpeedSource == 0 && type == E_FILE_INFO_TYPE_GPS) {
                        // A GPS item read here is 28 bytes after its header: 4 skipped, a 2-byte
                        // unsigned little-endian speed, then 22 skipped.
                        dis.readFully(new byte[4]); // 前4位置零
                        byte[] speed = new byte[2];
                        dis.readFully(speed);
                        frame.speed = big2LittleEndian(speed).asCharBuffer().get();
                        gpsItems.add(frame);

                        dis.readFully(new byte[22]); // 后22位置零，无数据
                    } else if (mSpeedSource == 1 && type == E_FILE_INFO_TYPE_CAR_STATUS) {
                        // p1 is the number of 8-byte status entries that follow the 3 skipped
                        // bytes.
                        int p1 = readOneByteInt(dis);
                        readThreeByteLong(dis);

                        // Type 6 entries carry speed as 2 skipped bytes, 1 skipped byte and a
                        // 4-byte value; other entries skip their remaining 7 bytes.
                        for (int k = 0; k < p1; k++) {
                            int carStatusType = readOneByteInt(dis);
                            if (carStatusType == 6) {
                                BlackBoxGpsItem item = new BlackBoxGpsItem();
                                readTwoByteInt(dis);
                                readOneByteInt(dis);
                                frame.speed = (int) readFourByteLong(dis);
                                gpsItems.add(frame);
                            } else {
                                // When the item is too short for even one 7-byte entry the method
                                // returns null, skipping the list return, so callers must handle
                                // null.
                                int p6 = length - 4 - 7;
                                if (p6 < 0)
                                    return null; // 结束，异常
                                dis.readFully(new byte[7]);
                            }
                        }
                    } else if (mSpeedSource == 4 && type == E_FILE_INFO_TYPE_OBD) {
                        // OBD layout: 1 byte and 3 bytes skipped, then a 4-byte count of 4-byte
                        // values.
                        readOneByteInt(dis); // 跳过位置2
                        readThreeByteLong(dis); // 4位 - 6位前的所有长度
                        int cs = (int) readFourByteLong(dis);
                        for (int m = 0; m < cs; m++) {
                            int cc = (int) readFourByteLong(dis);
                            // The low byte of each value is its kind; kind 7 holds speed in the
                            // upper 24 bits scaled by 100, so 0x177007 gives 0x1770 = 6000 and a
                            // speed of 60.
                            int kt = cc & 0xff;
                            if (kt == 7) {
                                cc = cc >> 8;
                                frame.speed = cc / 100;
                                gpsItems.add(frame);
                            }
                        }
                    } else {
                        // Items of other types, or types not matching mSpeedSource, are skipped
                        // whole so the next item header lines up.
                        dis.readFully(new byte[length - 4]); // 减去dataLayer开头的4位
                    }
                }
            }

        } catch (Exception ex) {

            // A read past end of file or malformed data ends parsing here, and the items collected
            // so far are still returned.
            ex.printStackTrace();
            Log.e("readBuffer", "---->Exception " + ex.getMessage());
        } finally {
            closeQuietly(fis);
        }
        KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 22");
        // Unlike the Half variants this posts nothing, so the returned list holds every sample
        // read.
        return gpsItems;
    }

    /**
     * 读取重定向速度
     * 0自定位     1车辆状态     4 OBD
     */
    public static List<BlackBoxGpsFrame> readBlackBoxGpsFrameHalf(String dataPath, int mSpeedSource) {
        // Same record layout as readBlackBoxGpsFrame; the difference is that samples are also
        // posted on EventBus in batches.
        keepReadingBlackboxData = true;
        KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 11");
        List<BlackBoxGpsFrame> gpsItems = new ArrayList<>();
        FileInputStream fis = null;

        try {
            File txtFile = new File(dataPath);
            if (0 == txtFile.length()) {
                KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 12");
                return new ArrayList<>();
            }
            fis = new FileInputStream(txtFile);
            DataInputStream dis = new DataInputStream(fis);


            // 假设后面数据一致
            BlackBoxGpsFrame frame = null;
            while (dis.available() > 0 && keepReadingBlackboxData ) {

                byte[] f = new byte[4];
                dis.readFully(f);
                String flag = new String(f, 0, 4, Charset.forName("utf-8"));

                byte[] frameLength = new byte[3];
                dis.readFully(frameLength);
                char fl = big2LittleEndian(frameLength).asCharBuffer().get();

                byte[] dataCount = new byte[1];
                dis.readFully(dataCount);
                byte dc = ByteBuffer.wrap(dataCount).get();
                Log.d(TAG, "-----> flag is " + flag + ", frameLen is " + (int) fl + ", dataCount is " + dc);

                byte[] power = new byte[8];
                dis.readFully(power);

                frame = new BlackBoxGpsFrame();
                for (int j = 0; j < dc; j++) {
                    byte[] bType = new byte[1];
                    dis.readFully(bType);
                    byte type = ByteBuffer.wrap(bType).get();

                    byte[] len = new byte[3];
                    dis.readFully(len);
                    int length = big2LittleEndian(len).asCharBuffer().get();

                    if (type == E_FILE_INFO_TYPE_TIME) {
                        // 跳过时间前三个byte
                        dis.readFully(new byte[3]);
                        byte[] b1 = new byte[1];
                        dis.readFully(b1);
                        byte hour = ByteBuffer.wrap(b1).get();
                        byte[] b2 = new byte[1];
                        dis.readFully(b2);
                        byte minute = ByteBuffer.wrap(b2).get();
                        byte[] b3 = new byte[1];
                        dis.readFully(b3);
                        byte second = ByteBuffer.wrap(b3).get();
                        frame.hour = hour;
                        frame.minute = minute;
                        frame.second = second;

                        dis.readFully(new byte[2]); // 两字节的0
                    } else if (mSpeedSource == 0 && type == E_FILE_INFO_TYPE_GPS) {
                        dis.readFully(new byte[4]); // 前4位置零
                        byte[] speed = new byte[2];
                        dis.readFully(speed);
                        frame.speed = big2LittleEndian(speed).asCharBuffer().get();
                        gpsItems.add(frame);

                        dis.readFully(new byte[22]); // 后22位置零，无数据
                    } else if (mSpeedSource == 1 && type == E_FILE_INFO_TYPE_CAR_STATUS) {
                        int p1 = readOneByteInt(dis);
                        readThreeByteLong(dis);

                        for (int k = 0; k < p1; k++) {
                            int carStatusType = readOneByteInt(dis);
                            if (carStatusType == 6) {
                                BlackBoxGpsItem item = new BlackBoxGpsItem();
                                readTwoByteInt(dis);
                                readOneByteInt(dis);
                                frame.speed = (int) readFourByteLong(dis);
                                gpsItems.add(frame);
                            } else {
                                int p6 = length - 4 - 7;
                                if (p6 < 0)
                                    return null; // 结束，异常
                                dis.readFully(new byte[7]);
                            }
                        }
                    } else if (mSpeedSource == 4 && type == E_FILE_INFO_TYPE_OBD) {
                        readOneByteInt(dis); // 跳过位置2
                        readThreeByteLong(dis); // 4位 - 6位前的所有长度
                        int cs = (int) readFourByteLong(dis);
                        for (int m = 0; m < cs; m++) {
                            int cc = (int) readFourByteLong(dis);
                            int kt = cc & 0xff;
                            if (kt == 7) {
                                cc = cc >> 8;
                                frame.speed = cc / 100;
                                gpsItems.add(frame);
                            }
                        }
                    } else {
                        dis.readFully(new byte[length - 4]); // 减去dataLayer开头的4位
                    }

                    // 每满4000条分批发送
                    if (gpsItems.size() >= 4000){
                        // The batch is copied before clear so the posted list is not emptied under
                        // the subscriber; gpsItems then starts the next batch.
                        List<BlackBoxGpsFrame> fixedSizeItems = new ArrayList<>(gpsItems);
                        gpsItems.clear();
                        KLog.e("ai", "flow--BLACKBOX--[readBlackBoxGpsFrameHalf] read fixed size ["+fixedSizeItems.size()+"]");
                        EventBus.getDefault().post(new MessageEvent.ReceiveBlackboxDataList(fixedSizeItems));
                    }
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();
            Log.e("readBuffer", "---->Exception " + ex.getMessage());
            // Besides being logged, the exception is passed to ExceptionHandler, and the partial
            // batch is still posted below.
            ExceptionHandler.INSTANCE.handle(ex);
        } finally {
            closeQuietly(fis);
        }
        // Posts only the tail that did not reach 4000; an empty tail is not posted.
        if (gpsItems.size() > 0) {
            EventBus.getDefault().post(new MessageEvent.ReceiveBlackboxDataList(gpsItems));
        }

        KLog.e("ai", "flow--BLACKBOX--[readBlackBoxGpsFrameHalf] read current file complete with last count["+gpsItems.size()+"]");
        // The returned list holds only this last partial batch; samples already posted in full
        // batches are not repeated here.
        return gpsItems;
    }

    /**
     * Reads four bytes from offset, low byte first: {0x01, 0x02, 0x00, 0x00} gives 513. src must
     * have at least offset + 4 bytes.
     */
    public static int bytesToInt(byte[] src, int offset) {
        int value;
        value = ((src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24));
        return value;
    }

    /**
     * Wraps data without copying and sets little-endian order; a CharBuffer view made from it
     * reads two bytes low byte first.
     */
    public static ByteBuffer big2LittleEndian(byte[] data) {
        ByteOrder order = ByteOrder.LITTLE_ENDIAN;
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(order);
        return buffer;
    }

    /**
     * Takes effect at a reader's next per-record check; any reader started afterwards sets the
     * flag back to true.
     */
    public static void stopReadBlackboxData(){
        keepReadingBlackboxData = false;
    }

    /**
     * Type bytes of the newer layout compared in readBlackBoxItem; they are not the same codes as
     * the E_FILE_INFO_TYPE constants.
     */
    public enum BlackBoxItemType {
        GPS(0), VEHICLE(1), GSENSOR(2), OBD(5);

        private int value;

        BlackBoxItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }


    /**
     * Parses the newer layout in which each record starts with a searched-for marker; speedSource
     * selects GPS (0), vehicle status (1) or OBD (4) speed.
     */
    public static List<BlackBoxGpsFrame> readBlackboxDataByHalfNewFileSystem(String filePath,
                                                                             int speedSource) {
        keepReadingBlackboxData = true;
        List<BlackBoxGpsFrame> gpsItems = new ArrayList<>();
        File blackboxFile = new File(filePath);
        // A missing file returns an empty list and posts nothing.
        boolean result = blackboxFile.exists();
        if (!result) {
            return gpsItems;
        }
        DataInputStream inputStream = null;
        try {
            inputStream = new DataInputStream(new FileInputStream(blackboxFile));
            // available() > 0 ends the loop at end of file; the stop flag is checked once per
            // record, not per item.
            while (inputStream.available() > 0 && keepReadingBlackboxData) {
                BlackBoxFrameHead head = readFrameHead(inputStream);
                // The loop runs head.getItemCount() times regardless of how many items yield a
                // speed.
                for (int k = 0; k < head.getItemCount(); k++) {
                    BlackBoxGpsItem item = readBlackBoxItem(inputStream, speedSource);
                    // A null item means it did not match speedSource or carried no usable data;
                    // its bytes were already consumed, so the next item is read in order.
                    if (item == null) {
                        continue;
                    }
                    // Every sample takes its time from the record header, so all items in one
                    // record share the same hour, minute and second.
                    BlackBoxGpsFrame frame = new BlackBoxGpsFrame();
                    frame.hour = (byte) head.getDateTimeEntity().getHour();
                    frame.minute = (byte) head.getDateTimeEntity().getMinute();
                    frame.second = (byte) head.getDateTimeEntity().getSecond();
                    frame.speed = item.getSpeed();
                    frame.mSpeedUnit = item.getSpeedUnit();
                    gpsItems.add(frame);

                    // 每满4000条分批发送
                    if (gpsItems.size() >= 4000){
                        // Copying before clear keeps the posted batch intact while gpsItems is
                        // reused for the next 4000.
                        List<BlackBoxGpsFrame> fixedSizeItems = new ArrayList<>(gpsItems);
                        gpsItems.clear();
                        KLog.e("ai", "flow--BLACKBOX--[readBlackboxDataByHalfNewFileSystem] read fixed size ["+fixedSizeItems.size()+"]");
                        EventBus.getDefault().post(new MessageEvent.ReceiveBlackboxDataList(fixedSizeItems));
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }

        // The remaining tail is posted once; an empty tail is not posted.
        if (gpsItems.size()>0) {
            EventBus.getDefault().post(new MessageEvent.ReceiveBlackboxDataList(gpsItems));
        }

        KLog.e("ai", "flow--BLACKBOX--[readBlackboxDataByHalfNewFileSystem] read current file complete with last count["+gpsItems.size()+"]");
        // As with readBlackBoxGpsFrameHalf, the returned list holds only samples not already
        // posted in full batches.
        return gpsItems;
    }

    /**
     * Skips forward to the record marker, then reads the fixed header and returns its date-time,
     * item count and 3-byte time offset.
     */
    private static BlackBoxFrameHead readFrameHead(DataInputStream inputStream) throws IOException {
        boolean findHead = false;
        // 查找帧头标志 0x78 0x32 0x64 0x62
        while (!findHead && inputStream.available() > 0) {
            // Each comparison consumes the byte it reads, and && stops at the first mismatch, so a
            // failed attempt has used up the bytes up to and including that mismatch and the next
            // attempt starts after them. If the stream ends first, the header reads below throw
            // EOFException, caught by the caller as IOException.
            if ("78".equals(Integer.toHexString(readOneByteInt(inputStream)))
                    && "32".equals(Integer.toHexString(readOneByteInt(inputStream)))
                    && "64".equals(Integer.toHexString(readOneByteInt(inputStream)))
                    && "62".equals(Integer.toHexString(readOneByteInt(inputStream)))) {
                findHead = true;
            }
        }
        readOneByteInt(inputStream);//tag 0
        // Only the value 1 changes parsing, adding the 384-byte block read further down.
        int headLen = readOneByteInt(inputStream);//length 1
        readOneByteInt(inputStream);//version 2
        readOneByteInt(inputStream);//flag 3

        // An unsigned 24-bit little-endian value in the range 0 to 16777215.
        long timeOffset = readThreeByteLong(inputStream);// offset 4 ~6

        int itemCount = readOneByteInt(inputStream);// count 7
        readOneByteInt(inputStream);//extensionType 8
        readOneByteInt(inputStream);//extensionSize 9
        readOneByteInt(inputStream);//extensionSrc 10
        readOneByteInt(inputStream);//extensionDST 11
        // Consumes eight bytes, seven date-time fields and one ignored byte.
        DateTimeEntity dt = readDateTime(inputStream); //12~18
        readEightByteLong(inputStream);//19~26


        // When the length byte is 1, a 384-byte block follows the fixed header and is consumed
        // without parsing.
        if (headLen == 1) {
            byte[] left = new byte[384];
            inputStream.read(left);
        }

        BlackBoxFrameHead frameHead = new BlackBoxFrameHead(dt, itemCount, timeOffset);
        return frameHead;
    }

    /**
     * Reads one item and returns a speed item only when its type matches speedSource; any other
     * item is skipped and null returned.
     */
    private static BlackBoxGpsItem readBlackBoxItem(DataInputStream inputStream, int speedSource) throws
            IOException {
        BlackBoxGpsItem item;
        int t = readOneByteInt(inputStream);
        long bodyWithHeadSize = readThreeByteLong(inputStream);
        // Only the top 14 bits of the 24-bit field give the item length, which includes the 4-byte
        // item header: bytes {0x00, 0x80, 0x00} give 32768 >> 10 = 32.
        long length = bodyWithHeadSize >> 10;
        if (length <= 0) {
            return null;
        }
        // GPS layout after the header: 2 skipped bytes, a status byte, a speed-unit byte, then a
        // 2-byte speed.
        if (speedSource == 0 && t == BlackBoxItemType.GPS.getValue()) {//根据需要修改 仪表 还是 gps
            readOneByteInt(inputStream);
            readOneByteInt(inputStream);
            int hasPositionOneByte = readOneByteInt(inputStream);
            char gpsState = (char) hasPositionOneByte;
            // A status other than 'A' yields no sample; the item's other bytes after the 3 already
            // read are skipped.
            if (gpsState != 'A') {
                int left = (int) length - 4 - 3;
                if (left > 0) {
                    byte[] bytes = new byte[left];
                    inputStream.readFully(bytes);
                }
                return null;
            }
            int speedUnitOneByte = readOneByteInt(inputStream);
            int expressionTwoByte = readTwoByteInt(inputStream);
            // With length 32, 32 - 4 - 6 = 22 trailing bytes are skipped so the stream ends
            // exactly at the next item.
            int left = (int) length - 4 - 6;
            byte[] bytes = new byte[left];
            inputStream.readFully(bytes);

            item = new BlackBoxGpsItem();
            item.setSpeed(expressionTwoByte);
            item.setSpeedUnit(speedUnitOneByte == 0 ? BlackBoxGpsItem.SpeedUnit.KMH : BlackBoxGpsItem.SpeedUnit.MPH);
            return item;
        } else if (speedSource == 1 && t == BlackBoxItemType.VEHICLE.getValue()) {
            // Vehicle layout: 1 skipped byte, an entry count, 2 skipped bytes, then 8-byte
            // entries.
            readOneByteInt(inputStream);
            int count = readOneByteInt(inputStream);
            readTwoByteInt(inputStream);//跳過數據

            item = new BlackBoxGpsItem();
            // If no type 6 entry appears, the item is still returned without a speed having been
            // set on it.
            for (int p = 0; p < count; p++) {
                int pType = readOneByteInt(inputStream);
                if (pType == 6) {
                    readTwoByteInt(inputStream);
                    int speedUnitOneByte = readOneByteInt(inputStream);
                    // The unit is in the high nibble: 0x10 becomes 1, which maps to MPH below,
                    // while 0x00 to 0x0F give KMH.
                    speedUnitOneByte >>= 4;
                    int expressionFourByte = (int) readFourByteLong(inputStream);
                    item.setSpeed(expressionFourByte);
                    item.setSpeedUnit(speedUnitOneByte == 0 ? BlackBoxGpsItem.SpeedUnit.KMH : BlackBoxGpsItem.SpeedUnit.MPH);
                } else {
                    // When the item is too short to hold a 7-byte remainder, null is returned at
                    // once and the rest of the item is not skipped.
                    int p6 = (int) length - 4 - 7;
                    if (p6 < 0)
                        return null; // 结束，异常
                    inputStream.readFully(new byte[7]);
                }
            }
            return item;
        } else if (speedSource == 4 && t == BlackBoxItemType.OBD.getValue()) {
            KLog.e("ai", "FileUtils.readBlackBoxItem() ");
            // OBD layout: 1 byte and 3 bytes skipped, then a 4-byte count of 4-byte values.
            readOneByteInt(inputStream);
            readThreeByteLong(inputStream);
            int cs = (int) readFourByteLong(inputStream);

            item = new BlackBoxGpsItem();
            for (int m = 0; m < cs; m++) {
                KLog.e("ai", "FileUtils.readBlackBoxItem() 222");
                // The cast to int turns values at or above 2^31 negative, and >> below keeps the
                // sign.
                int cc = (int) readFourByteLong(inputStream);
                int kt = cc & 0xff;
                if (kt == 7) {
                    // Kind 7 keeps speed in the upper 24 bits scaled by 100: 0x177007 becomes
                    // 6000, stored as 60 km/h.
                    cc = cc >> 8;
                    item.setSpeed(cc / 100);
                    item.setSpeedUnit(BlackBoxGpsItem.SpeedUnit.KMH);
                }
            }
            return item;
        } else {
            // Skipping length - 4 bytes puts the stream at the next item, since the 4 header bytes
            // were already read.
            int length2 = (int) length - 4;

            if (length2 < 0) {
                return null; // 结束，异常
            }

            // For a truncated file only the remaining bytes are consumed, so available() drops to
            // 0 and the outer loop ends.
            if (inputStream.available() < length2) {
                inputStream.readFully(new byte[inputStream.available()]);
            } else {
                inputStream.readFully(new byte[length2]); // 减去dataLayer开头的4位
            }
            return null;
        }
    }

    /**
     * Each field is one unsigned byte (0 to 255), so the year is stored as a small offset value,
     * not a full year.
     */
    private static DateTimeEntity readDateTime(DataInputStream inputStream) throws IOException {
        int year = inputStream.readUnsignedByte();//12
        int month = inputStream.readUnsignedByte();//13
        int day = inputStream.readUnsignedByte();//14
        int hour = inputStream.readUnsignedByte();//15
        int min = inputStream.readUnsignedByte();//16
        int second = inputStream.readUnsignedByte();//17
        int mills = inputStream.readUnsignedByte();//18
        inputStream.readUnsignedByte();//reverse //19
        // The DateTimeEntity constructor receives mills fourth, before hour, minute and second.
        DateTimeEntity dt = new DateTimeEntity(year, month, day, mills, hour, min, second);
        return dt;
    }

    /**
     * A signed 64-bit little-endian value; readFrameHead reads it only to advance past those eight
     * bytes.
     */
    private static long readEightByteLong(DataInputStream inputStream) throws IOException {
        byte[] buffer = new byte[8];
        inputStream.readFully(buffer);
        ByteBuffer wrapped = ByteBuffer.wrap(buffer);
        wrapped.order(ByteOrder.LITTLE_ENDIAN);
        return wrapped.getLong();
    }

    /**
     * The value fills the low four bytes of a zeroed eight-byte buffer read little-endian, giving
     * an unsigned 32-bit value from 0 to 4294967295.
     */
    private static long readFourByteLong(DataInputStream inputStream) throws IOException {
        byte[] buffer = new byte[8];
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[2] = 0;
        buffer[3] = 0;
        buffer[4] = 0;
        buffer[5] = 0;
        buffer[6] = 0;
        buffer[7] = 0;


        inputStream.readFully(buffer, 0, 4);
        ByteBuffer wrapped = ByteBuffer.wrap(buffer);
        wrapped.order(ByteOrder.LITTLE_ENDIAN);
        return wrapped.getLong();
    }

    /**
     * Same zero-padding idea with three bytes, giving 0 to 16777215.
     */
    private static long readThreeByteLong(DataInputStream inputStream) throws IOException {
        byte[] buffer = new byte[8];
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[2] = 0;
        buffer[3] = 0;
        buffer[4] = 0;
        buffer[5] = 0;
        buffer[6] = 0;
        buffer[7] = 0;


        inputStream.readFully(buffer, 0, 3);
        ByteBuffer wrapped = ByteBuffer.wrap(buffer);
        wrapped.order(ByteOrder.LITTLE_ENDIAN);
        return wrapped.getLong();
    }

    /**
     * Returns the byte as unsigned: 0xF0 gives 240 rather than -16.
     */
    private static int readOneByteInt(DataInputStream dis) throws IOException {
        byte[] buffer = new byte[4];
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[2] = 0;
        buffer[3] = 0;
        dis.readFully(buffer, 0, 1);
        ByteBuffer wrapped = ByteBuffer.wrap(buffer);
        wrapped.order(ByteOrder.LITTLE_ENDIAN);
        return wrapped.getInt();
    }

    /**
     * Two bytes read low byte first: {0x70, 0x17} gives 6000.
     */
    private static int readTwoByteInt(DataInputStream dis) throws IOException {
        byte[] buffer = new byte[4];
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[2] = 0;
        buffer[3] = 0;
        dis.readFully(buffer, 0, 2);
        ByteBuffer wrapped = ByteBuffer.wrap(buffer);
        wrapped.order(ByteOrder.LITTLE_ENDIAN);
        return wrapped.getInt();
    }

    /**
     * A null argument is ignored and a close failure is only printed, so this can run in finally
     * blocks without throwing.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A file Uri maps straight to its path; a content Uri is copied into the external cache
     * directory and the copy's path is returned. Any other scheme, an empty query or a failed copy
     * returns null.
     */
    public static String uriToFileApiQ(Context context, Uri uri) {
        File file = null;
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            // The query is used only for the display name; the bytes come from openInputStream
            // below.
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                // getName drops any directory parts of the display name, so the copy always lands
                // directly in the cache folder.
                String displayName = new File(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))).getName();

                try {
                    InputStream is = contentResolver.openInputStream(uri);
                    // A cached file with the same display name is overwritten, so two sources with
                    // the same name share one cache path.
                    File cache = new File(context.getExternalCacheDir().getAbsolutePath(), displayName);
                    FileOutputStream fos = new FileOutputStream(cache);
                    byte[] buffer = new byte[1024];
                    int len = is.read(buffer);

                    // read returns -1 at end of stream; the loop also stops on a 0-length read.
                    while (len > 0) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                        len = is.read(buffer);
                    }

                    file = cache;
                    fos.close();
                    is.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        // file stays null when the copy threw, so callers must handle a null path.
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Deletes matching files directly inside DownloadRecordToLocalManager.floderPath only, without
     * descending into subfolders; a missing or empty folder is left alone.
     */
    public static void deleteAllH264File() {
        File root = new File(DownloadRecordToLocalManager.floderPath);

        if (!root.isDirectory()) {
            return;
        }
        File[] f = root.listFiles();
        if (f == null || f.length == 0) {
            return;
        }
        for (File file : f) {
            // contains matches ".264" anywhere in the name, so "a.264.tmp" is deleted too, not
            // only names ending in ".264".
            if (file.getName().contains(".264")) {
                file.delete();
            }
        }
    }
}
