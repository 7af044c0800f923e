/*
 * Registers a driver on a connected device. The user enters a name and an id, and OK sends them
 * with one snapshot through PreviewImpl on an io thread; the snapshot is built from the UUID and
 * picture time passed as arguments. The device answers later through the message callback
 * registered in onCreate. A 40-second timer, started after a successful send, reports a timeout.
 * The volatile isWaitingResult flag is shared by the send, the callback and the timer: whichever
 * of reply or timer clears it first decides the message shown, and the other then does nothing.
 * Dismissing the dialog disposes the pending timer.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.netdevice.SnapFileInfo;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDriverRegistDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "FragmentCommonDialog";
    private static final boolean DEBUG = true;

    /**
     * Argument keys: PARAM1 holds the snapshot UUID and PARAM2 its picture time. Both are read
     * back in onCreateDialog.
     */
    public static final String PARAM1 = "PARAM1";
    public static final String PARAM2 = "PARAM2";

    private TextView mCommonTitleTextView;

    private TextView mTextName;
    private TextView mTextId;
    private TextView mTextMessage;
    private View progressView;

    private int mGravity= Gravity.CENTER;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Copied from the arguments in onCreateDialog and used only to build the SnapFileInfo sent on
     * OK.
     */
    String UUID;
    String picTime;
    /**
     * Volatile because it is set on an io thread inside the send, read and cleared on the device
     * callback's thread, and read and cleared by the timer on the main thread.
     */
    volatile boolean isWaitingResult = false;
    /**
     * Timeout timer of the latest send. It is disposed when a matching reply arrives, before a new
     * timer replaces it, and on dismiss.
     */
    Disposable mTimeOutDisposable;
    /**
     * onCreateDialog reads the arguments without a null check, so create the dialog only through
     * this factory.
     */
    public static FragmentDriverRegistDialog newInstance(String UUID,String picTime) {
        FragmentDriverRegistDialog fragment = new FragmentDriverRegistDialog();
        Bundle     bundle   = new Bundle();
        bundle.putString(PARAM1, UUID);
        bundle.putString(PARAM2, picTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isVisibleTitle = true;
    private boolean isVisibleBtn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
        // Every device message reaches this callback. Messages that arrive while no registration
        // is pending, or that carry no payload, are dropped.
        BaseBiz.registerDevMsgCallback((type, src, header, res) -> {
            if (!isWaitingResult){
                return;
            }
            if (src == null){
                return;
            }
            // The payload is decoded as UTF-8 JSON text. A message lacking KEY or PARAM, or with
            // any KEY other than DINFOREGISTERRESULT, returns without touching the pending state.
            String json = new String(src, 0, src.length , Charset.forName( "utf-8" ));
            KLog.json("uuid",json);
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("KEY") &&
                        object.has("PARAM") ){
                    String KEY = object.getString("KEY");
                    if (!"DINFOREGISTERRESULT".equals(KEY)){
                        return;
                    }
                    // Clearing the flag first makes a timer that fires afterwards return without
                    // showing the timeout text.
                    isWaitingResult = false;
                    int result = object.getJSONObject("PARAM").getInt("ERRORCODE");
                    // Stops the timer so it cannot overwrite the outcome shown below.
                    if (mTimeOutDisposable != null && !mTimeOutDisposable.isDisposed()){
                        mTimeOutDisposable.dispose();
                    }
                    // The reply can arrive after the fragment has left its activity; the views are
                    // then not updated.
                    if (!isAdded() || getActivity() == null){
                        return;
                    }
                    // The views are changed only on the main thread, so the outcome is posted
                    // there.
                    getActivity().runOnUiThread(() -> {
                        progressView.setVisibility(View.GONE);
                        // A code of 0 shows success and posts DriverRegistSuccess on the default
                        // EventBus for other subscribers. Codes 118 and 6 each have their own
                        // message, and any other code is mapped by ErrorCode.parseCode to a string
                        // resource.
                        if (result ==  0 ){
                            mTextMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(getString(R.string.regist_success));
                            EventBus.getDefault().post(new MessageEvent.DriverRegistSuccess());
                        }else if (result == 118){
                            mTextMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(getString(R.string.driver_id_exist));
                        }else if (result == 6){
                            mTextMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(getString(R.string.image_upload_failed));
                        }else {
                            mTextMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(getString(ErrorCode.parseCode(result)));
                        }
                    });
                }
            } catch (JSONException e) {
                // Malformed JSON is passed to the shared handler, and the callback keeps listening
                // for later messages.
                ExceptionHandler.INSTANCE.handle(e);
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateDialog()");
        UUID = getArguments().getString(PARAM1);
        picTime = getArguments().getString(PARAM2);

        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        // Back closes the dialog; touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        View v = getActivity().getLayoutInflater().inflate(R.layout.driver_regist_dialog, null);
        mCommonTitleTextView = (TextView) v.findViewById(R.id.common_title);
        mCommonTitleTextView.setText(getString(R.string.regist));

        // isVisibleBtn is never changed in this class, so the OK and cancel row is always shown.
        v.findViewById(R.id.common_btn_layout).setVisibility(isVisibleBtn ? View.VISIBLE : View.GONE);
        v.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(this);
        v.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(this);
        mTextName = v.findViewById(R.id.text_name);
        mTextId = v.findViewById(R.id.text_id);
        mTextMessage = v.findViewById(R.id.text_message);
        progressView = v.findViewById(R.id.progress_view);

        dialog.setContentView(v);

        Window     dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp           = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int        screenWidth  = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int        screenHeight = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();

        // The dialog takes half the display width and two thirds of its height, using integer
        // division; e.g. 1920 by 1080 gives 960 by 720.
        lp.width = screenWidth / 2;
        lp.height = screenHeight * 2/3;

        dialogWindow.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }

        // Stops a pending timeout so it cannot fire after the dialog is gone.
        if (mTimeOutDisposable != null && !mTimeOutDisposable.isDisposed()){
            mTimeOutDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == com.dx.mdvr.direct.R.id.common_ok_btn) {
                // Hides the previous outcome before a new attempt.
                mTextMessage.setVisibility(View.GONE);
                String name = mTextName.getText().toString();
                String id = mTextId.getText().toString();
                // With an empty name or id nothing is sent and no message is shown.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)){
                    return;
                }
                progressView.setVisibility(View.VISIBLE);
                Observable.fromCallable(() -> {
                    SnapFileInfo snapFileInfo = new SnapFileInfo(picTime,UUID);
                    // The flag is raised on the io thread just before the blocking send, so a
                    // reply that arrives before driverInfoRegist returns is already accepted.
                    isWaitingResult = true;
                    return PreviewImpl.getInstance().driverInfoRegist(name, id, new SnapFileInfo[]{snapFileInfo});
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                            // The return value only tells whether the request reached the device.
                            // The registration outcome arrives later through the callback.
                            KLog.e("ai","send result: " + String.valueOf(integer));
                            if (integer == 0){
                                // the device answers asynchronously; give up waiting after 40 seconds
                                if (mTimeOutDisposable != null && !mTimeOutDisposable.isDisposed()){
                                    mTimeOutDisposable.dispose();
                                }
                                mTimeOutDisposable = Observable.just(1).delay(40, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(integer1 -> {
                                            // After 40 seconds the timer shows the timeout text
                                            // only if no reply has cleared the flag. Clearing it
                                            // here makes the callback ignore any later reply.
                                            if (isDetached() || getActivity() == null) return;
                                            if (!isWaitingResult) return;
                                            isWaitingResult = false;
                                            mTextMessage.setVisibility(View.VISIBLE);
                                            mTextMessage.setText(getString(R.string.regist_timeout));
                                            progressView.setVisibility(View.GONE);

                                        }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
                        }else {
                            progressView.setVisibility(View.GONE);
                            // A negative return is a send error, shown with its magnitude
                            // appended; e.g. -3 appends 3. A positive return is mapped by
                            // ErrorCode.parseCode.
                            if (integer < 0){
                                mTextMessage.setVisibility(View.VISIBLE);
                                mTextMessage.setText(getString(R.string.error_send_to_device) + integer * -1);
                            }else if (integer > 0){
                                mTextMessage.setVisibility(View.VISIBLE);
                                mTextMessage.setText(ErrorCode.parseCode(integer));
                            }
                        }

                }, throwable -> {
                    // A failing send goes to the shared exception handler.
                    ExceptionHandler.INSTANCE.handle(throwable);
                });

        } else if (viewId == com.dx.mdvr.direct.R.id.common_cancel_btn) {
                // Dismissing runs onDismiss, which also stops any pending timer.
                dismiss();
        }
    }



}
