/*
 * Binds Adas_ok_Activity's four buttons (exit, previous, yes, later) into its fields and sends
 * each button's clicks to onViewClicked through a debouncing listener. Each button view is kept in
 * its own field here, so unbind can remove all four listeners after clearing the activity's
 * fields.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Adas_ok_Activity_ViewBinding implements Unbinder {
    private Adas_ok_Activity target;

    private View view7f08008e;
    private View view7f0800b8;
    /**
     * Holds the yes button, and view7f080098 holds the later button, so unbind can detach their
     * listeners.
     */
    private View view7f0800f0;
    private View view7f080098;

    public Adas_ok_Activity_ViewBinding(Adas_ok_Activity target) {
        // Searches from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Adas_ok_Activity_ViewBinding(final Adas_ok_Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; castView then throws if the view is not a
        // Button.
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        view7f08008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
        target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        view7f0800b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'mBtnYes' and method 'onViewClicked'");
        target.mBtnYes = Utils.castView(view, R.id.btn_yes, "field 'mBtnYes'", Button.class);
        view7f0800f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The later button gets its own listener instance, but like the others it calls
        // onViewClicked, which treats it the same as exit.
        view = Utils.findRequiredView(source, R.id.btn_later, "field 'mBtnLater' and method 'onViewClicked'");
        target.mBtnLater = Utils.castView(view, R.id.btn_later, "field 'mBtnLater'", Button.class);
        view7f080098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is null after the first unbind, so a repeat call fails with
        // IllegalStateException.
        Adas_ok_Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnYes = null;
        target.mBtnLater = null;

        // Clearing each listener breaks the button's reference to the activity through the
        // anonymous class.
        view7f08008e.setOnClickListener(null);
        view7f08008e = null;
        view7f0800b8.setOnClickListener(null);
        view7f0800b8 = null;
        view7f0800f0.setOnClickListener(null);
        view7f0800f0 = null;
        view7f080098.setOnClickListener(null);
        view7f080098 = null;
    }
}
