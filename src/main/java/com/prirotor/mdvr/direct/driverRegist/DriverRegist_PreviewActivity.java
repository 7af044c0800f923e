/*
 * Takes over the calibration button of the inherited camera preview to capture a face snapshot for
 * driver registration. The device request and the JSON parsing run on an io thread, and the result
 * comes back on the main thread. Success opens ShowDriverRegistSnapActivity with the channel, UUID
 * and picture time. Any failure reports the error and shows a toast. The progress indicator is
 * shown before the request and dismissed in both outcomes.
 */
package com.prirotor.mdvr.direct.driverRegist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ShowDriverRegistSnapActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

/**
 * Driver face registration, step one: a live preview of the driver camera. The capture asks the
 * device for a face snapshot of the chosen channel; the device saves it to
 * Constant.DRIVER_REGIST_FILE and answers with the snapshot's UUID and time, which
 * ShowDriverRegistSnapActivity needs to register the driver.
 */
public class DriverRegist_PreviewActivity extends BaseCalibrateModePreviewActivity<ShowDriverRegistSnapActivity> {

    @Override
    public void onViewClicked(View view) {
        // Any other view keeps the base class behaviour; returning early stops the capture from
        // running for it.
        if (view.getId() != R.id.btn_calibration) {
            super.onViewClicked(view);
            return;
        }
        showProgress();
        Observable.fromCallable(() -> {
            // The snapshot goes under the image directory, so it is created first; the mkdirs
            // result is ignored, and it is false when the folder already exists.
            new File(Constant.IMAGE_DIR).mkdirs();
            STResponseData responseData = mPreview.getRemoteFace(mCurrentChannel, Constant.DRIVER_REGIST_FILE);
            String response = responseData.getResponseStr();
            KLog.e("ai", "getRemoteFace: " + response);
            // {"RESPONSE":{"UUID":"…","PICTIME":"…","ERRORCODE":0}}
            if (responseData.getError() != 0 || TextUtils.isEmpty(response)) {
                // A transport error or an empty reply ends here, before any parsing; every
                // exception thrown in this callable reaches the error callback below.
                throw new IllegalStateException("getRemoteFace error " + responseData.getError());
            }
            JSONObject result = new JSONObject(response).getJSONObject("RESPONSE");
            // A reply can parse and still report failure; a missing ERRORCODE counts as 0, which
            // is success.
            if (result.optInt("ERRORCODE", 0) != 0) {
                throw new IllegalStateException("getRemoteFace failed: " + response);
            }
            // getString throws when UUID or PICTIME is absent, which also takes the error path;
            // index 0 holds the UUID and index 1 the time, read in that order below.
            return new String[]{result.getString("UUID"), result.getString("PICTIME")};
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(face -> {
                    dismissProgress();
                    Intent intent = new Intent(this, ShowDriverRegistSnapActivity.class);
                    intent.putExtra("channel", mCurrentChannel);
                    intent.putExtra("uuid", face[0]);
                    intent.putExtra("picTime", face[1]);
                    startActivity(intent);
                }, e -> {
                    dismissProgress();
                    // The handler and the toast both run on the main thread because of observeOn,
                    // so the toast can be shown directly from here.
                    ExceptionHandler.INSTANCE.handle(e);
                    Toast.makeText(getApplicationContext(), getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show();
                });
    }
}
