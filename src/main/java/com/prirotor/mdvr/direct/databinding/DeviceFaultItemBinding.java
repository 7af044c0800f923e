/*
 * Binds the device_fault_item layout, a LinearLayout root with three buttons and five text views,
 * to typed final fields. inflate creates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind can also be used alone on a root created elsewhere. It checks the
 * three buttons first and then the five text views, and throws a NullPointerException naming the
 * first one it cannot find, so the constructor only receives non-null views.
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

/**
 * Each field is a final view reference filled once by the private constructor, and the class keeps
 * no other state. Binding another inflated root takes a new call to bind.
 */
public final class DeviceFaultItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDeviceFaultCheck;

  public final Button btnDeviceFaultHelp;

  public final Button btnDeviceFaultLook;

  public final TextView tvDeviceFaultCarno;

  public final TextView tvDeviceFaultChipcode;

  public final TextView tvDeviceFaultFaulttype;

  public final TextView tvDeviceFaultLasttime;

  public final TextView tvDeviceFaultNums;

  private DeviceFaultItemBinding(LinearLayout rootView,
      Button btnDeviceFaultCheck, Button btnDeviceFaultHelp,
      Button btnDeviceFaultLook, TextView tvDeviceFaultCarno,
      TextView tvDeviceFaultChipcode, TextView tvDeviceFaultFaulttype,
      TextView tvDeviceFaultLasttime, TextView tvDeviceFaultNums) {
    this.rootView = rootView;
    this.btnDeviceFaultCheck = btnDeviceFaultCheck;
    this.btnDeviceFaultHelp = btnDeviceFaultHelp;
    this.btnDeviceFaultLook = btnDeviceFaultLook;
    this.tvDeviceFaultCarno = tvDeviceFaultCarno;
    this.tvDeviceFaultChipcode = tvDeviceFaultChipcode;
    this.tvDeviceFaultFaulttype = tvDeviceFaultFaulttype;
    this.tvDeviceFaultLasttime = tvDeviceFaultLasttime;
    this.tvDeviceFaultNums = tvDeviceFaultNums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and stays
   * detached.
   */
  public static DeviceFaultItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the root view itself while parent still
   * supplies layout params. addView attaches the root only when attachToParent is true, which then
   * requires a non-null parent.
   */
  public static DeviceFaultItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_fault_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceFaultItemBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Lookups go btn_device_fault_check, btn_device_fault_help, btn_device_fault_look, then the
    // tv_device_fault_* text views. A layout missing both btn_device_fault_look and
    // tv_device_fault_nums reports btn_device_fault_look.
    missingId: {
      id = R.id.btn_device_fault_check;
      Button btnDeviceFaultCheck = (Button) rootView.findViewById(id);
      if (btnDeviceFaultCheck == null) {
        break missingId;
      }

      id = R.id.btn_device_fault_help;
      Button btnDeviceFaultHelp = (Button) rootView.findViewById(id);
      if (btnDeviceFaultHelp == null) {
        break missingId;
      }

      id = R.id.btn_device_fault_look;
      Button btnDeviceFaultLook = (Button) rootView.findViewById(id);
      if (btnDeviceFaultLook == null) {
        break missingId;
      }

      // Each text view is cast to TextView, so any TextView subclass in the layout is accepted. A
      // view of another type throws ClassCastException instead of the missing-view error.
      id = R.id.tv_device_fault_carno;
      TextView tvDeviceFaultCarno = (TextView) rootView.findViewById(id);
      if (tvDeviceFaultCarno == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_chipcode;
      TextView tvDeviceFaultChipcode = (TextView) rootView.findViewById(id);
      if (tvDeviceFaultChipcode == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_faulttype;
      TextView tvDeviceFaultFaulttype = (TextView) rootView.findViewById(id);
      if (tvDeviceFaultFaulttype == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_lasttime;
      TextView tvDeviceFaultLasttime = (TextView) rootView.findViewById(id);
      if (tvDeviceFaultLasttime == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_nums;
      TextView tvDeviceFaultNums = (TextView) rootView.findViewById(id);
      if (tvDeviceFaultNums == null) {
        break missingId;
      }

      // All eight child arguments are Buttons or TextViews, so their positions must follow the
      // constructor exactly. A swap among same-typed views would still compile and attach the
      // wrong view to a field.
      return new DeviceFaultItemBinding((LinearLayout) rootView, btnDeviceFaultCheck,
          btnDeviceFaultHelp, btnDeviceFaultLook, tvDeviceFaultCarno, tvDeviceFaultChipcode,
          tvDeviceFaultFaulttype, tvDeviceFaultLasttime, tvDeviceFaultNums);
    }
    // Reached only through a break. getResourceName gives the full resource name of the id left in
    // id, and the exception carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
