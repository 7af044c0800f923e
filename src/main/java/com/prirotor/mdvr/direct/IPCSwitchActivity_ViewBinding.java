/*
 * Assigns IPCSwitchActivity's two buttons and its progress layout from a source view, which
 * defaults to the window's decor view, and clears them on unbind. findRequiredViewAsType fails
 * when an id is absent or has another type. Because target is nulled on the first unbind, a second
 * unbind throws IllegalStateException.
 */
package com.prirotor.mdvr.direct;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IPCSwitchActivity_ViewBinding implements Unbinder {
  private IPCSwitchActivity target;

  public IPCSwitchActivity_ViewBinding(IPCSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IPCSwitchActivity_ViewBinding(IPCSwitchActivity target, View source) {
    this.target = target;

    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ipc_bind_ok_btn, "field 'mOkBtn'", Button.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.ipc_bind_cancel_btn, "field 'mCancelBtn'", Button.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.ipc_bind_progressBar, "field 'mProgressBarLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IPCSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkBtn = null;
    target.mCancelBtn = null;
    target.mProgressBarLayout = null;
  }
}
