/*
 * Binds the fragment's grid, empty-text view and return button from the inflated layout. It
 * attaches debounced click listeners that call onPre and onTakePic. unbind reverses this, nulling
 * the fields and removing the listeners.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentMainTainPhotoThumbnails_ViewBinding implements Unbinder {
  private FragmentMainTainPhotoThumbnails target;

  private View buttonToCameraView;

  private View takePicView;

  public FragmentMainTainPhotoThumbnails_ViewBinding(final FragmentMainTainPhotoThumbnails target,
      View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_thumbnails, "field 'mGridView'", GridView.class);
    target.mNoPictureTextView = Utils.findRequiredViewAsType(source, R.id.tv_operations_no_pictures, "field 'mNoPictureTextView'", TextView.class);
    // One view serves as both the mButtonToCamera field and the onPre click target.
    view = Utils.findRequiredView(source, R.id.btn_thumbnail_return, "field 'mButtonToCamera' and method 'onPre'");
    target.mButtonToCamera = Utils.castView(view, R.id.btn_thumbnail_return, "field 'mButtonToCamera'", Button.class);
    buttonToCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPre(p0);
      }
    });
    // The take-picture button is not stored on the fragment; it is kept only here so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_thumbnail_takepic, "method 'onTakePic'");
    takePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMainTainPhotoThumbnails target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mNoPictureTextView = null;
    target.mButtonToCamera = null;

    // Clearing the listeners drops the anonymous listeners' reference to the fragment held by the
    // views.
    buttonToCameraView.setOnClickListener(null);
    buttonToCameraView = null;
    takePicView.setOnClickListener(null);
    takePicView = null;
  }
}
