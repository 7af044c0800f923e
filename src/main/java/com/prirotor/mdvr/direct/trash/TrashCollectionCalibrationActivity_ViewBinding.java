/*
 * Connects the activity's annotated fields and click handler to the views found under a root view.
 * The constructor looks up each view by id and stores it in the target's fields. It also gives
 * four buttons debounced click listeners that all forward to onViewClicked, keeping each button so
 * that unbind can detach its listener. The one-argument constructor uses the window's decor view
 * as the root. unbind clears all of these and can run only once.
 */
package com.prirotor.mdvr.direct.trash;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class TrashCollectionCalibrationActivity_ViewBinding implements Unbinder {
    private TrashCollectionCalibrationActivity target;

    /**
     * Buttons that received listeners, kept only so unbind can remove them.
     */
    private View view2131230837;
    private View view2131230907;
    private View view2131230904;
    private View view2131230955;

    public TrashCollectionCalibrationActivity_ViewBinding(TrashCollectionCalibrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrashCollectionCalibrationActivity_ViewBinding(final TrashCollectionCalibrationActivity target, View source) {
        this.target = target;

        View view;
        // Lookups fail with an exception if the id is missing or the view has another type; the
        // quoted text names the field or method in that message.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mFrameLayout'", FrameLayout.class);
        target.mTextPassage = Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loadig, "field 'mLayoutLoading'");
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131230837 = view;
        // Each button forwards its click to the same handler, which switches on the view id; the
        // debouncing listener ignores quick repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_redraw, "method 'onViewClicked'");
        view2131230907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onViewClicked'");
        view2131230904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
        view2131230955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list holds the same radio button as mTextPassage, so both fields point at one view.
        target.mRadioButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mRadioButtons'", RadioButton.class));
    }

    @Override
    public void unbind() {
        TrashCollectionCalibrationActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.mTextPassage = null;
        target.mRadioGroup = null;
        target.mConstraintLayout = null;
        target.mLayoutLoading = null;
        target.mRadioButtons = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the activity.
        view2131230837.setOnClickListener(null);
        view2131230837 = null;
        view2131230907.setOnClickListener(null);
        view2131230907 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
        view2131230955.setOnClickListener(null);
        view2131230955 = null;
    }
}
