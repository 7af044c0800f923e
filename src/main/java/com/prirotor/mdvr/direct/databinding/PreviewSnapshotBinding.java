/*
 * Holds direct references to the views of the preview_snapshot layout: a LinearLayout root, two
 * Buttons and a TextView. An instance comes either from inflate, which inflates the layout and
 * hands its root to bind, or from bind with a root the caller already has. bind looks each child
 * up by id once and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never has a null field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class PreviewSnapshotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button previewSnapshotCancel;

  @NonNull
  public final Button previewSnapshotSave;

  @NonNull
  public final TextView textView1;

  private PreviewSnapshotBinding(@NonNull LinearLayout rootView,
                                 @NonNull Button previewSnapshotCancel,
                                 @NonNull Button previewSnapshotSave, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.previewSnapshotCancel = previewSnapshotCancel;
    this.previewSnapshotSave = previewSnapshotSave;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSnapshotBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that it can build matching layout params. The attach
    // flag stays false so that bind receives the inflated view rather than the parent, and
    // attaching is done below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSnapshotBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break leaves the block with id naming the
    // view that was absent.
    missingId: {
      id = R.id.preview_snapshot_cancel;
      Button previewSnapshotCancel = rootView.findViewById(R.id.preview_snapshot_cancel);
      if (previewSnapshotCancel == null) {
        break missingId;
      }

      id = R.id.preview_snapshot_save;
      Button previewSnapshotSave = rootView.findViewById(R.id.preview_snapshot_save);
      if (previewSnapshotSave == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new PreviewSnapshotBinding((LinearLayout) rootView, previewSnapshotCancel,
          previewSnapshotSave, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
