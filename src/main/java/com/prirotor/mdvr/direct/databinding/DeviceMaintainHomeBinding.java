/*
 * Wraps the device_maintain_home layout, whose LinearLayout root holds buttons, list views, text
 * views and a section bound by its own DeviceProfileOperationsChannelCaptureBinding. inflate
 * builds the tree and hands the root to bind, which looks up sixteen child views in a fixed order
 * and stores them in final fields. The section is found like any other view and then passed to the
 * nested binding's bind, so callers reach its views through layoutScreensnot. Any lookup that
 * returns null ends bind with an exception naming that id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class DeviceMaintainHomeBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOperatesMaintainTakePicture;

  @NonNull
  public final Button btnOperationsCameraSnot;

  @NonNull
  public final Button btnOperationsDevicesVerify;

  @NonNull
  public final Button btnOperationsExportMaintainRecord;

  @NonNull
  public final Button btnOperationsMaintainComplete;

  /**
   * Typed as TextView, so a Button or any other TextView subclass carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView btnOperationsMaintainLogin;

  @NonNull
  public final LinearLayout layFaultList;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Holds a second binding object rather than a view. That class's bind builds it from the view
   * found under layout_screensnot.
   */
  @NonNull
  public final DeviceProfileOperationsChannelCaptureBinding layoutScreensnot;

  @NonNull
  public final ListView listviewFault;

  @NonNull
  public final ListView listviewVideo;

  @NonNull
  public final ListView lvDeviceVerifyMemoryStatus;

  @NonNull
  public final TextView tvDeviceVerifyVideoStatus;

  @NonNull
  public final TextView tvNotFault;

  @NonNull
  public final TextView tvStandardNotFault;

  @NonNull
  public final TextView tvV232DoesNotSupportPromptWords;

  /**
   * Private. Only bind calls it, after every lookup has returned a non-null view.
   */
  private DeviceMaintainHomeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOperatesMaintainTakePicture, @NonNull Button btnOperationsCameraSnot,
      @NonNull Button btnOperationsDevicesVerify,
      @NonNull Button btnOperationsExportMaintainRecord,
      @NonNull Button btnOperationsMaintainComplete, @NonNull TextView btnOperationsMaintainLogin,
      @NonNull LinearLayout layFaultList, @NonNull LinearLayout layoutMain,
      @NonNull DeviceProfileOperationsChannelCaptureBinding layoutScreensnot,
      @NonNull ListView listviewFault, @NonNull ListView listviewVideo,
      @NonNull ListView lvDeviceVerifyMemoryStatus, @NonNull TextView tvDeviceVerifyVideoStatus,
      @NonNull TextView tvNotFault, @NonNull TextView tvStandardNotFault,
      @NonNull TextView tvV232DoesNotSupportPromptWords) {
    this.rootView = rootView;
    this.btnOperatesMaintainTakePicture = btnOperatesMaintainTakePicture;
    this.btnOperationsCameraSnot = btnOperationsCameraSnot;
    this.btnOperationsDevicesVerify = btnOperationsDevicesVerify;
    this.btnOperationsExportMaintainRecord = btnOperationsExportMaintainRecord;
    this.btnOperationsMaintainComplete = btnOperationsMaintainComplete;
    this.btnOperationsMaintainLogin = btnOperationsMaintainLogin;
    this.layFaultList = layFaultList;
    this.layoutMain = layoutMain;
    this.layoutScreensnot = layoutScreensnot;
    this.listviewFault = listviewFault;
    this.listviewVideo = listviewVideo;
    this.lvDeviceVerifyMemoryStatus = lvDeviceVerifyMemoryStatus;
    this.tvDeviceVerifyVideoStatus = tvDeviceVerifyVideoStatus;
    this.tvNotFault = tvNotFault;
    this.tvStandardNotFault = tvStandardNotFault;
    this.tvV232DoesNotSupportPromptWords = tvV232DoesNotSupportPromptWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMaintainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMaintainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params. addView below
    // attaches the root, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_maintain_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMaintainHomeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block. id is reassigned before each lookup, so
    // after a break it holds exactly the id that returned null.
    missingId: {
      id = R.id.btn_operates_maintain_take_picture;
      Button btnOperatesMaintainTakePicture = rootView.findViewById(id);
      if (btnOperatesMaintainTakePicture == null) {
        break missingId;
      }

      id = R.id.btn_operations_camera_snot;
      Button btnOperationsCameraSnot = rootView.findViewById(id);
      if (btnOperationsCameraSnot == null) {
        break missingId;
      }

      id = R.id.btn_operations_devices_verify;
      Button btnOperationsDevicesVerify = rootView.findViewById(id);
      if (btnOperationsDevicesVerify == null) {
        break missingId;
      }

      id = R.id.btn_operations_export_maintain_record;
      Button btnOperationsExportMaintainRecord = rootView.findViewById(id);
      if (btnOperationsExportMaintainRecord == null) {
        break missingId;
      }

      id = R.id.btn_operations_maintain_complete;
      Button btnOperationsMaintainComplete = rootView.findViewById(id);
      if (btnOperationsMaintainComplete == null) {
        break missingId;
      }

      id = R.id.btn_operations_maintain_login;
      // The declared type decides the cast applied to findViewById's result. A view with this id
      // that is not a TextView throws ClassCastException here rather than yielding null.
      TextView btnOperationsMaintainLogin = rootView.findViewById(id);
      if (btnOperationsMaintainLogin == null) {
        break missingId;
      }

      id = R.id.lay_fault_list;
      LinearLayout layFaultList = rootView.findViewById(id);
      if (layFaultList == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_screensnot;
      // Fetched as a plain View because only the nested binding below needs its concrete type.
      View layoutScreensnot = rootView.findViewById(id);
      if (layoutScreensnot == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups before the remaining ones here. If it throws, its
      // exception propagates and the later ids are never checked.
      DeviceProfileOperationsChannelCaptureBinding binding_layoutScreensnot = DeviceProfileOperationsChannelCaptureBinding.bind(layoutScreensnot);

      id = R.id.listview_fault;
      ListView listviewFault = rootView.findViewById(id);
      if (listviewFault == null) {
        break missingId;
      }

      id = R.id.listview_video;
      ListView listviewVideo = rootView.findViewById(id);
      if (listviewVideo == null) {
        break missingId;
      }

      id = R.id.lv_device_verify_memory_status;
      ListView lvDeviceVerifyMemoryStatus = rootView.findViewById(id);
      if (lvDeviceVerifyMemoryStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_verify_video_status;
      TextView tvDeviceVerifyVideoStatus = rootView.findViewById(id);
      if (tvDeviceVerifyVideoStatus == null) {
        break missingId;
      }

      id = R.id.tv_not_fault;
      TextView tvNotFault = rootView.findViewById(id);
      if (tvNotFault == null) {
        break missingId;
      }

      id = R.id.tv_standard_not_fault;
      TextView tvStandardNotFault = rootView.findViewById(id);
      if (tvStandardNotFault == null) {
        break missingId;
      }

      id = R.id.tv_v232_does_not_support_prompt_words;
      TextView tvV232DoesNotSupportPromptWords = rootView.findViewById(id);
      if (tvV232DoesNotSupportPromptWords == null) {
        break missingId;
      }

      // The cast requires the root of device_maintain_home to be a LinearLayout. It happens only
      // after all sixteen lookups and the nested bind have succeeded.
      return new DeviceMaintainHomeBinding((LinearLayout) rootView, btnOperatesMaintainTakePicture,
          btnOperationsCameraSnot, btnOperationsDevicesVerify, btnOperationsExportMaintainRecord,
          btnOperationsMaintainComplete, btnOperationsMaintainLogin, layFaultList, layoutMain,
          binding_layoutScreensnot, listviewFault, listviewVideo, lvDeviceVerifyMemoryStatus,
          tvDeviceVerifyVideoStatus, tvNotFault, tvStandardNotFault,
          tvV232DoesNotSupportPromptWords);
    }
    // Example: if tv_not_fault is absent, the block breaks with id equal to R.id.tv_not_fault, and
    // the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
