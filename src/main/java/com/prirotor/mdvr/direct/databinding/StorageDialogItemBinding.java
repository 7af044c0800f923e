/*
 * Binds the storage_dialog_item layout: a LinearLayout root holding one required TextView. inflate
 * creates the view tree and hands it to bind, which looks up the TextView by id. bind then either
 * returns a binding holding both views or throws a NullPointerException naming the missing id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class StorageDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStorageDialogStorageDevice;

  private StorageDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStorageDialogStorageDevice) {
    this.rootView = rootView;
    this.tvStorageDialogStorageDevice = tvStorageDialogStorageDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets its layout params; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.storage_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_storage_dialog_storage_device;
      TextView tvStorageDialogStorageDevice = rootView.findViewById(id);
      if (tvStorageDialogStorageDevice == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new StorageDialogItemBinding((LinearLayout) rootView, tvStorageDialogStorageDevice);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
