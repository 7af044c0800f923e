/*
 * Fills the four view fields of ShowDriverRegistSnapActivity by resource id and clears them again
 * on unbind. findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.prirotor.mdvr.direct;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShowDriverRegistSnapActivity_ViewBinding implements Unbinder {
  private ShowDriverRegistSnapActivity target;

  public ShowDriverRegistSnapActivity_ViewBinding(ShowDriverRegistSnapActivity target) {
    // Searching from the decor view lets any view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShowDriverRegistSnapActivity_ViewBinding(ShowDriverRegistSnapActivity target,
      View source) {
    this.target = target;

    target.mImageSnap = Utils.findRequiredViewAsType(source, R.id.image_snap, "field 'mImageSnap'", ImageView.class);
    // These ids come from another package's R class and must be present in the activity's layout.
    target.mCommonOkBtn = Utils.findRequiredViewAsType(source, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    target.mCommonCancelBtn = Utils.findRequiredViewAsType(source, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShowDriverRegistSnapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail with the exception above.
    this.target = null;

    target.mImageSnap = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;
    target.mConstraintLayout = null;
  }
}
