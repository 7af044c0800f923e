/*
 * Binds MainActivity's view fields to views found by id under a source view, and clears them again
 * on unbind. The constructor looks up each id and assigns the result to the matching activity
 * field. unbind() nulls those same fields and drops the activity reference. It is meant to be
 * called once, after construction.
 */
package com.prirotor.mdvr.direct;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws when the id is absent or has another view type;
    // the quoted string names the field in that error.
    target.profileLinearLayout = Utils.findRequiredViewAsType(source, R.id.profile_linearLayout, "field 'profileLinearLayout'", LinearLayout.class);
    target.profileUnderlineImageView = Utils.findRequiredViewAsType(source, R.id.profile_underline_imageview, "field 'profileUnderlineImageView'", ImageView.class);
    target.previewLinearLayout = Utils.findRequiredViewAsType(source, R.id.preview_linearLayout, "field 'previewLinearLayout'", LinearLayout.class);
    target.previewUnderlineImageView = Utils.findRequiredViewAsType(source, R.id.preview_underline_imageview, "field 'previewUnderlineImageView'", ImageView.class);
    target.playbackLinearLayout = Utils.findRequiredViewAsType(source, R.id.playback_linearLayout, "field 'playbackLinearLayout'", LinearLayout.class);
    target.playbackUnderlineImageView = Utils.findRequiredViewAsType(source, R.id.playback_underline_imageview, "field 'playbackUnderlineImageView'", ImageView.class);
    target.logLinearLayout = Utils.findRequiredViewAsType(source, R.id.log_linearLayout, "field 'logLinearLayout'", LinearLayout.class);
    target.logUnderlineImageView = Utils.findRequiredViewAsType(source, R.id.log_underline_imageview, "field 'logUnderlineImageView'", ImageView.class);
    target.paramsLinearLayout = Utils.findRequiredViewAsType(source, R.id.params_linearLayout, "field 'paramsLinearLayout'", LinearLayout.class);
    target.paramsUnderlineImageView = Utils.findRequiredViewAsType(source, R.id.params_underline_imageview, "field 'paramsUnderlineImageView'", ImageView.class);
    target.mAbMoreView = Utils.findRequiredViewAsType(source, R.id.ab_more_imageview, "field 'mAbMoreView'", ImageView.class);
    target.mTextSsid = Utils.findRequiredViewAsType(source, R.id.mdvr_essid_textview, "field 'mTextSsid'", TextView.class);
    // Bound as a plain View, so no type check or cast is applied.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no activity reference even while the fields
    // are being reset.
    this.target = null;

    target.profileLinearLayout = null;
    target.profileUnderlineImageView = null;
    target.previewLinearLayout = null;
    target.previewUnderlineImageView = null;
    target.playbackLinearLayout = null;
    target.playbackUnderlineImageView = null;
    target.logLinearLayout = null;
    target.logUnderlineImageView = null;
    target.paramsLinearLayout = null;
    target.paramsUnderlineImageView = null;
    target.mAbMoreView = null;
    target.mTextSsid = null;
    target.mProgressView = null;
  }
}
