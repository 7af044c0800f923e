/*
 * Connects the FragmentCamera layout to the fragment. The constructor looks up each required view
 * in source and stores it in the fragment's fields. It also attaches debouncing click listeners
 * that forward to onViewClicked, onTakePic, onPre and onBrowsePic. Each clicked view is also kept
 * in a field of its own so unbind can detach its listener later. unbind may run once: it nulls the
 * fragment fields and listeners, and a second call throws.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.support.constraint.ConstraintLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentCamera_ViewBinding implements Unbinder {
  private FragmentCamera target;

  /**
   * Holds the set-car-number button only so unbind can remove its listener; the next three fields
   * do the same for the take-picture, return and browse buttons.
   */
  private View view2131296541;

  private View view2131296851;

  private View view2131296835;

  private View view2131296834;

  public FragmentCamera_ViewBinding(final FragmentCamera target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, naming the field and method in its
    // message, so a layout without this button fails here rather than later on a null.
    view = Utils.findRequiredView(source, R.id.btn_set_carnumber, "field 'mBtnSetCarnumber' and method 'onViewClicked'");
    target.mBtnSetCarnumber = Utils.castView(view, R.id.btn_set_carnumber, "field 'mBtnSetCarnumber'", Button.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no View, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.mFocusView = Utils.findRequiredView(source, R.id.view_focus, "field 'mFocusView'");
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_takepic_takepic, "field 'mTakePicButton' and method 'onTakePic'");
    target.mTakePicButton = Utils.castView(view, R.id.btn_takepic_takepic, "field 'mTakePicButton'", Button.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePic(p0);
      }
    });
    target.mTextCarNumber = Utils.findRequiredViewAsType(source, R.id.text_car_number, "field 'mTextCarNumber'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_takepic_return, "field 'mTakePicPreBtn' and method 'onPre'");
    target.mTakePicPreBtn = Utils.castView(view, R.id.btn_takepic_return, "field 'mTakePicPreBtn'", Button.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPre(p0);
      }
    });
    // The browse button has no field on the fragment, so only its click is bound and unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.btn_takepic_picture, "method 'onBrowsePic'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowsePic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCamera target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of touching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSetCarnumber = null;
    target.mSurfaceView = null;
    target.mFocusView = null;
    target.mFrameLayout = null;
    target.mTakePicButton = null;
    target.mTextCarNumber = null;
    target.mConstraintLayout = null;
    target.mTakePicPreBtn = null;

    // Detaching the listeners drops the hold that each anonymous listener keeps on the fragment.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}
