/*
 * Wraps the layout_gds_setting_config layout in a binding that exposes only its LinearLayout root;
 * bind resolves no child IDs, so the layout's children are reached through getRoot.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

/** GDS配置界面 */
public final class LayoutGdsSettingConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutGdsSettingConfigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGdsSettingConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGdsSettingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what gets passed to bind.
    View root = inflater.inflate(R.layout.layout_gds_setting_config, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGdsSettingConfigBinding bind(@NonNull View rootView) {
    // An explicit check, because the annotation alone does not reject null; a non-null root of any
    // type other than LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGdsSettingConfigBinding((LinearLayout) rootView);
  }
}
