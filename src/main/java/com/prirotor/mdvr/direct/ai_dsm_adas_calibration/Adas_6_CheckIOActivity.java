/*
 * Shows on screen whether the vehicle's left or right turn signal is currently detected, as the
 * last step of ADAS calibration. doBusiness registers the activity for device messages and reads
 * the IO indexes, the "on" levels and the signal source from the launching intent.
 * deviceMsgCallback then parses each message as JSON and acts only on the key that matches
 * turnSignalType: IO status levels, OBD data from the GPS upload, or pulse data from a device info
 * change. Each branch ends in one of the three show methods, which post the status text to the UI
 * thread. The next button marks ADAS calibration as done in Constant and returns home.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.OBDInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adas_6_CheckIOActivity extends AIbaseActivity implements STNetDeviceCallback {
    TextView mTextIoStatus;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;

    /**
     * Positions in the device's "IO" array that are read for the left and right signals; both are
     * 0 when the intent lacks them.
     */
    int leftTurnIOIndex = 0;
    int rightTurnIOIndex = 0;
    /**
     * The "S" value that counts as "signal on" for each side, compared directly against the
     * reported state.
     */
    int configedLeftTrunElectricLevel = 0;
    int configedRightTrunElectricLevel = 0;

    /**
     * The three signal sources. turnSignalType decides which message key deviceMsgCallback
     * handles, so messages for the other sources are ignored.
     */
    private final int TURN_SIGNAL_ELECTRIC_LEVEL = 0;
    private final int TURN_SIGNAL_PULSE = 1;
    private final int TURN_SIGNAL_OBD = 2;
    int turnSignalType = TURN_SIGNAL_ELECTRIC_LEVEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // From here on, device messages reach deviceMsgCallback, whose checks depend on the fields
        // filled in just below.
        RMNetSDK.registerDevMsgCallback(this);
        Intent intent = getIntent();
        leftTurnIOIndex = intent.getIntExtra("leftIndex", 0);
        rightTurnIOIndex = intent.getIntExtra("rightIndex", 0);
        configedLeftTrunElectricLevel = intent.getIntExtra("leftElectricLevel", 0);
        configedRightTrunElectricLevel = intent.getIntExtra("rightElectricLevel", 0);

        // A missing extra falls back to the electric-level source.
        turnSignalType = intent.getIntExtra("TurnSignalType", TURN_SIGNAL_ELECTRIC_LEVEL);
    }

    /**
     * Receives clicks from all three buttons through the view binding, so the button is identified
     * by its id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_next:
                toHome(this);
                Toast.makeText(MyApp.getInstance(), getString(R.string.calibration_completed), Toast.LENGTH_SHORT).show();
                // The flag is set after toHome, so whatever toHome starts runs before the
                // calibration is marked complete.
                Constant.IS_ADAS_CALIBRATE_OK = true;
                break;
            case R.id.btn_previous:
                finish();
                break;
        }
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] datas, int msgLen, int len) {
        if (datas == null) {
            return;
        }

        // The whole of datas is decoded as UTF-8 JSON text.
        String jsonStr = new String(datas, 0, datas.length, Charset.forName("utf-8"));
        try {
            JSONObject object = new JSONObject(jsonStr);
            if (!object.has("KEY")) {
                return;
            }
            // Electric-level source: the "S" entry of each configured IO is compared with its
            // configured level.
            if ("UPDATEIOSTATUS".equals(object.getString("KEY")) && turnSignalType == TURN_SIGNAL_ELECTRIC_LEVEL) {
                if (!object.has("PARAM")) {
                    return;
                }
                JSONObject param = object.getJSONObject("PARAM");
                if (!param.has("IO")) {
                    return;
                }
                JSONArray iosArray = param.getJSONArray("IO");
                // getJSONObject throws a JSONException when an index is past the end of the array;
                // that exception is caught below and nothing is shown.
                JSONObject leftTurnIO = iosArray.getJSONObject(leftTurnIOIndex);
                JSONObject rightTurnIO = iosArray.getJSONObject(rightTurnIOIndex);
                if (leftTurnIO == null || rightTurnIO == null
                        || !leftTurnIO.has("S") || !rightTurnIO.has("S")) {
                    return;
                }
                int leftTurnState = leftTurnIO.getInt("S");
                int rightTurnState = rightTurnIO.getInt("S");

                // Left is checked first, so it wins when both match. For example, with both levels
                // configured as 1 and both IOs reporting S=1, only the left signal is shown.
                if (leftTurnState == configedLeftTrunElectricLevel) {
                    showLeftTurn();
                } else if (rightTurnState == configedRightTrunElectricLevel) {
                    showRightTurn();
                } else {
                    showNoTurn();
                }
            } else if ("UPLOADGPSINFO".equals(object.getString("KEY")) && turnSignalType == TURN_SIGNAL_OBD) {
                if (!object.has("PARAM")) {
                    return;
                }
                // PARAM is taken as raw text, and a substring check for "OBD" filters it before
                // the Gson parse.
                String param = object.getString("PARAM");
                if (!param.contains("OBD")) {
                    return;
                }
                BaseInfoEntity baseInfoEntity = new Gson().fromJson(param, BaseInfoEntity.class);
                OBDInfo obdInfo = baseInfoEntity.getObdInfo();
                if (obdInfo == null) {
                    return;
                }
                //turn 转向
                int turn = obdInfo.getTurnDirection();
                // Turn direction codes: 1 means left, 2 means right, and any other value means no
                // signal.
                if (turn == 1) {
                    showLeftTurn();
                } else if (turn == 2) {
                    showRightTurn();
                } else {
                    showNoTurn();
                }
            } else if ("DEVINFOCHANGEUPLOAD".equals(object.getString("KEY")) && turnSignalType == TURN_SIGNAL_PULSE) {
                if (!object.has("PARAM")) {
                    return;
                }
                String param = object.getString("PARAM");
                if (!param.contains("IOINFO")) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(param);
                JSONObject IOINFO = jsonObject.getJSONObject("IOINFO");
                int turn = IOINFO.getInt("TURN"); //0:其他，1：左转，2：右转
                // Values other than 0, 1 or 2 leave the current text unchanged.
                if (turn == 0) {
                    showNoTurn();
                } else if (turn == 1) {
                    showLeftTurn();
                } else if (turn == 2) {
                    showRightTurn();
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is passed to ExceptionHandler, and the label keeps its last state.
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * runOnUiThread posts the update to the main thread when it is called from elsewhere, because
     * views may only be changed on that thread.
     */
    private void showLeftTurn() {
        runOnUiThread(() -> mTextIoStatus.setText(getString(R.string.left_turn_signal_is_on)));
    }

    private void showRightTurn() {
        runOnUiThread(() -> mTextIoStatus.setText(getString(R.string.right_turn_signal_is_on)));
    }

    private void showNoTurn() {
        runOnUiThread(() -> mTextIoStatus.setText(getString(R.string.no_signal_detected)));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_6_io_check;
    }
}
