/*
 * Shows a near-full-screen dialog that tracks an export's progress from EventBus events and lets
 * the user cancel it. onCreateDialog builds the view and registers the fragment with EventBus.
 * onProgressReceive then updates the bar, the percentage text and a coloured tip on the main
 * thread for each event. The cancel button runs the cancel listener off the main thread and closes
 * the dialog after a delay; once a finished export has turned its label into OK, the same button
 * just closes. dissmissAfterCancelExport is the shared close path that disposes the pending
 * cancel, hides the loading layout and unregisters from EventBus.
 */
package com.com.timeline;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentExportProgressDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    private static final String TAG = FragmentExportProgressDialog.class.getSimpleName();
    private static final boolean DEBUG = true;

    private DownloadType mCurrentDownloadType = DownloadType.VIDEO;
    private TextView mTipInfoTextView;
    private Button mOkBtn;
    /**
     * Set through setOnCancelListener; while it is null, the cancel button does nothing until its
     * label reads OK.
     */
    private OnCancelListener mOnCancelListener;
    private Button mCloseBtn;

    private ProgressBar mExportProgressBar;
    private TextView mExportDescTextView;
    private FragmentTimeLine mFragmentTimeLine;

    private ViewGroup loadingLayout;
    /**
     * Holds the pending cancel chain from onClick so dissmissAfterCancelExport can dispose it,
     * which stops the delayed callback from closing the dialog a second time.
     */
    private Disposable cancelExportDisposable;


    public static FragmentExportProgressDialog newInstance() {
        FragmentExportProgressDialog fragment = new FragmentExportProgressDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.export_progress_dialog, null);
        mOkBtn = (Button) view.findViewById(R.id.timestamp_btn_close);
        mOkBtn.setOnClickListener(this);
        mCloseBtn = (Button) view.findViewById(R.id.timestamp_btn_cancel);
        mCloseBtn.setOnClickListener(this);

        mExportProgressBar = (ProgressBar) view.findViewById(R.id.export_progressbar);
        mExportDescTextView = view.findViewById(R.id.progress_desc_textview);
        mExportDescTextView.setText("0%");
        mTipInfoTextView = view.findViewById(R.id.export_tip_textview);
        loadingLayout = view.findViewById(R.id.loading_linearlayout);


        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取屏幕宽高
        int screenWidth = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        // 设置对话框的宽高为屏幕的宽高
        lp.width = screenWidth;
        // The display sizes are in pixels, so the dialog is the full screen width and 48 pixels
        // shorter than the screen.
        lp.height = screenHeight - 48;
        dialogWindow.setAttributes(lp);
        // Registration is undone in dissmissAfterCancelExport, or in onDestroy when the dialog goes
        // without it.
        EventBus.getDefault().register(this);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard avoids a second unregister when dissmissAfterCancelExport has
        // already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timestamp_btn_cancel:
                // The button label holds the state: onProgressReceive sets it to the OK string
                // only when a successful event reaches 100, so a match means the export is done
                // and the dialog just closes.
                String btnText = mCloseBtn.getText().toString();
                if (getString(R.string.ok).equals(btnText)) {
                    dissmissAfterCancelExport();
                } else {
                    if (mOnCancelListener != null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        // closeListener runs on a new thread; its result is delayed two seconds
                        // and delivered on the main thread, where the dialog closes while the
                        // loading layout has stayed visible. An exception from closeListener goes
                        // to ExceptionHandler instead, and the dialog stays open.
                        cancelExportDisposable = Observable.fromCallable(() -> {
                            mOnCancelListener.closeListener();
                            return 0;
                        }).subscribeOn(Schedulers.newThread()).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                op -> {
                                    dissmissAfterCancelExport();
                                },
                                ExceptionHandler.INSTANCE::handle
                        );
                    }
                }
                break;
        }
    }


    public void setOnCancelListener(OnCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }

    public interface OnCancelListener {
        void closeListener();
    }



    /**
     * isAdded is checked before getActivity, so an event that arrives after the fragment has left
     * its activity is dropped instead of reading a null activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressReceive(MessageEvent.PlayabckExportProgress p) {
        if (isAdded() && (!getActivity().isFinishing())) {
            int errorCode = p.getErrorCode();
            // Code 81 drops the whole event, so neither the bar nor the percentage moves.
            if (errorCode == 81) {
                return;
            }
            int progress = p.getProgress();
            mExportProgressBar.setProgress(progress);
            mExportDescTextView.setText(progress + "%");
            // When parseCodeColor returns false, the parsed message is shown in red at any
            // progress. Otherwise the tip stays as it was until progress reaches 100; then it
            // turns green and the cancel button becomes OK.
            if (!ErrorCode.parseCodeColor(errorCode)) {
                mTipInfoTextView.setText(ErrorCode.parseCode(errorCode));
                mTipInfoTextView.setTextColor(Color.RED);
            } else {
                if (progress >= 100) {
                    mCloseBtn.setText(getString(R.string.ok));
                    mTipInfoTextView.setText(ErrorCode.parseCode(errorCode));
                    mTipInfoTextView.setTextColor(Color.GREEN);
                }
            }

            // Code 120 closes the dialog, but only after the views above have been updated from
            // the same event.
            if (errorCode == 120) {
                dissmissAfterCancelExport();
            }
        }

    }

    public void setmFragmentTimeLine(FragmentTimeLine mFragmentTimeLine) {
        this.mFragmentTimeLine = mFragmentTimeLine;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (DEBUG) {
            Log.d(TAG, "onKey()");
        }
        return true;
    }

    /**
     * Returns early once the fragment is detached. Otherwise it disposes the pending cancel so its
     * delayed callback cannot call this again, hides the loading layout, stops progress events by
     * unregistering, and dismisses the dialog.
     */
    public void dissmissAfterCancelExport() {
        if (isDetached()) {
            return;
        }
        if (cancelExportDisposable != null && !cancelExportDisposable.isDisposed()) {
            cancelExportDisposable.dispose();
        }
        loadingLayout.setVisibility(View.GONE);
        EventBus.getDefault().unregister(this);
        dismiss();
    }

}
