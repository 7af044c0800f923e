/*
 * Binds the views of a communication quick-setting screen to fields of its activity and sends
 * clicks on three buttons to the activity's onViewClicked. The two-argument constructor finds each
 * required view by id under a root view, casts it to the field's type and stores it on the target.
 * The one-argument form uses the activity window's decor view as that root. The three clickable
 * views are also kept here so unbind can detach their listeners. unbind works once: it nulls every
 * bound field and clears the listeners, and a second call throws.
 */
package com.prirotor.mdvr.direct;

import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuickSettingActivity_Communication_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private QuickSettingActivity_Communication target;

  /**
   * Previous button, kept so unbind can remove the click listener set in the constructor.
   */
  private View view7f0800b8;

  /**
   * Add-server button, kept for the same listener removal in unbind.
   */
  private View view7f08006a;

  /**
   * Next button, kept for the same listener removal in unbind.
   */
  private View view7f0800a2;

  /**
   * The decor view holds the whole content of the window, so every id is looked up there. The
   * activity's content view must already be set, or the required-view lookups fail with an error
   * that names the field.
   */
  public QuickSettingActivity_Communication_ViewBinding(QuickSettingActivity_Communication target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickSettingActivity_Communication_ViewBinding(final QuickSettingActivity_Communication target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent. It names both
    // the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view7f0800b8 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this one handler, and the activity tells them apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_server, "field 'mBtnAddServer' and method 'onViewClicked'");
    target.mBtnAddServer = Utils.castView(view, R.id.btn_add_server, "field 'mBtnAddServer'", Button.class);
    view7f08006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f0800a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no click handler and are only looked up and cast. A view whose class
    // does not match the requested type makes the cast throw an error naming the field.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mSpinnerProtocolType = Utils.findRequiredViewAsType(source, R.id.spinner_protocol_type, "field 'mSpinnerProtocolType'", Spinner.class);
    target.mSpinnerEnableNetwork = Utils.findRequiredViewAsType(source, R.id.spinner_enable_network, "field 'mSpinnerEnableNetwork'", Spinner.class);
    target.mEditTextMainIp = Utils.findRequiredViewAsType(source, R.id.editTextMainIp, "field 'mEditTextMainIp'", EditText.class);
    target.mEditTextMainTcpPort = Utils.findRequiredViewAsType(source, R.id.editTextMainTcpPort, "field 'mEditTextMainTcpPort'", EditText.class);
    target.mEditTextBackupTcpPort = Utils.findRequiredViewAsType(source, R.id.editTextBackupTcpPort, "field 'mEditTextBackupTcpPort'", EditText.class);
    target.mEditTextBackupIp = Utils.findRequiredViewAsType(source, R.id.editTextBackupIp, "field 'mEditTextBackupIp'", EditText.class);
    target.mGroupServerSetup = Utils.findRequiredViewAsType(source, R.id.group_server_setup, "field 'mGroupServerSetup'", Group.class);
    // Bound as a TextView, so any TextView subclass in the layout, an EditText included, passes
    // the cast.
    target.mEditTextServerType = Utils.findRequiredViewAsType(source, R.id.editTextServerType, "field 'mEditTextServerType'", TextView.class);
    target.mSpinnerNetworkType = Utils.findRequiredViewAsType(source, R.id.spinner_network_type, "field 'mSpinnerNetworkType'", Spinner.class);
    target.mGroupCommunication = Utils.findRequiredViewAsType(source, R.id.group_communication, "field 'mGroupCommunication'", Group.class);
    // Bound as a plain View, so no type check is made for the progress bar.
    target.mProgressbar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mTextViewServerIP1 = Utils.findRequiredViewAsType(source, R.id.textViewServerIP1, "field 'mTextViewServerIP1'", TextView.class);
    target.mTextViewServerPort1 = Utils.findRequiredViewAsType(source, R.id.textViewServerPort1, "field 'mTextViewServerPort1'", TextView.class);
    target.mTextViewServerIP2 = Utils.findRequiredViewAsType(source, R.id.textViewServerIP2, "field 'mTextViewServerIP2'", TextView.class);
    target.mTextViewServerPort2 = Utils.findRequiredViewAsType(source, R.id.textViewServerPort2, "field 'mTextViewServerPort2'", TextView.class);
    target.mEditTextNumber3 = Utils.findRequiredViewAsType(source, R.id.editTextNumber3, "field 'mEditTextNumber3'", EditText.class);
    target.mEditTextNumber2 = Utils.findRequiredViewAsType(source, R.id.editTextNumber2, "field 'mEditTextNumber2'", EditText.class);
    target.mEditTextNumber1 = Utils.findRequiredViewAsType(source, R.id.editTextNumber1, "field 'mEditTextNumber1'", EditText.class);
    target.mEditTextNumber = Utils.findRequiredViewAsType(source, R.id.editTextNumber, "field 'mEditTextNumber'", EditText.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'mEditTextPassword'", EditText.class);
    target.mEditTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'mEditTextUserName'", EditText.class);
    target.mEditTextAPN = Utils.findRequiredViewAsType(source, R.id.editTextAPN, "field 'mEditTextAPN'", EditText.class);
    target.mSpinnerActiveMode = Utils.findRequiredViewAsType(source, R.id.spinner_ActiveMode, "field 'mSpinnerActiveMode'", Spinner.class);
    target.mSpinnerCertification = Utils.findRequiredViewAsType(source, R.id.spinner_certification, "field 'mSpinnerCertification'", Spinner.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    QuickSettingActivity_Communication target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPrevious = null;
    target.mBtnAddServer = null;
    target.mBtnNext = null;
    target.mRadioGroup = null;
    target.mCheckBox = null;
    target.mSpinnerProtocolType = null;
    target.mSpinnerEnableNetwork = null;
    target.mEditTextMainIp = null;
    target.mEditTextMainTcpPort = null;
    target.mEditTextBackupTcpPort = null;
    target.mEditTextBackupIp = null;
    target.mGroupServerSetup = null;
    target.mEditTextServerType = null;
    target.mSpinnerNetworkType = null;
    target.mGroupCommunication = null;
    target.mProgressbar = null;
    target.mTextViewServerIP1 = null;
    target.mTextViewServerPort1 = null;
    target.mTextViewServerIP2 = null;
    target.mTextViewServerPort2 = null;
    target.mEditTextNumber3 = null;
    target.mEditTextNumber2 = null;
    target.mEditTextNumber1 = null;
    target.mEditTextNumber = null;
    target.mEditTextPassword = null;
    target.mEditTextUserName = null;
    target.mEditTextAPN = null;
    target.mSpinnerActiveMode = null;
    target.mSpinnerCertification = null;
    target.mScrollview = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;
  }
}
