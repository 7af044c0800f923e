/*
 * Checks the two ways the timeline exports one minute of channel 1's recording from the device
 * DeviceLogin logs in to. One way is an export to the device's USB disk through
 * ExportPlaybackViewModel, whose progress reports must rise to 100 without error. The other is a
 * download to the phone through DownloadRecordToLocalManager, whose finished file
 * ConvertLocalRecordToMP4Manager turns into an MP4 that is checked by its header.
 */
package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.com.timeline.ConvertLocalRecordToMP4Manager;
import com.com.timeline.DownloadRecordToLocalManager;
import com.com.timeline.exportPlayback.ExportPlaybackViewModel;
import com.dx.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.TaskEntity;
import com.symetia.common.STEnumType;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.sdk2.biz.PlayBackImpl;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The timeline's exports of a time range (today's first recording, channel 1, 08:00:00-08:01:00). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackExportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Formatted with Locale.US so the digits stay ASCII; today's date followed by 080000 or 080100
     * gives the 14-digit start and end times of the range.
     */
    private final String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

    @Before
    public void logIn() throws Exception {
        // Runs before each test so the session and the LoginResult exist before any request.
        DeviceLogin.login();
    }

    /** To the USB disk: video backup, then blackbox, then alarm log, reported up to 100 % without error. */
    @Test
    public void usbExportReportsProgressToItsEnd() throws Exception {
        ExportPlaybackViewModel export = new ExportPlaybackViewModel(app);
        List<TaskEntity> reports = new ArrayList<>();
        // observeForever keeps every posted report rather than only the latest value, and it needs
        // no lifecycle owner.
        export.livedata_showExportProgress.observeForever(reports::add);
        export.exportVideo(1L, STEnumType.STStreamType.MAIN, date + "080000", date + "080100",
                ExportDataType.VIDEO_POOL, STNetDevDiskType.HDD);
        // DeviceLogin.await keeps idling the main looper, so the LiveData posts reach the observer
        // while the export runs.
        DeviceLogin.await("export at 100 %", 30000,
                () -> !reports.isEmpty() && reports.get(reports.size() - 1).getProgress() == 100);
        assertNull(export.livedata_showExportError.getValue());
        // A first report below 100 shows that progress came in steps and not only as the final
        // value.
        assertTrue(reports.get(0).getProgress() < 100);
        for (TaskEntity t : reports) {
            assertEquals(0, t.getErrorCode());
        }
    }

    /** To the phone: the recording downloaded as .264 and turned into an MP4, as FragmentTimeLine chains them. */
    @Test
    public void downloadedRecordingBecomesMp4() throws Exception {
        // The byte size of the range's main-stream recording, which is passed to startDownload
        // below.
        long size = PlayBackImpl.getInstance().queryVideoFileSize(STEnumType.STStreamType.MAIN,
                date + "080000", date + "080100", 1L, STNetDevDiskType.HDD);
        assertTrue(size > 0);

        DownloadRecordToLocalManager download = new DownloadRecordToLocalManager(app);
        download.startDownload(size, 1L, date, "08:00:00", "08:01:00");
        // The assertion inside the condition makes a reported error fail the test at once instead
        // of after the 20-second timeout.
        DeviceLogin.await("downloaded file", 20000, () -> {
            assertNull(download.livedata_error.getValue());
            TaskEntity t = download.livedata_showExportProgress.getValue();
            return t != null && t.getFinishedDownloadPath() != null;
        });
        TaskEntity done = download.livedata_showExportProgress.getValue();
        assertEquals(0, done.getErrorCode());
        assertEquals(100, done.getProgress());

        ConvertLocalRecordToMP4Manager convert = new ConvertLocalRecordToMP4Manager(app);
        convert.convertFileToMP4(done.getFinishedDownloadPath());
        DeviceLogin.await("conversion", 20000, () -> convert.livedata_showConvertStateText.getValue() != null);
        assertEquals(app.getString(R.string.download_complete), convert.livedata_showConvertStateText.getValue());
        byte[] head = new byte[8];
        // The converted file is expected beside the downloaded one, with .264 replaced by .mp4.
        try (FileInputStream in = new FileInputStream(new File(done.getFinishedDownloadPath().replace(".264", ".mp4")))) {
            assertEquals(8, in.read(head));
        }
        // In an MP4 the first box's type occupies bytes 4 to 7, and it is "ftyp" for the file-type
        // box.
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    }
}
