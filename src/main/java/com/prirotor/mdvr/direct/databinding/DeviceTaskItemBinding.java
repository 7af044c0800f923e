/*
 * Inflates or wraps a layout whose root is a LinearLayout and resolves seven descendants by ID
 * into public final fields: one Button and six TextViews. The two inflate overloads produce the
 * View and pass it to bind, the only place lookups happen. bind either returns a new instance
 * through the private constructor or throws for the first absent ID. A caller that shows many such
 * layouts makes one binding per inflated view, since an instance keeps only its own view
 * references.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DeviceTaskItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDeviceFaultCheck;

  public final TextView tvDeviceFaultCarno;

  public final TextView tvDeviceFaultChipcode;

  public final TextView tvDeviceFaultCreatetime;

  public final TextView tvDeviceFaultRepairState;

  public final TextView tvDeviceFaultType;

  public final TextView tvMaintainceTaskLookMaintenanceMan;

  private DeviceTaskItemBinding(LinearLayout rootView,
      Button btnDeviceFaultCheck, TextView tvDeviceFaultCarno,
      TextView tvDeviceFaultChipcode, TextView tvDeviceFaultCreatetime,
      TextView tvDeviceFaultRepairState, TextView tvDeviceFaultType,
      TextView tvMaintainceTaskLookMaintenanceMan) {
    this.rootView = rootView;
    this.btnDeviceFaultCheck = btnDeviceFaultCheck;
    this.tvDeviceFaultCarno = tvDeviceFaultCarno;
    this.tvDeviceFaultChipcode = tvDeviceFaultChipcode;
    this.tvDeviceFaultCreatetime = tvDeviceFaultCreatetime;
    this.tvDeviceFaultRepairState = tvDeviceFaultRepairState;
    this.tvDeviceFaultType = tvDeviceFaultType;
    this.tvMaintainceTaskLookMaintenanceMan = tvMaintainceTaskLookMaintenanceMan;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no container LayoutParams and stays detached.
   */
  public static DeviceTaskItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceTaskItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated LinearLayout rather than parent, so bind receives
    // the right view. Attaching then happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the seven lookups in declared order. A missing tv_device_fault_createtime is reported
   * after three successful lookups, and the remaining three IDs are never searched.
   */
  public static DeviceTaskItemBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_device_fault_check;
      Button btnDeviceFaultCheck = rootView.findViewById(id);
      if (btnDeviceFaultCheck == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_carno;
      TextView tvDeviceFaultCarno = rootView.findViewById(id);
      if (tvDeviceFaultCarno == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_chipcode;
      TextView tvDeviceFaultChipcode = rootView.findViewById(id);
      if (tvDeviceFaultChipcode == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_createtime;
      TextView tvDeviceFaultCreatetime = rootView.findViewById(id);
      if (tvDeviceFaultCreatetime == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_repair_state;
      TextView tvDeviceFaultRepairState = rootView.findViewById(id);
      if (tvDeviceFaultRepairState == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_type;
      TextView tvDeviceFaultType = rootView.findViewById(id);
      if (tvDeviceFaultType == null) {
        break missingId;
      }

      id = R.id.tv_maintaince_task_look_maintenance_man;
      TextView tvMaintainceTaskLookMaintenanceMan = rootView.findViewById(id);
      if (tvMaintainceTaskLookMaintenanceMan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DeviceTaskItemBinding((LinearLayout) rootView, btnDeviceFaultCheck,
          tvDeviceFaultCarno, tvDeviceFaultChipcode, tvDeviceFaultCreatetime,
          tvDeviceFaultRepairState, tvDeviceFaultType, tvMaintainceTaskLookMaintenanceMan);
    }
    // id still names the lookup that failed, because each step sets id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
