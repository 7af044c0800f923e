/*
 * Connects HuanweiCalibrationHomeActivity's buttons and wrapper layout to views found by id in a
 * source view. Six buttons get click listeners that forward to onViewClicked. The trash collection
 * button and layoutWrap are only stored, so taps on them are not routed. unbind clears every
 * stored field and listener and may be called only once.
 */
package com.prirotor.mdvr.direct.trash;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class HuanweiCalibrationHomeActivity_ViewBinding implements Unbinder {
    private HuanweiCalibrationHomeActivity target;

    private View view2131230862;
    private View view2131230905;
    private View view2131230871;
    private View view2131230906;
    private View view2131230863;
    private View view2131230953;

    public HuanweiCalibrationHomeActivity_ViewBinding(HuanweiCalibrationHomeActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public HuanweiCalibrationHomeActivity_ViewBinding(final HuanweiCalibrationHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if an id is missing, so each of these ids must be present in the
        // layout the activity inflates.
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        view2131230862 = view;
        // Debouncing drops a tap that follows another before the main thread has moved on, so one
        // double tap cannot open a calibration screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_rcs is held as mBtnTrashDump; onViewClicked maps this id to
        // TrashRcsCalibrationActivity.
        view = Utils.findRequiredView(source, R.id.btn_rcs, "field 'mBtnTrashDump' and method 'onViewClicked'");
        target.mBtnTrashDump = Utils.castView(view, R.id.btn_rcs, "field 'mBtnTrashDump'", Button.class);
        view2131230905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This listener forwards to onViewClicked, which has no case for btn_kitchen_waste, so the
        // tap starts nothing.
        view = Utils.findRequiredView(source, R.id.btn_kitchen_waste, "field 'mBtnKitchenWaste' and method 'onViewClicked'");
        target.mBtnKitchenWaste = Utils.castView(view, R.id.btn_kitchen_waste, "field 'mBtnKitchenWaste'", Button.class);
        view2131230871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_rcsp is held as mBtnPassenger and opens TrashRcspCalibrationActivity through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_rcsp, "field 'mBtnPassenger' and method 'onViewClicked'");
        target.mBtnPassenger = Utils.castView(view, R.id.btn_rcsp, "field 'mBtnPassenger'", Button.class);
        view2131230906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_face_capture, "field 'mBtnFaceCapture' and method 'onViewClicked'");
        target.mBtnFaceCapture = Utils.castView(view, R.id.btn_face_capture, "field 'mBtnFaceCapture'", Button.class);
        view2131230863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_trash_overflow, "field 'mBtnTrashOverflow' and method 'onViewClicked'");
        target.mBtnTrashOverflow = Utils.castView(view, R.id.btn_trash_overflow, "field 'mBtnTrashOverflow'", Button.class);
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Taken as a plain View, since the activity only toggles its visibility.
        target.layoutWrap = Utils.findRequiredView(source, R.id.wrap_layout, "field 'layoutWrap'");
        // Bound without a listener; the activity only changes its visibility.
        target.mBtnTrashCollection = Utils.findRequiredViewAsType(source, R.id.btn_trash_collection, "field 'mBtnTrashCollection'", Button.class);
    }

    @Override
    public void unbind() {
        HuanweiCalibrationHomeActivity target = this.target;
        // Throws on a second call, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnExit = null;
        target.mBtnTrashDump = null;
        target.mBtnKitchenWaste = null;
        target.mBtnPassenger = null;
        target.mBtnFaceCapture = null;
        target.mBtnTrashOverflow = null;
        target.layoutWrap = null;
        target.mBtnTrashCollection = null;

        // Detaching the listeners, after the fields are nulled, releases their references to the
        // activity.
        view2131230862.setOnClickListener(null);
        view2131230862 = null;
        view2131230905.setOnClickListener(null);
        view2131230905 = null;
        view2131230871.setOnClickListener(null);
        view2131230871 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131230863.setOnClickListener(null);
        view2131230863 = null;
        view2131230953.setOnClickListener(null);
        view2131230953 = null;

    }
}
