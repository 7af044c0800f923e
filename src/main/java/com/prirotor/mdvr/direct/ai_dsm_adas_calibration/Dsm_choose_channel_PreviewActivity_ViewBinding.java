/*
 * Wires a Dsm_choose_channel_PreviewActivity to its layout in the ButterKnife style. The
 * constructor looks up a preview surface, a guideline, three buttons, a horizontal scroll view, a
 * radio group and a tip text under a root view, and assigns them to the activity. Only the buttons
 * get listeners, and each one forwards to onViewClicked. unbind may run once: it clears the eight
 * fields and detaches the three listeners.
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

public class Dsm_choose_channel_PreviewActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private Dsm_choose_channel_PreviewActivity target;

    /**
     * Only the clickable views are kept here, because unbind needs them to remove listeners.
     */
    private View btnExitView;
    private View btnPreviousView;
    private View btnNextView;

    public Dsm_choose_channel_PreviewActivity_ViewBinding(Dsm_choose_channel_PreviewActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public Dsm_choose_channel_PreviewActivity_ViewBinding(final Dsm_choose_channel_PreviewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or of another type, naming the field in
        // the message.
        target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        btnExitView = view;
        // Every button shares onViewClicked as its handler, so adding a button means handling its
        // id in that method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
        target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        btnPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mBtnNext is bound to the btn_calibration id in this layout.
        view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The scroll view, radio group and tip text only fill fields; none of them gets a listener
        // here.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTextTopTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTopTip'", TextView.class);
    }

    @Override
    public void unbind() {
        Dsm_choose_channel_PreviewActivity target = this.target;
        // Calling unbind twice throws at this point.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so a failure further down still leaves the
        // binding marked as unbound.
        this.target = null;

        target.mVideoSurfaceView = null;
        target.mGuideline = null;
        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;
        // These three fields are released as well, although no listeners were set on them.
        target.mScrollView = null;
        target.mRadioGroup = null;
        target.mTextTopTip = null;

        // Listeners are removed so the views stop holding the activity through the handler
        // closures.
        btnExitView.setOnClickListener(null);
        btnExitView = null;
        btnPreviousView.setOnClickListener(null);
        btnPreviousView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
