/*
 * Inflates or wraps a layout whose root is a TableRow and collects eight descendants by ID: five
 * TextViews, an ImageView, a LinearLayout and a ProgressBar. Both inflate overloads pass their
 * result to bind, which does every lookup. bind either returns a new instance holding the views or
 * throws on the first ID it cannot find. Instances keep no state beyond their final view
 * references, so a caller creating several rows builds one binding per inflated row.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileStorageInfoItemBinding implements ViewBinding {
  /**
   * getRoot returns this TableRow; it is the view a caller adds to its container.
   */
  private final TableRow rootView;

  public final TextView storageDeviceFormattingErrorInfoTextview;

  public final ImageView storageDeviceFormattingImageview;

  public final LinearLayout storageDeviceFormattingLinearlayout;

  public final ProgressBar storageDeviceFormattingProgressbar;

  public final TextView storageDeviceFormattingScheduleTextview;

  public final TextView storageDeviceNameTextview;

  public final TextView storageDeviceSizeTextview;

  public final TextView storageDeviceStatusTextview;

  private DeviceProfileStorageInfoItemBinding(TableRow rootView,
      TextView storageDeviceFormattingErrorInfoTextview,
      ImageView storageDeviceFormattingImageview,
      LinearLayout storageDeviceFormattingLinearlayout,
      ProgressBar storageDeviceFormattingProgressbar,
      TextView storageDeviceFormattingScheduleTextview,
      TextView storageDeviceNameTextview, TextView storageDeviceSizeTextview,
      TextView storageDeviceStatusTextview) {
    this.rootView = rootView;
    this.storageDeviceFormattingErrorInfoTextview = storageDeviceFormattingErrorInfoTextview;
    this.storageDeviceFormattingImageview = storageDeviceFormattingImageview;
    this.storageDeviceFormattingLinearlayout = storageDeviceFormattingLinearlayout;
    this.storageDeviceFormattingProgressbar = storageDeviceFormattingProgressbar;
    this.storageDeviceFormattingScheduleTextview = storageDeviceFormattingScheduleTextview;
    this.storageDeviceNameTextview = storageDeviceNameTextview;
    this.storageDeviceSizeTextview = storageDeviceSizeTextview;
    this.storageDeviceStatusTextview = storageDeviceStatusTextview;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated row has no LayoutParams derived from a container and is left
   * detached.
   */
  public static DeviceProfileStorageInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceProfileStorageInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the TableRow itself, which bind needs. A true
    // attachToParent then attaches it by hand and requires parent to be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.device_profile_storage_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight lookups run in declared order and stop at the first null. If the formatting
   * ProgressBar is missing, the message ends in id/storage_device_formatting_progressbar and the
   * last four IDs are never checked.
   */
  public static DeviceProfileStorageInfoItemBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.storage_device_formatting_error_info_textview;
      TextView storageDeviceFormattingErrorInfoTextview = rootView.findViewById(id);
      if (storageDeviceFormattingErrorInfoTextview == null) {
        break missingId;
      }

      id = R.id.storage_device_formatting_imageview;
      ImageView storageDeviceFormattingImageview = rootView.findViewById(id);
      if (storageDeviceFormattingImageview == null) {
        break missingId;
      }

      id = R.id.storage_device_formatting_linearlayout;
      LinearLayout storageDeviceFormattingLinearlayout = rootView.findViewById(id);
      if (storageDeviceFormattingLinearlayout == null) {
        break missingId;
      }

      id = R.id.storage_device_formatting_progressbar;
      ProgressBar storageDeviceFormattingProgressbar = rootView.findViewById(id);
      if (storageDeviceFormattingProgressbar == null) {
        break missingId;
      }

      id = R.id.storage_device_formatting_schedule_textview;
      TextView storageDeviceFormattingScheduleTextview = rootView.findViewById(id);
      if (storageDeviceFormattingScheduleTextview == null) {
        break missingId;
      }

      id = R.id.storage_device_name_textview;
      TextView storageDeviceNameTextview = rootView.findViewById(id);
      if (storageDeviceNameTextview == null) {
        break missingId;
      }

      id = R.id.storage_device_size_textview;
      TextView storageDeviceSizeTextview = rootView.findViewById(id);
      if (storageDeviceSizeTextview == null) {
        break missingId;
      }

      id = R.id.storage_device_status_textview;
      TextView storageDeviceStatusTextview = rootView.findViewById(id);
      if (storageDeviceStatusTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a TableRow, even though every lookup
      // succeeded.
      return new DeviceProfileStorageInfoItemBinding((TableRow) rootView,
          storageDeviceFormattingErrorInfoTextview, storageDeviceFormattingImageview,
          storageDeviceFormattingLinearlayout, storageDeviceFormattingProgressbar,
          storageDeviceFormattingScheduleTextview, storageDeviceNameTextview,
          storageDeviceSizeTextview, storageDeviceStatusTextview);
    }
    // id still holds the failing ID here, since each step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
