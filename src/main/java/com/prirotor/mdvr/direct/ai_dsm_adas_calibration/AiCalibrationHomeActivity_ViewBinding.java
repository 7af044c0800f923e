/*
 * Connects AiCalibrationHomeActivity's fourteen buttons to its layout and routes every click on
 * them to the activity's single onViewClicked method. The constructor looks up each button by id,
 * stores it in the activity's field, keeps its own reference to the view, and attaches a
 * debouncing click listener. unbind reverses this: it clears the activity's fields, detaches every
 * listener, and drops its own references. After unbind, the binding can't be used again.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class AiCalibrationHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks the binding as already released.
   */
  private AiCalibrationHomeActivity target;

  /**
   * These view fields each hold one bound button, so unbind can detach its listener even after the
   * activity's own fields have been set to null. Each button's pairing is shown where the field is
   * assigned in the constructor.
   */
  private View view7f080068;

  private View view7f080089;

  private View view7f080094;

  private View view7f08007a;

  private View view7f08008e;

  private View view7f08008b;

  private View view7f080076;

  private View view7f080078;

  private View view7f0800f1;

  private View view7f080077;

  private View view7f080079;

  private View view7f08008a;

  private View view7f080067;

  private View view7f080069;

  public AiCalibrationHomeActivity_ViewBinding(AiCalibrationHomeActivity target) {
    // This overload uses the window's decor view as the search root. The activity's content view
    // therefore has to be set before it is called, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AiCalibrationHomeActivity_ViewBinding(final AiCalibrationHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string is
    // used in that error message to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    // castView checks that the view is a Button and stores it in the activity's field. A different
    // widget type under this id raises an error instead of a bad cast later.
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view7f08008e = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not start the same calibration screen twice. Every button passes the clicked view
    // on, and onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_adas, "field 'mBtnAdas' and method 'onViewClicked'");
    target.mBtnAdas = Utils.castView(view, R.id.btn_adas, "field 'mBtnAdas'", Button.class);
    view7f080069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dsm, "field 'mBtnDsm' and method 'onViewClicked'");
    target.mBtnDsm = Utils.castView(view, R.id.btn_dsm, "field 'mBtnDsm'", Button.class);
    view7f08008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bsd, "field 'mBtnBsd' and method 'onViewClicked'");
    target.mBtnBsd = Utils.castView(view, R.id.btn_bsd, "field 'mBtnBsd'", Button.class);
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_c34, "field 'mBtnC34' and method 'onViewClicked'");
    target.mBtnC34 = Utils.castView(view, R.id.btn_c34, "field 'mBtnC34'", Button.class);
    view7f08007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_huanwei, "field 'mBtnHuanwei' and method 'onViewClicked'");
    target.mBtnHuanwei = Utils.castView(view, R.id.btn_huanwei, "field 'mBtnHuanwei'", Button.class);
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4_dots, "field 'mBtn4Dots' and method 'onViewClicked'");
    target.mBtn4Dots = Utils.castView(view, R.id.btn_4_dots, "field 'mBtn4Dots'", Button.class);
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_driver_regist, "field 'mBtnDriverRegist' and method 'onViewClicked'");
    target.mBtnDriverRegist = Utils.castView(view, R.id.btn_driver_regist, "field 'mBtnDriverRegist'", Button.class);
    view7f080089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_c27, "field 'mBtnC27' and method 'onViewClicked'");
    target.mBtnC27 = Utils.castView(view, R.id.btn_c27, "field 'mBtnC27'", Button.class);
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yuntai, "field 'mBtnYunTai' and method 'onViewClicked'");
    target.mBtnYunTai = Utils.castView(view, R.id.btn_yuntai, "field 'mBtnYunTai'", Button.class);
    view7f0800f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bus_parking, "field 'mBtnBusParking' and method 'onViewClicked'");
    target.mBtnBusParking = Utils.castView(view, R.id.btn_bus_parking, "field 'mBtnBusParking'", Button.class);
    view7f080077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_c28, "field 'mBtn718C28' and method 'onViewClicked'");
    target.mBtn718C28 = Utils.castView(view, R.id.btn_c28, "field 'mBtn718C28'", Button.class);
    view7f080079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The DSC button is bound and given a listener even when initViews later hides it. A hidden
    // button simply receives no clicks.
    view = Utils.findRequiredView(source, R.id.btn_dsc, "field 'mBtnDSC' and method 'onViewClicked'");
    target.mBtnDSC = Utils.castView(view, R.id.btn_dsc, "field 'mBtnDSC'", Button.class);
    view7f08008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1062_c28, "field 'mBtn1062C28' and method 'onViewClicked'");
    target.mBtn1062C28 = Utils.castView(view, R.id.btn_1062_c28, "field 'mBtn1062C28'", Button.class);
    view7f080067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiCalibrationHomeActivity target = this.target;
    // Calling unbind a second time fails here, because the line after this check has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping references to views after unbinding.
    target.mBtnExit = null;
    target.mBtnAdas = null;
    target.mBtnDsm = null;
    target.mBtnBsd = null;
    target.mBtnC34 = null;
    target.mBtnHuanwei = null;
    target.mBtn4Dots = null;
    target.mBtnDriverRegist = null;
    target.mBtnC27 = null;
    target.mBtnYunTai = null;
    target.mBtnBusParking = null;
    target.mBtn718C28 = null;
    target.mBtnDSC = null;
    target.mBtn1062C28 = null;

    // Removing each listener releases the anonymous listener objects, which hold the activity as
    // target. The view references are cleared afterwards.
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f080089.setOnClickListener(null);
    view7f080089 = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
    view7f080067.setOnClickListener(null);
    view7f080067 = null;
  }
}
