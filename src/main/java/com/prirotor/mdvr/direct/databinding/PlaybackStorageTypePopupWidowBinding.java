/*
 * Binds the views of the storage type popup layout to final fields. An inflate overload builds the
 * tree from the layout and passes its root to bind. bind looks up six views by id, in declaration
 * order, and either returns a binding holding them or throws, naming the first absent one. The
 * root is kept separately and returned by getRoot.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class PlaybackStorageTypePopupWidowBinding implements ViewBinding {
  /**
   * Holds the inflated root. bind casts it to LinearLayout, so the layout's root must be of that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dividerProtectStorage;

  @NonNull
  public final LinearLayout storageMainTypeLinearLayout;

  @NonNull
  public final LinearLayout storageProtectTypeLinearLayout;

  @NonNull
  public final LinearLayout storageSubTypeLinearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Private so that bind is the only way in, and bind passes only non-null views.
   */
  private PlaybackStorageTypePopupWidowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dividerProtectStorage, @NonNull LinearLayout storageMainTypeLinearLayout,
      @NonNull LinearLayout storageProtectTypeLinearLayout,
      @NonNull LinearLayout storageSubTypeLinearLayout, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.dividerProtectStorage = dividerProtectStorage;
    this.storageMainTypeLinearLayout = storageMainTypeLinearLayout;
    this.storageProtectTypeLinearLayout = storageProtectTypeLinearLayout;
    this.storageSubTypeLinearLayout = storageSubTypeLinearLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackStorageTypePopupWidowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackStorageTypePopupWidowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the layout's own root. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.playback_storage_type_popup_widow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackStorageTypePopupWidowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if storage_sub_type_linearLayout is absent, the first three lookups succeed.
    // The fourth breaks out with id holding that id, and the exception names it.
    missingId: {
      id = R.id.divider_protect_storage;
      ImageView dividerProtectStorage = rootView.findViewById(id);
      if (dividerProtectStorage == null) {
        break missingId;
      }

      id = R.id.storage_main_type_linearLayout;
      LinearLayout storageMainTypeLinearLayout = rootView.findViewById(id);
      if (storageMainTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.storage_protect_type_linearLayout;
      LinearLayout storageProtectTypeLinearLayout = rootView.findViewById(id);
      if (storageProtectTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.storage_sub_type_linearLayout;
      LinearLayout storageSubTypeLinearLayout = rootView.findViewById(id);
      if (storageSubTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups. A wrong root type therefore shows up as a
      // ClassCastException only when every view was found.
      return new PlaybackStorageTypePopupWidowBinding((LinearLayout) rootView,
          dividerProtectStorage, storageMainTypeLinearLayout, storageProtectTypeLinearLayout,
          storageSubTypeLinearLayout, textView1, textView2);
    }
    // The resource name lookup turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
