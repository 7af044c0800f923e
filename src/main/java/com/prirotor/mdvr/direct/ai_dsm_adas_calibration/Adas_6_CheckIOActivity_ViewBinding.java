/*
 * Binds Adas_6_CheckIOActivity's status text and its three buttons from the layout into the
 * activity's fields. Clicks on every button are routed to onViewClicked through debouncing
 * listeners. The button views are also kept in this object's own fields, so unbind can detach
 * their listeners and release the activity.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Adas_6_CheckIOActivity_ViewBinding implements Unbinder {
    private Adas_6_CheckIOActivity target;

    private View view7f08008e;
    private View view7f0800b8;
    private View view7f0800a2;

    public Adas_6_CheckIOActivity_ViewBinding(Adas_6_CheckIOActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Adas_6_CheckIOActivity_ViewBinding(final Adas_6_CheckIOActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mTextIoStatus = Utils.findRequiredViewAsType(source, R.id.text_io_status, "field 'mTextIoStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        view7f08008e = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onViewClicked.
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
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        view7f0800a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works once; a second call throws, because target has already been cleared.
        Adas_6_CheckIOActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextIoStatus = null;
        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;

        // Removing the listeners stops the buttons from holding a reference to the activity
        // through the anonymous classes.
        view7f08008e.setOnClickListener(null);
        view7f08008e = null;
        view7f0800b8.setOnClickListener(null);
        view7f0800b8 = null;
        view7f0800a2.setOnClickListener(null);
        view7f0800a2 = null;
    }
}
