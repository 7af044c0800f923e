/*
 * Gives typed access to a Button and a TextView under a LinearLayout root. Either inflate overload
 * inflates R.layout.layout_time_dialog and passes the root to bind, which finds both views and
 * throws a NullPointerException that names the first missing ID.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LayoutTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerifyCancel;

  @NonNull
  public final TextView tvDialogVerifyTime;

  private LayoutTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerifyCancel, @NonNull TextView tvDialogVerifyTime) {
    this.rootView = rootView;
    this.btnVerifyCancel = btnVerifyCancel;
    this.tvDialogVerifyTime = tvDialogVerifyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachment is done by addView. A true
    // attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so on a break it still holds the failing ID.
    // btn_verify_cancel is checked first, then tv_dialog_verify_time.
    missingId: {
      id = R.id.btn_verify_cancel;
      Button btnVerifyCancel = rootView.findViewById(id);
      if (btnVerifyCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_verify_time;
      TextView tvDialogVerifyTime = rootView.findViewById(id);
      if (tvDialogVerifyTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new LayoutTimeDialogBinding((LinearLayout) rootView, btnVerifyCancel,
          tvDialogVerifyTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
