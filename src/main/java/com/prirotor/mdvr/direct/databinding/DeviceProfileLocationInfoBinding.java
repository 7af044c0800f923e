/*
 * Wraps one inflated layout whose root is a TableRow and keeps direct references to the five
 * TextViews inside it, so callers can reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up each child by ID in a fixed order and
 * builds the instance only if every child is found. Callers that already hold an inflated row can
 * call bind directly, and an instance never changes after construction.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileLocationInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a TableRow rather than a
   * plain View.
   */
  @NonNull
  private final TableRow rootView;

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

  private DeviceProfileLocationInfoBinding(@NonNull TableRow rootView,
      @NonNull TextView textHeightAngle, @NonNull TextView textId,
      @NonNull TextView textLocationAngle, @NonNull TextView textSnr, @NonNull TextView textType) {
    this.rootView = rootView;
    this.textHeightAngle = textHeightAngle;
    this.textId = textId;
    this.textLocationAngle = textLocationAngle;
    this.textSnr = textSnr;
    this.textType = textType;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout parameters without
    // attaching. Attaching happens separately below, so a null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.device_profile_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileLocationInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the root passed to bind is not a TableRow, even when
      // every child was found.
      return new DeviceProfileLocationInfoBinding((TableRow) rootView, textHeightAngle, textId,
          textLocationAngle, textSnr, textType);
    }
    // Reached only through a break, and id still holds the ID of the lookup that failed. For
    // example, a missing text_snr is reported by name, and text_type is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
