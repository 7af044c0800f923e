/*
 * Binds the server_status_item layout, a LinearLayout root with five required text views, to final
 * fields, so callers can fill them without repeating findViewById calls. Both inflate overloads
 * funnel into bind. bind resolves the five views in a fixed order and either returns a fully
 * populated binding or throws before any binding exists.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class ServerStatusItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final @NonNull TextView tvServerStatusCpuShare;

  public final @NonNull TextView tvServerStatusDiskSpace;

  public final @NonNull TextView tvServerStatusPlatform;

  public final @NonNull TextView tvServerStatusServerName;

  public final @NonNull TextView tvServerStatusTakeupMemory;

  /**
   * The constructor is private, so instances come only from bind, which passes it views already
   * checked for null.
   */
  private ServerStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvServerStatusCpuShare, @NonNull TextView tvServerStatusDiskSpace,
      @NonNull TextView tvServerStatusPlatform, @NonNull TextView tvServerStatusServerName,
      @NonNull TextView tvServerStatusTakeupMemory) {
    this.rootView = rootView;
    this.tvServerStatusCpuShare = tvServerStatusCpuShare;
    this.tvServerStatusDiskSpace = tvServerStatusDiskSpace;
    this.tvServerStatusPlatform = tvServerStatusPlatform;
    this.tvServerStatusServerName = tvServerStatusServerName;
    this.tvServerStatusTakeupMemory = tvServerStatusTakeupMemory;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes are not turned into layout parameters until
   * it is added to a container.
   */
  public static @NonNull ServerStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ServerStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. The false flag keeps LayoutInflater from
    // attaching, and the explicit addView below does that when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.server_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ServerStatusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order. When several views are missing, only the first one reached is
      // named, so tv_server_status_cpu_share wins over the others.
      id = R.id.tv_server_status_cpu_share;
      TextView tvServerStatusCpuShare = rootView.findViewById(id);
      if (tvServerStatusCpuShare == null) {
        break missingId;
      }

      id = R.id.tv_server_status_disk_space;
      TextView tvServerStatusDiskSpace = rootView.findViewById(id);
      if (tvServerStatusDiskSpace == null) {
        break missingId;
      }

      id = R.id.tv_server_status_platform;
      TextView tvServerStatusPlatform = rootView.findViewById(id);
      if (tvServerStatusPlatform == null) {
        break missingId;
      }

      id = R.id.tv_server_status_server_name;
      TextView tvServerStatusServerName = rootView.findViewById(id);
      if (tvServerStatusServerName == null) {
        break missingId;
      }

      id = R.id.tv_server_status_takeup_memory;
      TextView tvServerStatusTakeupMemory = rootView.findViewById(id);
      if (tvServerStatusTakeupMemory == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when all five children were found.
      return new ServerStatusItemBinding((LinearLayout) rootView, tvServerStatusCpuShare,
          tvServerStatusDiskSpace, tvServerStatusPlatform, tvServerStatusServerName,
          tvServerStatusTakeupMemory);
    }
    // This turns the last id tried into its full package:id/entry resource name. For example, if
    // only tv_server_status_platform is absent, the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
