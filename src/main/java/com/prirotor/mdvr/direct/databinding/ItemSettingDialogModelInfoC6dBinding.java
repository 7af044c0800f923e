/*
 * Binds the item_setting_dialog_model_info_c6d layout, a LinearLayout root holding a CheckBox and
 * a TextView. layItem is not looked up, so it and getRoot return one object. bind checks the check
 * box first and then the text view. It throws with the ID of whichever view it finds missing
 * first.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ItemSettingDialogModelInfoC6dBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkTestitem;

  /**
   * Same object as rootView; changes made through this field apply to the whole row.
   */
  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvTestitem;

  private ItemSettingDialogModelInfoC6dBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkTestitem, @NonNull LinearLayout layItem,
      @NonNull TextView tvTestitem) {
    this.rootView = rootView;
    this.checkTestitem = checkTestitem;
    this.layItem = layItem;
    this.tvTestitem = tvTestitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDialogModelInfoC6dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDialogModelInfoC6dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's LayoutParams here; the view is added to it on the next
    // line when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_setting_dialog_model_info_c6d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDialogModelInfoC6dBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_testitem;
      // Looked up before the root is cast, so a missing check box is reported even when the root
      // has the wrong type.
      CheckBox checkTestitem = (CheckBox) rootView.findViewById(id);
      if (checkTestitem == null) {
        break missingId;
      }

      // The root view itself is the item layout
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.tv_testitem;
      TextView tvTestitem = (TextView) rootView.findViewById(id);
      if (tvTestitem == null) {
        break missingId;
      }

      // Casts rootView a second time; the earlier cast for layItem already succeeded, so this one
      // cannot fail.
      return new ItemSettingDialogModelInfoC6dBinding((LinearLayout) rootView, checkTestitem,
          layItem, tvTestitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
