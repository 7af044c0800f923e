/*
 * Wires the activity's views and click handlers by resource id, in the ButterKnife binding
 * pattern. The constructor fills the activity's view fields and routes both buttons to
 * onViewClicked. unbind reverses this, and it may run only once.
 */
package com.prirotor.mdvr.direct.trash.faceCapture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class TrashFaceCaptureCalibrationActivity_ViewBinding implements Unbinder {
    private TrashFaceCaptureCalibrationActivity target;

    private View btnExitView;
    private View btnSaveView;

    @UiThread
    public TrashFaceCaptureCalibrationActivity_ViewBinding(TrashFaceCaptureCalibrationActivity target) {
        // With no explicit source view, ids are looked up in the whole window through the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrashFaceCaptureCalibrationActivity_ViewBinding(final TrashFaceCaptureCalibrationActivity target, View source) {
        this.target = target;

        // The lookup fails with an exception if the id is absent or the view is of the wrong type,
        // so the layout must contain every bound id.
        target.mImageFront = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageFront'", TrashFaceCaptureCalibrationImageView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        View view;
        btnExitView = view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
        // Save triggers one save request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnSaveView = view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrashFaceCaptureCalibrationActivity target = this.target;
        // Clearing target first makes a second unbind call fail fast instead of dereferencing
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mImageFront = null;
        target.mGuideline = null;
        target.mBtnExit = null;
        target.mBtnSave = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it alive.
        btnExitView.setOnClickListener(null);
        btnExitView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
