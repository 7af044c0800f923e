/*
 * Gives typed access to the views of the activity_ai_home_1 layout: fourteen buttons, a guideline
 * and a text view under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind. bind looks up each required id in turn and either throws on the first absent one or hands
 * all sixteen views to the private constructor. The resulting fields are final, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAiHome1Binding implements ViewBinding {
  /**
   * The tree's top view, which bind receives rather than finds, so it is never checked against an
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn1062C28;

  @NonNull
  public final Button btn4Dots;

  @NonNull
  public final Button btnAdas;

  @NonNull
  public final Button btnBsd;

  @NonNull
  public final Button btnBusParking;

  @NonNull
  public final Button btnC27;

  @NonNull
  public final Button btnC28;

  @NonNull
  public final Button btnC34;

  @NonNull
  public final Button btnDriverRegist;

  @NonNull
  public final Button btnDsc;

  @NonNull
  public final Button btnDsm;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnHuanwei;

  @NonNull
  public final Button btnYuntai;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ActivityAiHome1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btn1062C28,
      @NonNull Button btn4Dots, @NonNull Button btnAdas, @NonNull Button btnBsd,
      @NonNull Button btnBusParking, @NonNull Button btnC27, @NonNull Button btnC28,
      @NonNull Button btnC34, @NonNull Button btnDriverRegist, @NonNull Button btnDsc,
      @NonNull Button btnDsm, @NonNull Button btnExit, @NonNull Button btnHuanwei,
      @NonNull Button btnYuntai, @NonNull Guideline guideline, @NonNull TextView text) {
    this.rootView = rootView;
    this.btn1062C28 = btn1062C28;
    this.btn4Dots = btn4Dots;
    this.btnAdas = btnAdas;
    this.btnBsd = btnBsd;
    this.btnBusParking = btnBusParking;
    this.btnC27 = btnC27;
    this.btnC28 = btnC28;
    this.btnC34 = btnC34;
    this.btnDriverRegist = btnDriverRegist;
    this.btnDsc = btnDsc;
    this.btnDsm = btnDsm;
    this.btnExit = btnExit;
    this.btnHuanwei = btnHuanwei;
    this.btnYuntai = btnYuntai;
    this.guideline = guideline;
    this.text = text;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching.
   */
  @NonNull
  public static ActivityAiHome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated view, not parent, while a non-null
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_ai_home_1, parent, false);
    // A true flag with a null parent fails on addView, so callers that want the view attached must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, from btn_1062_c28 first to text last, each searching the root and
   * its descendants.
   */
  @NonNull
  public static ActivityAiHome1Binding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_1062_c28;
      Button btn1062C28 = rootView.findViewById(id);
      if (btn1062C28 == null) {
        break missingId;
      }

      id = R.id.btn_4_dots;
      Button btn4Dots = rootView.findViewById(id);
      if (btn4Dots == null) {
        break missingId;
      }

      id = R.id.btn_adas;
      Button btnAdas = rootView.findViewById(id);
      if (btnAdas == null) {
        break missingId;
      }

      id = R.id.btn_bsd;
      Button btnBsd = rootView.findViewById(id);
      if (btnBsd == null) {
        break missingId;
      }

      id = R.id.btn_bus_parking;
      Button btnBusParking = rootView.findViewById(id);
      if (btnBusParking == null) {
        break missingId;
      }

      id = R.id.btn_c27;
      Button btnC27 = rootView.findViewById(id);
      if (btnC27 == null) {
        break missingId;
      }

      id = R.id.btn_c28;
      Button btnC28 = rootView.findViewById(id);
      if (btnC28 == null) {
        break missingId;
      }

      id = R.id.btn_c34;
      Button btnC34 = rootView.findViewById(id);
      if (btnC34 == null) {
        break missingId;
      }

      id = R.id.btn_driver_regist;
      Button btnDriverRegist = rootView.findViewById(id);
      if (btnDriverRegist == null) {
        break missingId;
      }

      id = R.id.btn_dsc;
      Button btnDsc = rootView.findViewById(id);
      if (btnDsc == null) {
        break missingId;
      }

      id = R.id.btn_dsm;
      Button btnDsm = rootView.findViewById(id);
      if (btnDsm == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_huanwei;
      Button btnHuanwei = rootView.findViewById(id);
      if (btnHuanwei == null) {
        break missingId;
      }

      id = R.id.btn_yuntai;
      Button btnYuntai = rootView.findViewById(id);
      if (btnYuntai == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type raises ClassCastException
      // here, after all sixteen ids were found.
      return new ActivityAiHome1Binding((ConstraintLayout) rootView, btn1062C28, btn4Dots, btnAdas,
          btnBsd, btnBusParking, btnC27, btnC28, btnC34, btnDriverRegist, btnDsc, btnDsm, btnExit,
          btnHuanwei, btnYuntai, guideline, text);
    }
    // Only reached through a break: if, say, btn_adas is absent, id still holds R.id.btn_adas and
    // the thirteen later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
