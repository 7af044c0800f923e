/*
 * Binds the ipc_switch layout, a LinearLayout root holding two Buttons and two FrameLayouts. The
 * inflate methods build the view tree and pass it to bind. bind finds each of the four views by ID
 * and builds the binding only if none is absent. The fields are final and are set once, in the
 * private constructor.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class IpcSwitchBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ipcBindCancelBtn;

  @NonNull
  public final Button ipcBindOkBtn;

  /**
   * Typed as a FrameLayout, matching the findViewById result it is assigned from.
   */
  @NonNull
  public final FrameLayout ipcBindProgressBar;

  @NonNull
  public final FrameLayout ipcSwitchContainer;

  /**
   * Reached only through bind, after all four lookups have returned non-null.
   */
  private IpcSwitchBinding(@NonNull LinearLayout rootView, @NonNull Button ipcBindCancelBtn,
      @NonNull Button ipcBindOkBtn, @NonNull FrameLayout ipcBindProgressBar,
      @NonNull FrameLayout ipcSwitchContainer) {
    this.rootView = rootView;
    this.ipcBindCancelBtn = ipcBindCancelBtn;
    this.ipcBindOkBtn = ipcBindOkBtn;
    this.ipcBindProgressBar = ipcBindProgressBar;
    this.ipcSwitchContainer = ipcSwitchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpcSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpcSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root out of parent here, while parent still supplies the LayoutParams; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.ipc_switch, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpcSwitchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a failed lookup leaves it naming the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ipc_bind_cancel_btn;
      Button ipcBindCancelBtn = rootView.findViewById(R.id.ipc_bind_cancel_btn);
      if (ipcBindCancelBtn == null) {
        break missingId;
      }

      id = R.id.ipc_bind_ok_btn;
      Button ipcBindOkBtn = rootView.findViewById(R.id.ipc_bind_ok_btn);
      if (ipcBindOkBtn == null) {
        break missingId;
      }

      id = R.id.ipc_bind_progressBar;
      FrameLayout ipcBindProgressBar = rootView.findViewById(R.id.ipc_bind_progressBar);
      if (ipcBindProgressBar == null) {
        break missingId;
      }

      id = R.id.ipc_switch_container;
      FrameLayout ipcSwitchContainer = rootView.findViewById(R.id.ipc_switch_container);
      if (ipcSwitchContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new IpcSwitchBinding((LinearLayout) rootView, ipcBindCancelBtn, ipcBindOkBtn,
          ipcBindProgressBar, ipcSwitchContainer);
    }
    // Example: without ipc_bind_ok_btn, id holds R.id.ipc_bind_ok_btn, and the message reports
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
