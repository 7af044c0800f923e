/*
 * Connects FragmentLoginDevice's view fields to views found by id under a source view, and
 * releases them again. The constructor fills each field through a required lookup, which fails and
 * names the quoted field when the view is missing or has the wrong type. unbind nulls the same
 * fields and may run only once per binding.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentLoginDevice_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private FragmentLoginDevice target;

  /**
   * source is the root that every id is searched under, and all thirteen lookups are required, so
   * none of the fields is left null.
   */
  public FragmentLoginDevice_ViewBinding(FragmentLoginDevice target, View source) {
    this.target = target;

    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_device_btn, "field 'mLoginBtn'", Button.class);
    target.mDeviceIpEt = Utils.findRequiredViewAsType(source, R.id.device_ip, "field 'mDeviceIpEt'", EditText.class);
    target.mDevicePortEt = Utils.findRequiredViewAsType(source, R.id.device_port, "field 'mDevicePortEt'", EditText.class);
    target.mDeviceUserEt = Utils.findRequiredViewAsType(source, R.id.device_username_edit, "field 'mDeviceUserEt'", EditText.class);
    target.mDevicePasswordEt = Utils.findRequiredViewAsType(source, R.id.device_pwd_edit, "field 'mDevicePasswordEt'", EditText.class);
    target.mKeepSateCheckbox = Utils.findRequiredViewAsType(source, R.id.keep_state_cb, "field 'mKeepSateCheckbox'", CheckBox.class);
    target.mWifiReconnctBtn = Utils.findRequiredViewAsType(source, R.id.wifi_reconnect_btn, "field 'mWifiReconnctBtn'", Button.class);
    target.mLoginRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'mLoginRadioGroup'", RadioGroup.class);
    target.mMainTainLoginButton = Utils.findRequiredViewAsType(source, R.id.rb_maintenance_login, "field 'mMainTainLoginButton'", RadioButton.class);
    target.mDeviceLoginButton = Utils.findRequiredViewAsType(source, R.id.rb_device_login, "field 'mDeviceLoginButton'", RadioButton.class);
    // Looked up as a plain View, with no type check.
    target.mProgressView = Utils.findRequiredView(source, R.id.login_dialog_view, "field 'mProgressView'");
    target.mProgressTipText = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mProgressTipText'", TextView.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.device_addr_text, "field 'mAddressText'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentLoginDevice target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so this binding no longer holds the fragment.
    this.target = null;

    target.mLoginBtn = null;
    target.mDeviceIpEt = null;
    target.mDevicePortEt = null;
    target.mDeviceUserEt = null;
    target.mDevicePasswordEt = null;
    target.mKeepSateCheckbox = null;
    target.mWifiReconnctBtn = null;
    target.mLoginRadioGroup = null;
    target.mMainTainLoginButton = null;
    target.mDeviceLoginButton = null;
    target.mProgressView = null;
    target.mProgressTipText = null;
    target.mAddressText = null;
  }
}
