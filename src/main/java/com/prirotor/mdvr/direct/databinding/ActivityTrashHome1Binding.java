/*
 * Binds activity_trash_home_1: seven buttons plus a Guideline, a TextView and a WrapLinesLayout
 * under a root ConstraintLayout. inflate produces the view tree, and bind resolves the ten child
 * ids in a fixed order. bind builds the holder, whose fields are all final, only when every child
 * is present; otherwise it throws a NullPointerException naming the first missing id. The root is
 * held only in the private rootView and is exposed through getRoot.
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
import com.prirotor.mdvr.direct.view.WrapLinesLayout;

public final class ActivityTrashHome1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnFaceCapture;

  @NonNull
  public final Button btnKitchenWaste;

  @NonNull
  public final Button btnRcs;

  @NonNull
  public final Button btnRcsp;

  @NonNull
  public final Button btnTrashCollection;

  @NonNull
  public final Button btnTrashOverflow;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text;

  @NonNull
  public final WrapLinesLayout wrapLayout;

  /**
   * Private; bind supplies all ten children plus the root after checking each for null.
   */
  private ActivityTrashHome1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnFaceCapture, @NonNull Button btnKitchenWaste, @NonNull Button btnRcs,
      @NonNull Button btnRcsp, @NonNull Button btnTrashCollection,
      @NonNull Button btnTrashOverflow, @NonNull Guideline guideline, @NonNull TextView text,
      @NonNull WrapLinesLayout wrapLayout) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnFaceCapture = btnFaceCapture;
    this.btnKitchenWaste = btnKitchenWaste;
    this.btnRcs = btnRcs;
    this.btnRcsp = btnRcsp;
    this.btnTrashCollection = btnTrashCollection;
    this.btnTrashOverflow = btnTrashOverflow;
    this.guideline = guideline;
    this.text = text;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashHome1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attaching is asked for, it is done by the addView
    // call below. So attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_trash_home_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashHome1Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so leaving this block early carries the missing view's id
    // to the error path and skips the remaining lookups.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_face_capture;
      Button btnFaceCapture = rootView.findViewById(id);
      if (btnFaceCapture == null) {
        break missingId;
      }

      id = R.id.btn_kitchen_waste;
      Button btnKitchenWaste = rootView.findViewById(id);
      if (btnKitchenWaste == null) {
        break missingId;
      }

      id = R.id.btn_rcs;
      Button btnRcs = rootView.findViewById(id);
      if (btnRcs == null) {
        break missingId;
      }

      id = R.id.btn_rcsp;
      Button btnRcsp = rootView.findViewById(id);
      if (btnRcsp == null) {
        break missingId;
      }

      id = R.id.btn_trash_collection;
      Button btnTrashCollection = rootView.findViewById(id);
      if (btnTrashCollection == null) {
        break missingId;
      }

      id = R.id.btn_trash_overflow;
      Button btnTrashOverflow = rootView.findViewById(id);
      if (btnTrashOverflow == null) {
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

      id = R.id.wrap_layout;
      // The assignment casts to WrapLinesLayout, so a view with this id of another class fails
      // with ClassCastException, not the missing-id message.
      WrapLinesLayout wrapLayout = rootView.findViewById(id);
      if (wrapLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails after
      // every child was already found.
      return new ActivityTrashHome1Binding((ConstraintLayout) rootView, btnExit, btnFaceCapture,
          btnKitchenWaste, btnRcs, btnRcsp, btnTrashCollection, btnTrashOverflow, guideline, text,
          wrapLayout);
    }
    // Reached only by break. For example, if btn_rcsp is missing, the four earlier buttons were
    // found, and the message ends with btn_rcsp's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
