/*
 * Binds the p2_upgrade_list layout, a FrameLayout root with eight required views, to typed fields.
 * Those views include a ListView, a checkbox, three buttons and two text views. The inflate
 * methods build the tree and pass its root to bind. bind finds each view in turn and, on the first
 * one absent, throws with that view's resource name.
 */
package com.prirotor.mdvr.direct.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

/**
 * Instances come only from bind, so all eight view fields are final and non-null.
 */
public final class P2UpgradeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button okP2TofBtn;

  @NonNull
  public final ListView p2Listview;

  @NonNull
  public final CheckBox p2UpgradeChCbAll;

  @NonNull
  public final TextView textView1;

  private P2UpgradeListBinding(@NonNull FrameLayout rootView, @NonNull Button cancelBtn,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingTv, @NonNull Button okBtn,
      @NonNull Button okP2TofBtn, @NonNull ListView p2Listview, @NonNull CheckBox p2UpgradeChCbAll,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.loadingLayout = loadingLayout;
    this.loadingTv = loadingTv;
    this.okBtn = okBtn;
    this.okP2TofBtn = okP2TofBtn;
    this.p2Listview = p2Listview;
    this.p2UpgradeChCbAll = p2UpgradeChCbAll;
    this.textView1 = textView1;
  }

  /**
   * Returns the root typed as FrameLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root of p2_upgrade_list are not applied until
   * the caller adds the root somewhere.
   */
  @NonNull
  public static P2UpgradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2UpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root is returned rather than the parent. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.p2_upgrade_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Scans the IDs in declaration order, and the first null result ends the scan. Because of this,
   * a layout missing both loading_tv and textView1 reports only loading_tv.
   */
  @NonNull
  public static P2UpgradeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // This ID, like ok_btn below, is read from a different R class than the other IDs.
      // findViewById matches only if that class's value equals the ID the view received in this
      // layout.
      id = com.dx.mdvr.direct.R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.ok_p2_tof_btn;
      Button okP2TofBtn = rootView.findViewById(id);
      if (okP2TofBtn == null) {
        break missingId;
      }

      id = R.id.p2_listview;
      ListView p2Listview = rootView.findViewById(id);
      if (p2Listview == null) {
        break missingId;
      }

      id = R.id.p2_upgrade_ch_cb_all;
      CheckBox p2UpgradeChCbAll = rootView.findViewById(id);
      if (p2UpgradeChCbAll == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only with all eight views found. The cast throws a ClassCastException if the root
      // is not a FrameLayout.
      return new P2UpgradeListBinding((FrameLayout) rootView, cancelBtn, loadingLayout, loadingTv,
          okBtn, okP2TofBtn, p2Listview, p2UpgradeChCbAll, textView1);
    }
    // getResourceName gives a package:type/entry string, so a missing loading_tv yields a message
    // ending in ":id/loading_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
