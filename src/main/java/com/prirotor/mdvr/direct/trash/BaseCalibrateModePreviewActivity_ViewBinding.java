/*
 * Connects BaseCalibrateModePreviewActivity's view fields to views found by id in a source view,
 * and routes taps on the exit, previous and calibration buttons to its onViewClicked. The
 * constructor must run before the activity's initViews, which copies these fields to its
 * superclass. unbind reverses everything and may run only once.
 */
package com.prirotor.mdvr.direct.trash;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class BaseCalibrateModePreviewActivity_ViewBinding implements Unbinder {
    private BaseCalibrateModePreviewActivity target;

    private View view2131230862;
    private View view2131230904;
    private View view2131230843;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set.
     */
    public BaseCalibrateModePreviewActivity_ViewBinding(BaseCalibrateModePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseCalibrateModePreviewActivity_ViewBinding(final BaseCalibrateModePreviewActivity target, View source) {
        this.target = target;

        View view;
        // Writes the field declared in BaseCalibrateModePreviewActivity, which shadows the
        // superclass field of the same name.
        target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        // findRequiredView throws if the id is absent, so each id here must exist in the layout
        // the activity inflates.
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        view2131230862 = view;
        // The debouncing listener drops taps that arrive before the main thread has moved past the
        // current one. This keeps a double tap from starting two captures or two finishes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
        target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        view2131230904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The calibration button is held as mBtnNext; btn_calibration is the id onViewClicked
        // matches to start a capture.
        view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
        view2131230843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        BaseCalibrateModePreviewActivity target = this.target;
        // A second unbind fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoSurfaceView = null;
        target.mGuideline = null;
        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;
        target.mScrollView = null;
        target.mRadioGroup = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        view2131230862.setOnClickListener(null);
        view2131230862 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
        view2131230843.setOnClickListener(null);
        view2131230843 = null;

    }
}
