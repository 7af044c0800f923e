/*
 * Reads the vehicle record through QuickSettingViewModel, keeps it in mRipCarinfo and prefills the
 * plate field from it. Next copies the trimmed field into that same record and passes it back to
 * setCarInfo. Two LiveData observers carry the flow: one receives the record, and the other
 * receives the write result and moves on.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.socks.library.KLog;
import com.prirotor.mdvr.direct.databinding.ActivityFinishQuickSettingBinding;
import com.prirotor.mdvr.direct.entity.RipCarinfo;

/**
 * Last step of the quick setting wizard: the vehicle's number plate (MDVR.RIP). Next writes it to
 * the device and opens the main screen.
 */
public class FinishQuickSettingActivity extends BaseActivity {

    private ActivityFinishQuickSettingBinding mBinding;
    private QuickSettingViewModel mViewModel;
    /** The vehicle information read from the device; null until it arrives. */
    private RipCarinfo mRipCarinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFinishQuickSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mViewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);
        // Each delivery replaces the held record, even with null, but the field is filled only
        // when a plate is present, so an empty stored plate leaves the field as it was.
        mViewModel.getRipCarinfo().observe(this, ripCarinfo -> {
            mRipCarinfo = ripCarinfo;
            if (ripCarinfo != null && !TextUtils.isEmpty(ripCarinfo.getCarNumber())) {
                mBinding.editTextCarNum.setText(ripCarinfo.getCarNumber());
            }
        });
        // The result is only logged, so a failed write still opens MainActivity and closes the
        // wizard.
        mViewModel.getSetCarInfoResult().observe(this, result -> {
            KLog.e("ai", "FinishQuickSettingActivity set car info result " + result);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        mViewModel.getCarInfo();

        mBinding.btnPrevious.setOnClickListener(v -> finish());
        mBinding.btnNext.setOnClickListener(this::onNext);
    }

    private void onNext(View view) {
        // Next does nothing until the record has arrived, because only the plate of that record is
        // changed before it is written back.
        if (mRipCarinfo == null) {
            return;
        }
        mRipCarinfo.setCarNumber(mBinding.editTextCarNum.getText().toString().trim());
        mViewModel.setCarInfo(mRipCarinfo);
    }
}
