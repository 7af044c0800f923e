/*
 * Connects FragmentScreenshotPre to its layout. It looks up the bottom preview view and the
 * return, browse and capture buttons, and wires each button to onPre, onBrowse or onCapture
 * through a debounced click listener. unbind undoes all of this.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentScreenshotPre_ViewBinding extends BasePreFragment_ViewBinding {
    private com.prirotor.mdvr.direct.fragment.FragmentScreenshotPre target;

    private View view7f0800c8;
    private View view7f0800c6;
    private View view7f0800c7;

    public FragmentScreenshotPre_ViewBinding(final com.prirotor.mdvr.direct.fragment.FragmentScreenshotPre target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if its id is missing from the inflated layout.
        target.mBottomPreView = Utils.findRequiredView(source, R.id.pre_view_bottom, "field 'mBottomPreView'");
        View view;
        view = Utils.findRequiredView(source, R.id.btn_screenshot_return, "method 'onPre'");
        view7f0800c8 = view;
        // The debouncing listener ignores repeat clicks that arrive before the main thread has
        // handled the previous one, so a quick double tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPre(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_screenshot_browse, "method 'onBrowse'");
        view7f0800c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBrowse(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_screenshot_capture, "method 'onCapture'");
        view7f0800c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCapture(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentScreenshotPre target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomPreView = null;

        // Removing the listeners stops the buttons from reaching the fragment after unbinding.
        view7f0800c8.setOnClickListener(null);
        view7f0800c8 = null;
        view7f0800c6.setOnClickListener(null);
        view7f0800c6 = null;
        view7f0800c7.setOnClickListener(null);
        view7f0800c7 = null;

        super.unbind();
    }
}
