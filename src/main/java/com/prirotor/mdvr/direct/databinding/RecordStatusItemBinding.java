/*
 * Holds the single required TextView of the record_status_item layout, found under a LinearLayout
 * root. It follows the same inflate-then-bind path as the other bindings here: a missing id throws
 * a NullPointerException that names it.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class RecordStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id tv_record_dialog_channel is also used by RecordDialogItemBinding. Because bind searches
   * only under its own root, the two layouts do not interfere.
   */
  @NonNull
  public final TextView tvRecordDialogChannel;

  private RecordStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecordDialogChannel) {
    this.rootView = rootView;
    this.tvRecordDialogChannel = tvRecordDialogChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which bind needs. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.record_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordStatusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_record_dialog_channel;
      TextView tvRecordDialogChannel = rootView.findViewById(id);
      if (tvRecordDialogChannel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // lookup succeeded.
      return new RecordStatusItemBinding((LinearLayout) rootView, tvRecordDialogChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
