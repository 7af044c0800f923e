/*
 * Gives typed access to twenty views of the device login layout under a FrameLayout root. These
 * include four EditTexts, a CheckBox, a RadioGroup with two RadioButtons, a Spinner, three
 * Buttons, three TextViews and five containers. Either inflate overload inflates
 * R.layout.login_device and passes the root to bind. bind looks up every view in a fixed order and
 * throws on the first missing ID, so a constructed binding never holds null views. Callers read
 * and change the views through the public final fields, and the binding itself keeps no other
 * state.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LoginDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot as required by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnScanQRcode;

  @NonNull
  public final TextView deviceAddrText;

  @NonNull
  public final EditText deviceIp;

  @NonNull
  public final EditText devicePort;

  @NonNull
  public final EditText devicePwdEdit;

  @NonNull
  public final EditText deviceUsernameEdit;

  @NonNull
  public final CheckBox keepStateCb;

  @NonNull
  public final LinearLayout layoutIp;

  @NonNull
  public final LinearLayout layoutRemember;

  @NonNull
  public final LinearLayout layoutWifiConnect;

  @NonNull
  public final Button loginDeviceBtn;

  @NonNull
  public final LinearLayout loginDialogView;

  @NonNull
  public final RadioButton rbDeviceLogin;

  @NonNull
  public final RadioButton rbMaintenanceLogin;

  /**
   * The RadioGroup and its two RadioButtons are held as separate fields. bind does not check that
   * the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgLogin;

  @NonNull
  public final RelativeLayout rlSpinner;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView wifiConnectState;

  @NonNull
  public final Button wifiReconnectBtn;

  @NonNull
  public final Spinner wifiSpinner;

  /**
   * Parameter order must match the call at the end of bind. Many parameters share a type (four
   * EditTexts, four LinearLayouts, three Buttons, three TextViews), so swapped arguments would
   * still compile but store the wrong view in a field.
   */
  private LoginDeviceBinding(@NonNull FrameLayout rootView, @NonNull Button btnScanQRcode,
      @NonNull TextView deviceAddrText, @NonNull EditText deviceIp, @NonNull EditText devicePort,
      @NonNull EditText devicePwdEdit, @NonNull EditText deviceUsernameEdit,
      @NonNull CheckBox keepStateCb, @NonNull LinearLayout layoutIp,
      @NonNull LinearLayout layoutRemember, @NonNull LinearLayout layoutWifiConnect,
      @NonNull Button loginDeviceBtn, @NonNull LinearLayout loginDialogView,
      @NonNull RadioButton rbDeviceLogin, @NonNull RadioButton rbMaintenanceLogin,
      @NonNull RadioGroup rgLogin, @NonNull RelativeLayout rlSpinner, @NonNull TextView textView1,
      @NonNull TextView wifiConnectState, @NonNull Button wifiReconnectBtn,
      @NonNull Spinner wifiSpinner) {
    this.rootView = rootView;
    this.btnScanQRcode = btnScanQRcode;
    this.deviceAddrText = deviceAddrText;
    this.deviceIp = deviceIp;
    this.devicePort = devicePort;
    this.devicePwdEdit = devicePwdEdit;
    this.deviceUsernameEdit = deviceUsernameEdit;
    this.keepStateCb = keepStateCb;
    this.layoutIp = layoutIp;
    this.layoutRemember = layoutRemember;
    this.layoutWifiConnect = layoutWifiConnect;
    this.loginDeviceBtn = loginDeviceBtn;
    this.loginDialogView = loginDialogView;
    this.rbDeviceLogin = rbDeviceLogin;
    this.rbMaintenanceLogin = rbMaintenanceLogin;
    this.rgLogin = rgLogin;
    this.rlSpinner = rlSpinner;
    this.textView1 = textView1;
    this.wifiConnectState = wifiConnectState;
    this.wifiReconnectBtn = wifiReconnectBtn;
    this.wifiSpinner = wifiSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached. The caller must add it to a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params suit it, and attaching is done by the addView
    // below. Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each of the twenty lookups, so after a break it holds the ID that came
    // back null. It is read once more, below the block, to build the message.
    missingId: {
      // First lookup. If btn_scanQRcode is absent, it is the ID reported, even when other views
      // are missing too.
      id = R.id.btn_scanQRcode;
      Button btnScanQRcode = rootView.findViewById(id);
      if (btnScanQRcode == null) {
        break missingId;
      }

      id = R.id.device_addr_text;
      TextView deviceAddrText = rootView.findViewById(id);
      if (deviceAddrText == null) {
        break missingId;
      }

      // The four EditText lookups (device_ip, device_port, device_pwd_edit, device_username_edit)
      // are checked one after another. Only the first missing one among them is reported.
      id = R.id.device_ip;
      EditText deviceIp = rootView.findViewById(id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.device_port;
      EditText devicePort = rootView.findViewById(id);
      if (devicePort == null) {
        break missingId;
      }

      id = R.id.device_pwd_edit;
      EditText devicePwdEdit = rootView.findViewById(id);
      if (devicePwdEdit == null) {
        break missingId;
      }

      id = R.id.device_username_edit;
      EditText deviceUsernameEdit = rootView.findViewById(id);
      if (deviceUsernameEdit == null) {
        break missingId;
      }

      id = R.id.keep_state_cb;
      CheckBox keepStateCb = rootView.findViewById(id);
      if (keepStateCb == null) {
        break missingId;
      }

      id = R.id.layout_ip;
      LinearLayout layoutIp = rootView.findViewById(id);
      if (layoutIp == null) {
        break missingId;
      }

      id = R.id.layout_remember;
      LinearLayout layoutRemember = rootView.findViewById(id);
      if (layoutRemember == null) {
        break missingId;
      }

      id = R.id.layout_wifi_connect;
      LinearLayout layoutWifiConnect = rootView.findViewById(id);
      if (layoutWifiConnect == null) {
        break missingId;
      }

      id = R.id.login_device_btn;
      Button loginDeviceBtn = rootView.findViewById(id);
      if (loginDeviceBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_view;
      LinearLayout loginDialogView = rootView.findViewById(id);
      if (loginDialogView == null) {
        break missingId;
      }

      // rb_device_login and rb_maintenance_login are found before rg_login. A layout missing only
      // the group still passes both button checks before failing.
      id = R.id.rb_device_login;
      RadioButton rbDeviceLogin = rootView.findViewById(id);
      if (rbDeviceLogin == null) {
        break missingId;
      }

      id = R.id.rb_maintenance_login;
      RadioButton rbMaintenanceLogin = rootView.findViewById(id);
      if (rbMaintenanceLogin == null) {
        break missingId;
      }

      id = R.id.rg_login;
      RadioGroup rgLogin = rootView.findViewById(id);
      if (rgLogin == null) {
        break missingId;
      }

      id = R.id.rl_spinner;
      RelativeLayout rlSpinner = rootView.findViewById(id);
      if (rlSpinner == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.wifi_connect_state;
      TextView wifiConnectState = rootView.findViewById(id);
      if (wifiConnectState == null) {
        break missingId;
      }

      id = R.id.wifi_reconnect_btn;
      Button wifiReconnectBtn = rootView.findViewById(id);
      if (wifiReconnectBtn == null) {
        break missingId;
      }

      // Last lookup. A layout missing only wifi_spinner still runs all nineteen earlier lookups
      // before it fails here.
      id = R.id.wifi_spinner;
      Spinner wifiSpinner = rootView.findViewById(id);
      if (wifiSpinner == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new LoginDeviceBinding((FrameLayout) rootView, btnScanQRcode, deviceAddrText, deviceIp,
          devicePort, devicePwdEdit, deviceUsernameEdit, keepStateCb, layoutIp, layoutRemember,
          layoutWifiConnect, loginDeviceBtn, loginDialogView, rbDeviceLogin, rbMaintenanceLogin,
          rgLogin, rlSpinner, textView1, wifiConnectState, wifiReconnectBtn, wifiSpinner);
    }
    // Resolves the failing ID to its package:type/name form, so the NullPointerException message
    // names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
