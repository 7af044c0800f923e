/*
 * Builds the pop_fault_location layout, a ScrollView with five TextViews (tv_platform_altitude,
 * tv_platform_direction, tv_platform_latitude, tv_platform_longitude, tv_platform_speed), and
 * exposes typed references to them. Both inflate overloads end in bind, which finds each child by
 * id once and passes them to the private constructor. Callers then use the public final fields
 * instead of repeated lookups. If any of the five ids is absent, bind throws instead of returning
 * a partial binding.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class PopFaultLocationBinding implements ViewBinding {
  /**
   * getRoot returns this view, which must be the ScrollView at the top of the layout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvPlatformAltitude;

  @NonNull
  public final TextView tvPlatformDirection;

  @NonNull
  public final TextView tvPlatformLatitude;

  @NonNull
  public final TextView tvPlatformLongitude;

  @NonNull
  public final TextView tvPlatformSpeed;

  /**
   * Private, so every instance comes from bind after all five views were found.
   */
  private PopFaultLocationBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvPlatformAltitude, @NonNull TextView tvPlatformDirection,
      @NonNull TextView tvPlatformLatitude, @NonNull TextView tvPlatformLongitude,
      @NonNull TextView tvPlatformSpeed) {
    this.rootView = rootView;
    this.tvPlatformAltitude = tvPlatformAltitude;
    this.tvPlatformDirection = tvPlatformDirection;
    this.tvPlatformLatitude = tvPlatformLatitude;
    this.tvPlatformLongitude = tvPlatformLongitude;
    this.tvPlatformSpeed = tvPlatformSpeed;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFaultLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFaultLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own ScrollView rather than the
    // parent. A non-null parent still supplies layout params, and the attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.pop_fault_location, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFaultLocationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below, with id still holding the id that was being
    // searched for.
    missingId: {
      id = R.id.tv_platform_altitude;
      TextView tvPlatformAltitude = rootView.findViewById(id);
      if (tvPlatformAltitude == null) {
        break missingId;
      }

      id = R.id.tv_platform_direction;
      TextView tvPlatformDirection = rootView.findViewById(id);
      if (tvPlatformDirection == null) {
        break missingId;
      }

      id = R.id.tv_platform_latitude;
      TextView tvPlatformLatitude = rootView.findViewById(id);
      if (tvPlatformLatitude == null) {
        break missingId;
      }

      id = R.id.tv_platform_longitude;
      TextView tvPlatformLongitude = rootView.findViewById(id);
      if (tvPlatformLongitude == null) {
        break missingId;
      }

      id = R.id.tv_platform_speed;
      TextView tvPlatformSpeed = rootView.findViewById(id);
      if (tvPlatformSpeed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even when all five
      // children exist.
      return new PopFaultLocationBinding((ScrollView) rootView, tvPlatformAltitude,
          tvPlatformDirection, tvPlatformLatitude, tvPlatformLongitude, tvPlatformSpeed);
    }
    // Example: if tv_platform_latitude is absent, two lookups pass and id stays at
    // R.id.tv_platform_latitude. The message then ends with that id's full
    // package:id/tv_platform_latitude name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
