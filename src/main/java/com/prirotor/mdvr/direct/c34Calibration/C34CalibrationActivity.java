/*
 * Shows a channel's frame with its seat rectangles, loaded from the view model, and lets the user
 * enable or disable the current one, save twelve seats, or restore defaults after a confirmation
 * dialog. Loading, saving and restoring each show the progress overlay first. Observers set up in
 * initViews hide the overlay and toast the outcome. Every call to finish logs out through the view
 * model before closing.
 */
package com.prirotor.mdvr.direct.c34Calibration;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import java.util.List;

public class C34CalibrationActivity extends BaseActivity {

    Button mBtnBack;
    Button mBtnDefault;
    Button mBtnSave;
    C34CalibrationImageView mImage;
    Button mBtnEnable;
    Button mBtnDisable;
    FrameLayout mLayoutLoadig;
    C34CalibrationViewModel mC34ViewModel;
    int currentChannel = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... args) {
        // A missing "channel" extra means channel 0.
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        mImage.setImagePath(filePath);
        mC34ViewModel = ViewModelProviders.of(this).get(C34CalibrationViewModel.class);
        mC34ViewModel.livedata_showError.observe(this, s -> {
            dismissProgress();
            Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();
        });
        // Seats are laid out using the image view's width at delivery time, and the list is used
        // without a null check.
        mC34ViewModel.livedata_getSeatsInCurrentChannel.observe(this, c34ConfigList -> {
            mImage.initData(c34ConfigList, mImage.getWidth());
            KLog.e("ai", "C34CalibrationActivity.initViews() " + c34ConfigList.toString());
            dismissProgress();
        });
        // Shown after the load observers are in place and before the request goes out.
        showProgress();
        mC34ViewModel.getCameraData(currentChannel);

        // A result of 0 means saved; in either case the screen stays open.
        mC34ViewModel.livedata_saveFinished.observe(this, integer -> {
            dismissProgress();
            if (integer == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        mC34ViewModel.livedata_restoreFinished.observe(this, integer -> {
            dismissProgress();
            if (integer == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_restore_default_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_restore_default_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_c34calibration;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                FragmentCommonDialog instance = FragmentCommonDialog.newInstance(true);
                instance.setTitle(getString(R.string.c34_restore_default_no_turkey));
                instance.setContent(getString(R.string.c34_restore_default_tip));
                // Only OK starts the request; cancel just closes the dialog.
                instance.setOnOKListener(() -> {
                    showProgress();
                    mC34ViewModel.getC34DefaultConfig();
                });
                instance.setOnCancelListener(() -> instance.dismiss());
                instance.setOkBtnText(getString(R.string.c34_ok_no_turkey));
                instance.setCancelBtnText(getString(R.string.c34_cancel_no_turkey));
                instance.show(getSupportFragmentManager(), "restore");
                break;
            case R.id.btn_save:
                List<C34Seat> c34Seats = mImage.getC34Seats();
                // With a null or empty list nothing is sent and no message is shown.
                if (c34Seats == null || c34Seats.size() == 0) {
                    return;
                }
                // Seats 0-3, 4-7 and 8-11 go out as three groups of four; the subList calls throw
                // IndexOutOfBoundsException with fewer than twelve seats, and seats past twelve
                // are not sent.
                List<C34Seat> c34Seats_left = c34Seats.subList(0, 4);
                List<C34Seat> c34Seats_Middle = c34Seats.subList(4, 8);
                List<C34Seat> c34Seats_Right = c34Seats.subList(8, 12);

                showProgress();
                mC34ViewModel.setNewC34Data(c34Seats_left, c34Seats_Middle, c34Seats_Right);
                break;
            case R.id.btn_enable:
                // Both buttons act on whichever rectangle the image view holds as current.
                mImage.enableCurrentRect();
                break;
            case R.id.btn_disable:
                mImage.disableCurrentRect();
                break;
        }
    }

    @Override
    public void finish() {
        // Logging out here covers the back button and every other way the screen is finished.
        mC34ViewModel.logoutC34();
        super.finish();
    }
}
