/*
 * Binds the calibration activity's views by id and routes its back, save and default buttons to
 * onViewClicked. The constructor looks up each required view in the given root, which is the
 * window's decor view by default, casts it and stores it in the activity's field. It also keeps
 * the three clickable views so unbind can detach their listeners and drop every reference.
 */
package com.prirotor.mdvr.direct.TopViewBsdCalibration;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class TopView12DotsBsdCalibrationActivity_ViewBinding implements Unbinder{
    private TopView12DotsBsdCalibrationActivity target;

    private View viewBtnDefault;
    private View viewBtnBack;
    private View viewBtnSave;

    @UiThread
    public TopView12DotsBsdCalibrationActivity_ViewBinding(TopView12DotsBsdCalibrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopView12DotsBsdCalibrationActivity_ViewBinding(final TopView12DotsBsdCalibrationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        viewBtnBack = view;
        // Debounced, so a rapid second tap is dropped rather than firing twice; all three buttons
        // go through the same onViewClicked switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", TopView12DotsBsdCalibrationImageView.class);

        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onViewClicked'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        viewBtnDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mLayoutLoadig = Utils.findRequiredViewAsType(source, R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);

    }

    @Override
    public void unbind() {
        TopView12DotsBsdCalibrationActivity target = this.target;
        // A second unbind fails here rather than clearing twice; target is nulled first so the
        // binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mBtnSave = null;
        target.mImage = null;
        target.btnDefault = null;
        target.mLayoutLoadig = null;
        target.mConstraintLayout = null;

        // Listeners are cleared so the views stop calling into an unbound activity.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnDefault.setOnClickListener(null);
        viewBtnDefault = null;
    }
}
