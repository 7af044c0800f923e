/*
 * Gives typed access to the views of the ipc_upgrade_list layout. It has the same seven fields and
 * the same lookup order as IpcResetListDialogBinding, but it inflates a different layout resource.
 * The inflate methods build the tree and pass it to bind. bind checks each view by ID and throws
 * naming the first one absent, so no instance exists with a missing field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class IpcUpgradeListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ListView ipcListview;

  @NonNull
  public final CheckBox ipcUpgradeChCbAll;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView textView1;

  /**
   * Runs only from bind, once every view has been found.
   */
  private IpcUpgradeListBinding(@NonNull FrameLayout rootView, @NonNull Button cancelBtn,
      @NonNull ListView ipcListview, @NonNull CheckBox ipcUpgradeChCbAll,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingTv, @NonNull Button okBtn,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ipcListview = ipcListview;
    this.ipcUpgradeChCbAll = ipcUpgradeChCbAll;
    this.loadingLayout = loadingLayout;
    this.loadingTv = loadingTv;
    this.okBtn = okBtn;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpcUpgradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpcUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but left unattached, so it gets parent-made LayoutParams
    // while the layout root itself is returned.
    View root = inflater.inflate(R.layout.ipc_upgrade_list, parent, false);
    // With attachToParent true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpcUpgradeListBinding bind(@NonNull View rootView) {
    // id follows each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      // As in the other list binding, cancel_btn and ok_btn use IDs from com.dx.mdvr.direct.R, and
      // the other IDs come from the imported R.
      id = com.dx.mdvr.direct.R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ipc_listview;
      ListView ipcListview = rootView.findViewById(R.id.ipc_listview);
      if (ipcListview == null) {
        break missingId;
      }

      id = R.id.ipc_upgrade_ch_cb_all;
      CheckBox ipcUpgradeChCbAll = rootView.findViewById(R.id.ipc_upgrade_ch_cb_all);
      if (ipcUpgradeChCbAll == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = rootView.findViewById(R.id.loading_tv);
      if (loadingTv == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.ok_btn;
      Button okBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new IpcUpgradeListBinding((FrameLayout) rootView, cancelBtn, ipcListview,
          ipcUpgradeChCbAll, loadingLayout, loadingTv, okBtn, textView1);
    }
    // Example: if ipc_listview is missing, id equals R.id.ipc_listview at the break, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
