/*
 * Inflates or wraps a layout whose root is a LinearLayout and looks up nine descendant views by
 * ID, keeping each in a public final field so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, the single place where views are found and checked; the private
 * constructor only stores what bind found. The caller keeps the returned object while it uses the
 * views and places getRoot's view into a window or parent. No state is shared between instances,
 * and every call to bind builds a new object.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileOperationsTakepicBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that class; getRoot is
   * the only way out.
   */
  private final LinearLayout rootView;

  public final Button btnSetCarnumber;

  public final Button btnTakepicPicture;

  public final Button btnTakepicReturn;

  public final Button btnTakepicTakepic;

  public final SurfaceView cameraSurfaceView;

  public final RelativeLayout frameLayout;

  public final ConstraintLayout layoutConstraint;

  public final TextView textCarNumber;

  public final View viewFocus;

  private DeviceProfileOperationsTakepicBinding(LinearLayout rootView,
      Button btnSetCarnumber, Button btnTakepicPicture,
      Button btnTakepicReturn, Button btnTakepicTakepic,
      SurfaceView cameraSurfaceView, RelativeLayout frameLayout,
      ConstraintLayout layoutConstraint, TextView textCarNumber,
      View viewFocus) {
    this.rootView = rootView;
    this.btnSetCarnumber = btnSetCarnumber;
    this.btnTakepicPicture = btnTakepicPicture;
    this.btnTakepicReturn = btnTakepicReturn;
    this.btnTakepicTakepic = btnTakepicTakepic;
    this.cameraSurfaceView = cameraSurfaceView;
    this.frameLayout = frameLayout;
    this.layoutConstraint = layoutConstraint;
    this.textCarNumber = textCarNumber;
    this.viewFocus = viewFocus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams from a container and is left detached.
   */
  public static DeviceProfileOperationsTakepicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceProfileOperationsTakepicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the inflated layout itself rather
    // than parent, which is what bind needs, while parent still supplies LayoutParams; the manual
    // addView then attaches it. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.device_profile_operations_takepic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID in order and stops at the first null, so only that first absent view
   * is named. For example, a layout lacking view_focus passes the eight earlier checks and then
   * throws with a message ending in id/view_focus.
   */
  public static DeviceProfileOperationsTakepicBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_set_carnumber;
      Button btnSetCarnumber = rootView.findViewById(id);
      if (btnSetCarnumber == null) {
        break missingId;
      }

      id = R.id.btn_takepic_picture;
      Button btnTakepicPicture = rootView.findViewById(id);
      if (btnTakepicPicture == null) {
        break missingId;
      }

      id = R.id.btn_takepic_return;
      Button btnTakepicReturn = rootView.findViewById(id);
      if (btnTakepicReturn == null) {
        break missingId;
      }

      id = R.id.btn_takepic_takepic;
      Button btnTakepicTakepic = rootView.findViewById(id);
      if (btnTakepicTakepic == null) {
        break missingId;
      }

      id = R.id.camera_surfaceView;
      SurfaceView cameraSurfaceView = rootView.findViewById(id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layout_constraint;
      ConstraintLayout layoutConstraint = rootView.findViewById(id);
      if (layoutConstraint == null) {
        break missingId;
      }

      id = R.id.text_car_number;
      TextView textCarNumber = rootView.findViewById(id);
      if (textCarNumber == null) {
        break missingId;
      }

      id = R.id.view_focus;
      View viewFocus = rootView.findViewById(id);
      if (viewFocus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all nine
      // views were found.
      return new DeviceProfileOperationsTakepicBinding((LinearLayout) rootView, btnSetCarnumber,
          btnTakepicPicture, btnTakepicReturn, btnTakepicTakepic, cameraSurfaceView, frameLayout,
          layoutConstraint, textCarNumber, viewFocus);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed, since each
    // step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
