/*
 * Splits a framed recording file into a raw H.264 stream and PCM audio, then muxes them with
 * mp4parser into an MP4 beside the source and reports the outcome through LiveData.
 * convertFileToMP4 runs splitVideoAndAudio and then combineToMP4 on an io thread, using three temp
 * files in the app's external downloads folder that are deleted when the job ends.
 * splitVideoAndAudio stores the frame rate it finds in a field, and combineToMP4 reads it, so the
 * two must run in that order. stopConvert ends a running job through a volatile flag and by
 * disposing its subscription.
 */
package com.com.timeline;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.os.Environment;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.dx.mdvr.direct.R;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.socks.library.KLog;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMMediaSDK;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ConvertLocalRecordToMP4Manager extends AndroidViewModel {
    public ConvertLocalRecordToMP4Manager(Application application) {
        super(application);
    }

    /**
     * baseDir and the three temp files are reassigned on every convertFileToMP4 call with fixed
     * names, so each conversion overwrites the same video.264, audio.pcm and audio.aac.
     */
    public File baseDir;

    public File video;

    public File audio;

    public File audioAAC;

    /**
     * Updated with postValue because the result handlers run on an io thread rather than the main
     * thread.
     */
    public MutableLiveData<String> livedata_showConvertStateText = new MutableLiveData<>();

    private Disposable mConvertFileToMP4Disposable;

    /**
     * Set by splitVideoAndAudio from the first I-frame extension that carries it, and passed to
     * the H.264 track in combineToMP4 with a frame tick of 1; it stays 0 if no such extension is
     * found.
     */
    private int frameRate;

    public final String TAG = "READ";

    /**
     * volatile because stopConvert writes it on the caller's thread while the io thread reads it
     * in the read loop.
     */
    private volatile boolean toStopMannually = false;

    public void convertFileToMP4(String filePath) {
        baseDir = getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        video = new File(baseDir, "video.264");
        audio = new File(baseDir, "audio.pcm");
        audioAAC = new File(baseDir, "audio.aac");
        // Cleared before starting so that an earlier stopConvert does not end the new run at once.
        toStopMannually = false;
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // Disposing any running job first keeps a single job writing the shared temp files; the
        // disposed job posts no text.
        disposeCovertFileToMap4();
        mConvertFileToMP4Disposable =
                Observable.fromCallable(() -> {
                    int result = splitVideoAndAudio(filePath);
                    // A nonzero split result or an interrupt skips muxing, and the result handler
                    // reports any nonzero value as a conversion error.
                    if (result != 0 || Thread.currentThread().isInterrupted()) {
                        return result;
                    }
                    return combineToMP4(filePath);

                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                result -> {
                                    // The temp files are removed on both the success and the error
                                    // path, so only the MP4 written by combineToMP4 remains.
                                    video.delete();
                                    audio.delete();
                                    audioAAC.delete();
                                    if (result == 0) {
                                        livedata_showConvertStateText.postValue(getApplication().getString(R.string.download_complete));
                                    } else {
                                        livedata_showConvertStateText.postValue(getApplication().getString(R.string.convert_error));
                                    }
                                }, throwable -> {
                                    video.delete();
                                    audio.delete();
                                    audioAAC.delete();
                                    KLog.e("ai", "ConvertLocalRecordToMP4Manager.convertFileToMP4() " + throwable.getMessage());
                                    livedata_showConvertStateText.postValue(getApplication().getString(R.string.convert_error));
                                });
    }

    /**
     * Does nothing when no job was started or the job has already ended.
     */
    private void disposeCovertFileToMap4() {
        if (null != mConvertFileToMP4Disposable && !mConvertFileToMP4Disposable.isDisposed()) {
            mConvertFileToMP4Disposable.dispose();
        }
    }

    public void stopConvert() {
        // The flag ends the blocking loop in splitVideoAndAudio even if dispose does not interrupt
        // it. After dispose no state text is posted.
        toStopMannually = true;
        disposeCovertFileToMap4();
    }

    /**
     * Returns 0 only when at least one I-frame header (0x32) and one P-frame header (0x33) were
     * seen. Returns -1 on a missing file or on any IOException, including EOFException when
     * readFully runs past the end.
     */
    private int splitVideoAndAudio(String filePath) {
        int iFFrmaeCount = 0;
        int pFrameCount = 0;
        int audioFrmaeCount = 0;
        frameRate = 0;

        FileOutputStream fosVideo = null;
        FileOutputStream fosAudio = null;
        FileInputStream fileInputStream = null;
        DataInputStream data = null;
        PushbackInputStream pushback = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            pushback = new PushbackInputStream(fileInputStream);
            data = new DataInputStream(pushback);
            // The files are truncated on open, so bytes left from an earlier run are dropped.
            fosVideo = new FileOutputStream(video, false);
            fosAudio = new FileOutputStream(audio, false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
        try {
            // available() serves as the count of bytes left in the file, and every size check
            // below compares against it.
            Log.e(TAG, "total byte: " + data.available());
            byte frameByte = 0x00;
            // A rejected second or third byte is pushed back and re-tested as a first byte.
            while (data.available() > 0 && !toStopMannually && !Thread.currentThread().isInterrupted()) {
                // 帧头：'2'、'3' 或 '4'，后跟 "dc"；不匹配则从下一个字节重新查找
                frameByte = data.readByte();
                if (frameByte != 0x32 && frameByte != 0x33 && frameByte != 0x34) {
                    KLog.e(TAG, "skip first byte = " + (char) frameByte);
                    continue;
                }
                KLog.e(TAG, "--------------------- first byte = " + (char) frameByte);

                // If the file ends partway through a header, the loop stops here instead of
                // throwing.
                if (data.available() < 1) {
                    break;
                }

                byte secondByte = data.readByte();
                if (secondByte != 0x64) {
                    KLog.e(TAG, "skip second byte = " + (char) secondByte);
                    pushback.unread(secondByte);
                    continue;
                }
                KLog.e(TAG, "--------------------- second byte = " + (char) secondByte);

                if (data.available() < 1) {
                    break;
                }

                byte thirdByte = data.readByte();
                if (thirdByte != 0x63) {
                    KLog.e(TAG, "skip third byte = " + (char) thirdByte);
                    pushback.unread(thirdByte);
                    continue;
                }
                KLog.e(TAG, "--------------------- third byte = " + (char) thirdByte);

                // Inside the switch, break leaves only the switch. A frame whose declared sizes
                // exceed the remaining bytes is dropped, and the header search resumes from the
                // current position.
                switch (frameByte) {
                    case 0x32:
                    case 0x33:
                        // The counters rise before any size check, so they count headers found,
                        // including frames that are dropped later.
                        if (frameByte == 0x32) {
                            iFFrmaeCount++;
                        }

                        if (frameByte == 0x33) {
                            pFrameCount++;
                        }

                        byte[] arrTotalBytes = new byte[4];
                        if (data.available() < 3) {
                            break;
                        }
                        data.readFully(arrTotalBytes, 0, 3);
                        // Three little-endian bytes sit in a zeroed four-byte array, which gives
                        // an unsigned 24-bit size; for example, bytes 10 27 00 give 0x002710 =
                        // 10000.
                        int videoDataSize = ByteBuffer.wrap(arrTotalBytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get();
                        // The byte after the payload size is read and discarded.
                        data.readByte();

                        byte[] arrMediaInfoBytes = new byte[4];
                        if (data.available() < 3) {
                            break;
                        }
                        data.readFully(arrMediaInfoBytes, 0, 3);
                        int expandDataSize = ByteBuffer.wrap(arrMediaInfoBytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get();

                        // For video, the byte after the extension size is the number of extension
                        // entries, which getExpandVideoData walks.
                        byte extendDataCount = data.readByte();
                        if(data.available() < expandDataSize){ // 如果不够，丢弃这一帧
                            break;
                        }
                        if(frameByte == 0x32 && frameRate == 0){ // 如果这帧是 I 帧 且当前还未获取到帧率
                            // Entry-by-entry parsing consumes the bytes that the entries declare
                            // rather than exactly expandDataSize; every other frame skips the
                            // whole block in one read.
                            getExpandVideoData(extendDataCount,data);
                        }else{
                            byte[] expandDataBuffer = new byte[expandDataSize];
                            data.readFully(expandDataBuffer);
                        }


                        if(data.available() <videoDataSize){ // 如果字节流中不够videoDataSize 丢弃
                            break;
                        }
                        // Copies in chunks of at most 4096 bytes; for example, a 10000-byte
                        // payload is written as 4096, 4096 and 1808.
                        int remain = videoDataSize;
                        byte[] buffer = null;
                        while (remain > 0) {
                            if (remain >= 4096) {
                                buffer = new byte[4096];
                                data.readFully(buffer);
                                fosVideo.write(buffer);
                                remain -= 4096;
                            } else {
                                buffer = new byte[remain];
                                data.readFully(buffer);
                                fosVideo.write(buffer);
                                remain = 0;
                            }
                        }
                        break;
                    case 0x34:
                        audioFrmaeCount++;
                        byte[] arrAudioDataBytes = new byte[4];
                        if (data.available() < 3) {
                            break;
                        }
                        data.readFully(arrAudioDataBytes, 0, 3);
                        int audioDataSize = ByteBuffer.wrap(arrAudioDataBytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get();
                        data.readByte();

                        byte[] arrAudioMediaInfoBytes = new byte[4];
                        if (data.available() < 3) {
                            break;
                        }
                        data.readFully(arrAudioMediaInfoBytes, 0, 3);
                        int audioExpandDataSize = ByteBuffer.wrap(arrAudioMediaInfoBytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get();
                        // As with video, the byte after the extension size is read and discarded.
                        data.readByte();

                        if(data.available() < audioExpandDataSize){
                            break;
                        }
                        byte[] expandAudioDataBffer = new byte[audioExpandDataSize];
                        data.readFully(expandAudioDataBffer);

                        // The payload begins with an 8-byte prefix that is read and dropped; sizes
                        // below 8 are skipped so that the ADPCM array length cannot go negative.
                        if(audioDataSize < 8 || data.available()<audioDataSize){
                            break;
                        }
                        byte[] prefixBytes = new byte[8];
                        data.readFully(prefixBytes);
                        if(data.available() < audioDataSize - 8){
                            break;
                        }
                        byte[] adpdmData = new byte[audioDataSize - 8]; // 减去前面的 8 个字节
                        data.readFully(adpdmData);

                        byte[] pcmData = new byte[640]; // 160 字节 ADPCM 解码为 640 字节 PCM
                        // The decoder gets a fixed input length of 160 and a 640-byte output. All
                        // 640 bytes are written whatever res is, so each audio frame adds exactly
                        // 640 bytes of PCM.
                        int res = RMMediaSDK.adpcmToPCM(adpdmData, 160, pcmData, new WrapLong(640L));
                        Log.e(TAG, "encode Result : " + res + " origin audio length:" + audioDataSize);
                        fosAudio.write(pcmData);
                        break;
                    default:
                        break;
                }
            }
            Log.e(TAG, "run:  finish !!!!!!  I " + iFFrmaeCount + ", P " + pFrameCount + ", V " + audioFrmaeCount);
            fileInputStream.close();
            data.close();

            fosVideo.flush();
            fosVideo.close();

            fosAudio.flush();
            fosAudio.close();
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils.closeQuietly(data);
            FileUtils.closeQuietly(fosVideo);
            FileUtils.closeQuietly(fosAudio);
            return -1;
        }
        if (iFFrmaeCount == 0 || pFrameCount == 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns 0 on success and -1 on an I/O error; the output path replaces each ".264" in the
     * source path with ".mp4". Audio is optional: the AAC track is added only when the SDK
     * conversion returned 0, audio.pcm is non-empty and mp4parser can read the AAC file. Otherwise
     * a video-only MP4 is written.
     */
    private int combineToMP4(String filePath) {
        String mp4Path = filePath.replace(".264", ".mp4");
        int result = RMMediaSDK.pcmFileToAACFile(audio.getAbsolutePath(), audioAAC.getAbsolutePath());
        FileDataSourceImpl fs = null;
        FileDataSourceImpl audioAAcDataSource = null;
        try {
            fs = new FileDataSourceImpl(video);
            // Relies on frameRate having been set by splitVideoAndAudio earlier in the same job.
            H264TrackImpl h264Track = new H264TrackImpl(fs, "eng", frameRate, 1);
            Movie movie = new Movie();
            if (result == 0 && audio.length() != 0) {
                AACTrackImpl aacTrack = null;
                try {
                    audioAAcDataSource = new FileDataSourceImpl(audioAAC);
                    // An AAC parse failure is logged and swallowed so that the video can still be
                    // muxed.
                    aacTrack = new AACTrackImpl(audioAAcDataSource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (aacTrack != null) {
                    movie.addTrack(aacTrack);
                }
            }
            movie.addTrack(h264Track);

            Container mp4file = new DefaultMp4Builder().build(movie);
            File mp4File = new File(mp4Path);
            // Any existing output is removed first so the container is written into a fresh file.
            if (mp4File.exists()) {
                mp4File.delete();
            }
            FileOutputStream fos = new FileOutputStream(mp4File);
            try {
                mp4file.writeContainer(fos.getChannel());
            } finally {
                fos.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Both data sources are closed whether or not building succeeded.
            FileUtils.closeQuietly(fs);
            FileUtils.closeQuietly(audioAAcDataSource);
        }
        return 0;
    }

    /**
     * Each entry has a one-byte type and a three-byte length. A type 1 entry is read as 8 bytes
     * whatever its length says; the top byte of its four-byte value is the frame rate, so bytes 00
     * 00 00 19 give 0x19000000 >> 24 = 25. Other types are skipped by length minus 4 bytes,
     * because the length counts the header. A length below 4 or past the end throws IOException,
     * and splitVideoAndAudio then returns -1.
     */
    private void getExpandVideoData(int extendDataCount, DataInputStream data) throws IOException {

        while (extendDataCount > 0) {
            int type = readOneByteInt(data);
            long length = readThreeByteLong(data);
            if (type == 1) {
                long value = readFourByteLong(data);
                long fps = value >> 24 & 0xff;
                this.frameRate = (int) fps;
            } else {
                if (length < 4 || length - 4 > data.available()) {
                    throw new IOException("invalid extend data length: " + length);
                }
                byte[] skippedBytes = new byte[(int) (length - 4)];
                data.readFully(skippedBytes);
            }

            extendDataCount--;
        }
    }

    /**
     * The read helpers copy n bytes into a zero-filled array of fixed width and decode it as
     * little-endian, so the results are unsigned. readFully throws EOFException if fewer than n
     * bytes remain.
     */
    private static long readFourByteLong(DataInputStream data) throws IOException {
        byte[] buffer4 = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        data.readFully(buffer4, 0, 4);
        return ByteBuffer.wrap(buffer4).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    private static int readTwoByteInt(DataInputStream data) throws IOException {
        byte[] buffer = {0x00, 0x00, 0x00, 0x00};
        data.readFully(buffer, 0, 2);
        return ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }


    private static int readOneByteInt(DataInputStream data) throws IOException {
        byte[] buffer = {0x00, 0x00, 0x00, 0x00};
        data.readFully(buffer, 0, 1);
        return ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readThreeByteLong(DataInputStream data) throws IOException {
        byte[] buffer8 = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        data.readFully(buffer8, 0, 3);
        return ByteBuffer.wrap(buffer8).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
