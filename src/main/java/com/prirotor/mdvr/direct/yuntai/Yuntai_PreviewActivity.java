package com.prirotor.mdvr.direct.yuntai;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.databinding.ActivityYuntaiPreviewBinding;

/**
 * PTZ (pan-tilt-zoom head) control on a live preview. The fitter picks a channel; the arrows move
 * the head while held, the other buttons step aperture, focus and zoom, switch the wiper and the
 * light, and store, call or clear a preset position. Channels whose PTZ is not enabled
 * (MDVR.PTZP) get no controls.
 */
public class Yuntai_PreviewActivity extends AiBasePreviewActivity {

    private ActivityYuntaiPreviewBinding mBinding;
    private YuntaiViewModel mYuntaiViewModel;
    /**
     * Bit n set: channel n has a PTZ head. Until the device answers, every channel counts as one.
     */
    private int mChannelEnableBits = -1;
    private boolean mWiperOn = false;
    private boolean mLightOn = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_yuntai_preview;
    }

    @Override
    public void initViews(View... views) {
        // views[0] is the inflated layout.
        mBinding = ActivityYuntaiPreviewBinding.bind(views[0]);
        mVideoSurfaceView = mBinding.preview;
        mScrollView = mBinding.scrollView;
        mRadioGroup = mBinding.radioGroup;
        // The first channel is shown until another one is picked.
        mCurrentChannel = 0;
        super.initViews(views);
        mYuntaiViewModel = ViewModelProviders.of(this).get(YuntaiViewModel.class);
        mYuntaiViewModel.setChannel(mCurrentChannel);

        mBinding.btnExit.setOnClickListener(v -> toHome(this));
        mBinding.btnPrevious.setOnClickListener(v -> finish());
        mBinding.btnCalibration.setOnClickListener(v -> toHome(this));

        setMoveButton(mBinding.btnUp, () -> mYuntaiViewModel.yuntaiMoveUp());
        setMoveButton(mBinding.btnDown, () -> mYuntaiViewModel.yuntaiMoveDown());
        setMoveButton(mBinding.btnLeft, () -> mYuntaiViewModel.yuntaiMoveLeft());
        setMoveButton(mBinding.btnRight, () -> mYuntaiViewModel.yuntaiMoveRight());

        mBinding.btnApertureUp.setOnClickListener(v -> mYuntaiViewModel.yuntaiApertureUp());
        mBinding.btnApertureDown.setOnClickListener(v -> mYuntaiViewModel.yuntaiApertureDown());
        mBinding.btnFocalLengthUp.setOnClickListener(v -> mYuntaiViewModel.yuntaiFocusUp());
        mBinding.btnFocalLengthDown.setOnClickListener(v -> mYuntaiViewModel.yuntaiFocusDown());
        mBinding.btnScaleUp.setOnClickListener(v -> mYuntaiViewModel.yuntaiZoomUp());
        mBinding.btnScaleDown.setOnClickListener(v -> mYuntaiViewModel.yuntaiZoomDown());

        mBinding.btnWindshieldWiper.setOnClickListener(v -> {
            mWiperOn = !mWiperOn;
            if (mWiperOn) {
                mYuntaiViewModel.yuntaiWindshieldWiperStart();
            } else {
                mYuntaiViewModel.yuntaiWindshieldWiperStop();
            }
        });
        mBinding.btnLightness.setOnClickListener(v -> {
            mLightOn = !mLightOn;
            if (mLightOn) {
                mYuntaiViewModel.yuntaiLightOn();
            } else {
                mYuntaiViewModel.yuntaiLightOff();
            }
        });

        mBinding.btnSetting.setOnClickListener(v -> {
            int preset = getPresetPosition();
            if (preset > 0) mYuntaiViewModel.yuntaiSetPresetPosition(preset);
        });
        mBinding.btnInvoke.setOnClickListener(v -> {
            int preset = getPresetPosition();
            if (preset > 0) mYuntaiViewModel.yuntaiInvokePresetPosition(preset);
        });
        mBinding.btnDelete.setOnClickListener(v -> {
            int preset = getPresetPosition();
            if (preset > 0) mYuntaiViewModel.yuntaiClearPresetPosition(preset);
        });

        // Speed 1-10; the view model sends speedBase * 6 with each move.
        mBinding.seekbar.setValue(mYuntaiViewModel.getSpeedBase());
        mBinding.seekbar.setVisibility(View.GONE);
        mBinding.seekbar.setOnValuesChangeListener((boxedVertical, value) -> mYuntaiViewModel.setSpeedBase(value));
        mBinding.btnSpeed.setOnClickListener(v -> mBinding.seekbar.setVisibility(
                mBinding.seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        mYuntaiViewModel.getLivedata_getChannelEnableBits().observe(this, bits -> {
            if (bits == null) return;
            mChannelEnableBits = bits;
            updateControls();
        });
        mYuntaiViewModel.getChannelEnable();
    }

    @Override
    public void changeChannelTo(int channel) {
        super.changeChannelTo(channel);
        if (channel < 0) return;
        mYuntaiViewModel.setChannel(channel);
        updateControls();
    }

    /**
     * Hides the PTZ controls when the shown channel has no PTZ head.
     */
    private void updateControls() {
        boolean enable = (mChannelEnableBits & (1 << mYuntaiViewModel.getChannel())) != 0;
        View[] controls = {mBinding.btnUp, mBinding.btnDown, mBinding.btnLeft, mBinding.btnRight,
                mBinding.btnApertureUp, mBinding.btnApertureDown, mBinding.btnFocalLengthUp, mBinding.btnFocalLengthDown,
                mBinding.btnScaleUp, mBinding.btnScaleDown, mBinding.btnWindshieldWiper, mBinding.btnLightness,
                mBinding.btnSetting, mBinding.btnInvoke, mBinding.btnDelete, mBinding.btnSpeed,
                mBinding.btnPresetPosition, mBinding.textPresetPosition};
        for (View control : controls) {
            control.setEnabled(enable);
        }
        if (!enable) {
            mBinding.seekbar.setVisibility(View.GONE);
        }
    }

    /**
     * The preset number typed in, or 0 (with a toast) when there is none.
     */
    private int getPresetPosition() {
        String text = mBinding.textPresetPosition.getText().toString().trim();
        if (!text.matches("\\d{1,3}") || Integer.parseInt(text) <= 0) {
            Toast.makeText(this, getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
            return 0;
        }
        return Integer.parseInt(text);
    }

    /**
     * The head moves while the button is held and stops when it is released.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setMoveButton(View button, Runnable move) {
        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    move.run();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mYuntaiViewModel.yuntaiStop();
                    break;
            }
            return false;
        });
    }
}
