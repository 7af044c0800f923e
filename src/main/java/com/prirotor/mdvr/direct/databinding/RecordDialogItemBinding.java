/*
 * Holds direct references to the six TextViews of the record_dialog_item layout, each a row of
 * text inside a LinearLayout root. The inflate overloads create the layout and pass its root to
 * bind, which finds each id under that root and fails on the first one that is absent. Calling
 * code fills the views through the public final fields.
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

/**
 * The only way to get an instance is through bind, directly or through one of the inflate
 * overloads.
 */
public final class RecordDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecordDialogBitRate;

  @NonNull
  public final TextView tvRecordDialogBootTime;

  @NonNull
  public final TextView tvRecordDialogChannel;

  @NonNull
  public final TextView tvRecordDialogCurrentSetting;

  @NonNull
  public final TextView tvRecordDialogReferenceBitRate;

  @NonNull
  public final TextView tvRecordDialogTime;

  /**
   * The six TextView parameters share one type, so their order must match the call at the end of
   * bind exactly, or views would be silently swapped.
   */
  private RecordDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecordDialogBitRate, @NonNull TextView tvRecordDialogBootTime,
      @NonNull TextView tvRecordDialogChannel, @NonNull TextView tvRecordDialogCurrentSetting,
      @NonNull TextView tvRecordDialogReferenceBitRate, @NonNull TextView tvRecordDialogTime) {
    this.rootView = rootView;
    this.tvRecordDialogBitRate = tvRecordDialogBitRate;
    this.tvRecordDialogBootTime = tvRecordDialogBootTime;
    this.tvRecordDialogChannel = tvRecordDialogChannel;
    this.tvRecordDialogCurrentSetting = tvRecordDialogCurrentSetting;
    this.tvRecordDialogReferenceBitRate = tvRecordDialogReferenceBitRate;
    this.tvRecordDialogTime = tvRecordDialogTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams and nothing is attached.
   */
  @NonNull
  public static RecordDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root, which is what bind must receive. The
    // parent, when given, only supplies LayoutParams until the addView below.
    View root = inflater.inflate(R.layout.record_dialog_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if both
      // tv_record_dialog_bit_rate and tv_record_dialog_time were missing, only bit_rate would be
      // named.
      id = R.id.tv_record_dialog_bit_rate;
      TextView tvRecordDialogBitRate = rootView.findViewById(id);
      if (tvRecordDialogBitRate == null) {
        break missingId;
      }

      id = R.id.tv_record_dialog_boot_time;
      TextView tvRecordDialogBootTime = rootView.findViewById(id);
      if (tvRecordDialogBootTime == null) {
        break missingId;
      }

      id = R.id.tv_record_dialog_channel;
      TextView tvRecordDialogChannel = rootView.findViewById(id);
      if (tvRecordDialogChannel == null) {
        break missingId;
      }

      id = R.id.tv_record_dialog_current_setting;
      TextView tvRecordDialogCurrentSetting = rootView.findViewById(id);
      if (tvRecordDialogCurrentSetting == null) {
        break missingId;
      }

      id = R.id.tv_record_dialog_reference_bit_rate;
      TextView tvRecordDialogReferenceBitRate = rootView.findViewById(id);
      if (tvRecordDialogReferenceBitRate == null) {
        break missingId;
      }

      id = R.id.tv_record_dialog_time;
      TextView tvRecordDialogTime = rootView.findViewById(id);
      if (tvRecordDialogTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and that check
      // happens only after all six lookups have succeeded.
      return new RecordDialogItemBinding((LinearLayout) rootView, tvRecordDialogBitRate,
          tvRecordDialogBootTime, tvRecordDialogChannel, tvRecordDialogCurrentSetting,
          tvRecordDialogReferenceBitRate, tvRecordDialogTime);
    }
    // The name is package-qualified, for example ending in id/tv_record_dialog_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
