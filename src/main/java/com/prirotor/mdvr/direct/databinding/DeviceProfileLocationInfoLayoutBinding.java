/*
 * Wraps one inflated layout whose root is a ConstraintLayout, holding typed references to a title
 * row, a table and seven TextViews inside it. The inflate overloads build the view tree from one
 * layout resource and pass it to bind. bind finds each child by ID in declaration order and stops
 * at the first that is absent; otherwise it constructs the immutable holder. getRoot hands back
 * the same root that bind received.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileLocationInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TableRow layoutTitle;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textHeightAngle;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textLocationAngle;

  @NonNull
  public final TextView textSnr;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView total;

  private DeviceProfileLocationInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableRow layoutTitle, @NonNull TableLayout tableLayout, @NonNull TextView text1,
      @NonNull TextView textHeightAngle, @NonNull TextView textId,
      @NonNull TextView textLocationAngle, @NonNull TextView textSnr, @NonNull TextView textType,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tableLayout = tableLayout;
    this.text1 = text1;
    this.textHeightAngle = textHeightAngle;
    this.textId = textId;
    this.textLocationAngle = textLocationAngle;
    this.textSnr = textSnr;
    this.textType = textType;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileLocationInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the inflated root gets no parent-derived layout
    // parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileLocationInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and applied by hand below. This way the binding
    // always wraps the inflated root itself rather than the parent, which inflate would return if
    // it attached the view.
    View root = inflater.inflate(R.layout.device_profile_location_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileLocationInfoLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.layout_title;
      // findViewById matches descendants at any depth, not only direct children of the root.
      TableRow layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_height_angle;
      TextView textHeightAngle = rootView.findViewById(id);
      if (textHeightAngle == null) {
        break missingId;
      }

      id = R.id.text_id;
      TextView textId = rootView.findViewById(id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.text_location_angle;
      TextView textLocationAngle = rootView.findViewById(id);
      if (textLocationAngle == null) {
        break missingId;
      }

      id = R.id.text_snr;
      TextView textSnr = rootView.findViewById(id);
      if (textSnr == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new DeviceProfileLocationInfoLayoutBinding((ConstraintLayout) rootView, layoutTitle,
          tableLayout, text1, textHeightAngle, textId, textLocationAngle, textSnr, textType, total);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the first absent view. For example, it names text_1 when layout_title and tableLayout exist
    // but text_1 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
