/*
 * Links the activity's bound fields to views found under a root view and routes clicks on the back
 * and save buttons to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind reverses the binding: it clears the fields and the two click listeners, and it
 * may be called only once.
 */
package com.prirotor.mdvr.direct.c27Calibration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class C27CalibrationActivity_ViewBinding implements Unbinder {
    private C27CalibrationActivity target;

    /**
     * These two fields keep the back and save buttons so that unbind can remove their listeners
     * after the activity's fields are cleared.
     */
    private View view2131230837;
    private View view2131230914;

    @UiThread
    public C27CalibrationActivity_ViewBinding(C27CalibrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public C27CalibrationActivity_ViewBinding(final C27CalibrationActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the layout has no view with this id, so a missing
        // button shows up when binding rather than later as a null.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        view2131230837 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        view2131230914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Checks the type as well as the id, so a view of another class under this id fails here.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", C27CalibrationImageView.class);
        target.mLayoutLoadig = Utils.findRequiredViewAsType(source, R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    }

    /**
     * A second call throws, because target is set to null on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        C27CalibrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mBtnSave = null;
        target.mImage = null;
        target.mLayoutLoadig = null;
        target.mConstraintLayout = null;

        view2131230837.setOnClickListener(null);
        view2131230837 = null;
        view2131230914.setOnClickListener(null);
        view2131230914 = null;
    }
}
