/*
 * Binds Adas_choose_channel_PreviewActivity's video surface, guideline, scroll view, radio group,
 * tip text and three buttons into the activity's fields. The exit, previous and calibration
 * buttons all send clicks to the single onViewClicked method through debouncing listeners. Those
 * three button views are also kept here, so unbind can remove their listeners, clear every bound
 * field and drop the reference to the activity.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class Adas_choose_channel_PreviewActivity_ViewBinding implements Unbinder {
    private Adas_choose_channel_PreviewActivity target;

    private View view7f08008e;
    private View view7f0800b8;
    private View view7f08007b;

    public Adas_choose_channel_PreviewActivity_ViewBinding(Adas_choose_channel_PreviewActivity target) {
        // Searches from the decor view, so this constructor only works after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public Adas_choose_channel_PreviewActivity_ViewBinding(final Adas_choose_channel_PreviewActivity target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws if its id is absent, so the layout must contain all of
        // these ids.
        target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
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
        // The calibration button is stored in mBtnNext. onViewClicked receives it with the id
        // R.id.btn_calibration, so it must handle that id rather than btn_next.
        view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
        view7f08007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The scroll view, radio group and tip text are bound without click handlers, so they are
        // not kept for unbind.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTextTopTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTopTip'", TextView.class);
    }

    @Override
    public void unbind() {
        Adas_choose_channel_PreviewActivity target = this.target;
        if (target == null) {
            // A second unbind throws because target was set to null the first time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoSurfaceView = null;
        target.mGuideline = null;
        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;
        target.mScrollView = null;
        target.mRadioGroup = null;
        target.mTextTopTip = null;

        // Only the three clickable views had listeners, so only they are detached here.
        view7f08008e.setOnClickListener(null);
        view7f08008e = null;
        view7f0800b8.setOnClickListener(null);
        view7f0800b8 = null;
        view7f08007b.setOnClickListener(null);
        view7f08007b = null;
    }
}
