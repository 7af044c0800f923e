/*
 * Binds the views of the activity_quick_setting_server layout to typed final fields, so callers
 * reach each widget without their own findViewById calls. An instance comes from either inflate
 * overload, which inflates the layout and passes its root to bind, or from bind called directly on
 * a root that was already inflated. bind looks up every ID in a fixed order, and the first one not
 * found stops construction with a NullPointerException naming that ID. A returned instance
 * therefore has every field set, and the private constructor only stores the references it is
 * given.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot(). Instances
 * never change after construction, because every field is final and is assigned exactly once in
 * the constructor.
 */
public final class ActivityQuickSettingServerBinding implements ViewBinding {
  /**
   * This is the inflated layout root, reachable only through getRoot(). bind casts the root to
   * ConstraintLayout, so a layout whose root element is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are ConstraintLayout barriers, whose position follows the edges of the views they
   * reference. They hold no user data, but they must still exist in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrierCommunication;

  @NonNull
  public final Barrier barrierServerSetup;

  @NonNull
  public final Button btnAddServer;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editTextAPN;

  @NonNull
  public final EditText editTextBackupIp;

  @NonNull
  public final EditText editTextBackupTcpPort;

  @NonNull
  public final EditText editTextMainIp;

  @NonNull
  public final EditText editTextMainTcpPort;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final EditText editTextNumber1;

  @NonNull
  public final EditText editTextNumber2;

  @NonNull
  public final EditText editTextNumber3;

  @NonNull
  public final EditText editTextPassword;

  /**
   * This field is declared as TextView because bind looks the view up as a TextView. Only TextView
   * methods are available through it without a cast, even when the view in the layout is an
   * EditText.
   */
  @NonNull
  public final TextView editTextServerType;

  @NonNull
  public final EditText editTextUserName;

  /**
   * These are ConstraintLayout Groups. Changing a Group's visibility applies to every view it
   * references, so one call can show or hide a whole section of the form.
   */
  @NonNull
  public final Group groupCommunication;

  @NonNull
  public final Group groupServerSetup;

  /**
   * Guidelines are invisible positioning anchors. They are found and required exactly like visible
   * widgets.
   */
  @NonNull
  public final Guideline guidelineCommunicationDial;

  @NonNull
  public final Guideline guidelineCommunicationLeft;

  @NonNull
  public final Guideline guidelineCommunicationMid;

  @NonNull
  public final Guideline guidelineServerSetup;

  /**
   * This field holds a FrameLayout, not a ProgressBar, so progress-specific methods cannot be
   * reached through it. Its type matches the cast applied by the lookup in bind.
   */
  @NonNull
  public final FrameLayout progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ScrollView scrollview;

  /**
   * The binding attaches no adapter or listener to these spinners. Their items and selection
   * handling come from the layout or from code that uses the binding.
   */
  @NonNull
  public final Spinner spinnerActiveMode;

  @NonNull
  public final Spinner spinnerCertification;

  @NonNull
  public final Spinner spinnerEnableNetwork;

  @NonNull
  public final Spinner spinnerNetworkType;

  @NonNull
  public final Spinner spinnerProtocolType;

  /**
   * These are plain TextView references bound by ID. Nothing in this class reads or writes their
   * text.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewServerIP1;

  @NonNull
  public final TextView textViewServerIP2;

  @NonNull
  public final TextView textViewServerPort1;

  @NonNull
  public final TextView textViewServerPort2;

  /**
   * The constructor only assigns views that bind has already verified and performs no lookup or
   * null check itself. Because it is private, bind is the only way to build an instance, and that
   * is what keeps the non-null guarantee of the fields.
   */
  private ActivityQuickSettingServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCommunication, @NonNull Barrier barrierServerSetup,
      @NonNull Button btnAddServer, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull CheckBox checkBox, @NonNull EditText editTextAPN, @NonNull EditText editTextBackupIp,
      @NonNull EditText editTextBackupTcpPort, @NonNull EditText editTextMainIp,
      @NonNull EditText editTextMainTcpPort, @NonNull EditText editTextNumber,
      @NonNull EditText editTextNumber1, @NonNull EditText editTextNumber2,
      @NonNull EditText editTextNumber3, @NonNull EditText editTextPassword,
      @NonNull TextView editTextServerType, @NonNull EditText editTextUserName,
      @NonNull Group groupCommunication, @NonNull Group groupServerSetup,
      @NonNull Guideline guidelineCommunicationDial, @NonNull Guideline guidelineCommunicationLeft,
      @NonNull Guideline guidelineCommunicationMid, @NonNull Guideline guidelineServerSetup,
      @NonNull FrameLayout progressbar, @NonNull RadioGroup radioGroup,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerActiveMode,
      @NonNull Spinner spinnerCertification, @NonNull Spinner spinnerEnableNetwork,
      @NonNull Spinner spinnerNetworkType, @NonNull Spinner spinnerProtocolType,
      @NonNull TextView textView10, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView29, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textViewServerIP1,
      @NonNull TextView textViewServerIP2, @NonNull TextView textViewServerPort1,
      @NonNull TextView textViewServerPort2) {
    this.rootView = rootView;
    this.barrierCommunication = barrierCommunication;
    this.barrierServerSetup = barrierServerSetup;
    this.btnAddServer = btnAddServer;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.checkBox = checkBox;
    this.editTextAPN = editTextAPN;
    this.editTextBackupIp = editTextBackupIp;
    this.editTextBackupTcpPort = editTextBackupTcpPort;
    this.editTextMainIp = editTextMainIp;
    this.editTextMainTcpPort = editTextMainTcpPort;
    this.editTextNumber = editTextNumber;
    this.editTextNumber1 = editTextNumber1;
    this.editTextNumber2 = editTextNumber2;
    this.editTextNumber3 = editTextNumber3;
    this.editTextPassword = editTextPassword;
    this.editTextServerType = editTextServerType;
    this.editTextUserName = editTextUserName;
    this.groupCommunication = groupCommunication;
    this.groupServerSetup = groupServerSetup;
    this.guidelineCommunicationDial = guidelineCommunicationDial;
    this.guidelineCommunicationLeft = guidelineCommunicationLeft;
    this.guidelineCommunicationMid = guidelineCommunicationMid;
    this.guidelineServerSetup = guidelineServerSetup;
    this.progressbar = progressbar;
    this.radioGroup = radioGroup;
    this.scrollview = scrollview;
    this.spinnerActiveMode = spinnerActiveMode;
    this.spinnerCertification = spinnerCertification;
    this.spinnerEnableNetwork = spinnerEnableNetwork;
    this.spinnerNetworkType = spinnerNetworkType;
    this.spinnerProtocolType = spinnerProtocolType;
    this.textView10 = textView10;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewServerIP1 = textViewServerIP1;
    this.textViewServerIP2 = textViewServerIP2;
    this.textViewServerPort1 = textViewServerPort1;
    this.textViewServerPort2 = textViewServerPort2;
  }

  /**
   * Returns the exact root view that was passed to bind, so repeated calls yield the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root is inflated detached. Layout attributes declared on
   * the root element then have no parent LayoutParams to resolve against.
   */
  @NonNull
  public static ActivityQuickSettingServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickSettingServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build the root's LayoutParams, while the
    // add happens explicitly below. With attach set to true, LayoutInflater.inflate would return
    // the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_quick_setting_server, parent, false);
    // attachToParent true requires a non-null parent; if parent is null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by setContentView with the same layout. The
   * root must be a ConstraintLayout and must contain every ID checked below.
   */
  @NonNull
  public static ActivityQuickSettingServerBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when the labeled block is left early,
    // it names the view that was not found.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks out to the error path
    // after the block, and only passing every check reaches the return inside it.
    missingId: {
      id = R.id.barrier_communication;
      // findViewById searches rootView itself as well as its descendants, so an ID placed on the
      // root would also match here.
      Barrier barrierCommunication = rootView.findViewById(id);
      if (barrierCommunication == null) {
        break missingId;
      }

      id = R.id.barrier_server_setup;
      Barrier barrierServerSetup = rootView.findViewById(id);
      if (barrierServerSetup == null) {
        break missingId;
      }

      id = R.id.btn_add_server;
      Button btnAddServer = rootView.findViewById(id);
      if (btnAddServer == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editTextAPN;
      EditText editTextAPN = rootView.findViewById(id);
      if (editTextAPN == null) {
        break missingId;
      }

      id = R.id.editTextBackupIp;
      EditText editTextBackupIp = rootView.findViewById(id);
      if (editTextBackupIp == null) {
        break missingId;
      }

      id = R.id.editTextBackupTcpPort;
      EditText editTextBackupTcpPort = rootView.findViewById(id);
      if (editTextBackupTcpPort == null) {
        break missingId;
      }

      id = R.id.editTextMainIp;
      EditText editTextMainIp = rootView.findViewById(id);
      if (editTextMainIp == null) {
        break missingId;
      }

      id = R.id.editTextMainTcpPort;
      EditText editTextMainTcpPort = rootView.findViewById(id);
      if (editTextMainTcpPort == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      EditText editTextNumber = rootView.findViewById(id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.editTextNumber1;
      EditText editTextNumber1 = rootView.findViewById(id);
      if (editTextNumber1 == null) {
        break missingId;
      }

      id = R.id.editTextNumber2;
      EditText editTextNumber2 = rootView.findViewById(id);
      if (editTextNumber2 == null) {
        break missingId;
      }

      id = R.id.editTextNumber3;
      EditText editTextNumber3 = rootView.findViewById(id);
      if (editTextNumber3 == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = rootView.findViewById(id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextServerType;
      // Because the lookup is typed as TextView, the view with this ID may be any TextView
      // subclass, including EditText.
      TextView editTextServerType = rootView.findViewById(id);
      if (editTextServerType == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      EditText editTextUserName = rootView.findViewById(id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.group_communication;
      // Group and Guideline lookups follow the same rule as visible widgets: a layout that lacks
      // them makes bind fail, even though they draw nothing.
      Group groupCommunication = rootView.findViewById(id);
      if (groupCommunication == null) {
        break missingId;
      }

      id = R.id.group_server_setup;
      Group groupServerSetup = rootView.findViewById(id);
      if (groupServerSetup == null) {
        break missingId;
      }

      id = R.id.guideline_communication_dial;
      Guideline guidelineCommunicationDial = rootView.findViewById(id);
      if (guidelineCommunicationDial == null) {
        break missingId;
      }

      id = R.id.guideline_communication_left;
      Guideline guidelineCommunicationLeft = rootView.findViewById(id);
      if (guidelineCommunicationLeft == null) {
        break missingId;
      }

      id = R.id.guideline_communication_mid;
      Guideline guidelineCommunicationMid = rootView.findViewById(id);
      if (guidelineCommunicationMid == null) {
        break missingId;
      }

      id = R.id.guideline_server_setup;
      Guideline guidelineServerSetup = rootView.findViewById(id);
      if (guidelineServerSetup == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The generic findViewById result is cast to the declared type on assignment. If the view
      // with this ID is not a FrameLayout, this line throws ClassCastException instead of taking
      // the missing-ID path.
      FrameLayout progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinner_ActiveMode;
      Spinner spinnerActiveMode = rootView.findViewById(id);
      if (spinnerActiveMode == null) {
        break missingId;
      }

      id = R.id.spinner_certification;
      Spinner spinnerCertification = rootView.findViewById(id);
      if (spinnerCertification == null) {
        break missingId;
      }

      id = R.id.spinner_enable_network;
      Spinner spinnerEnableNetwork = rootView.findViewById(id);
      if (spinnerEnableNetwork == null) {
        break missingId;
      }

      id = R.id.spinner_network_type;
      Spinner spinnerNetworkType = rootView.findViewById(id);
      if (spinnerNetworkType == null) {
        break missingId;
      }

      id = R.id.spinner_protocol_type;
      Spinner spinnerProtocolType = rootView.findViewById(id);
      if (spinnerProtocolType == null) {
        break missingId;
      }

      // These plain labels are required too. Removing any one of them from the layout makes bind
      // throw, even if no code ever touches that label.
      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewServerIP1;
      TextView textViewServerIP1 = rootView.findViewById(id);
      if (textViewServerIP1 == null) {
        break missingId;
      }

      id = R.id.textViewServerIP2;
      TextView textViewServerIP2 = rootView.findViewById(id);
      if (textViewServerIP2 == null) {
        break missingId;
      }

      id = R.id.textViewServerPort1;
      TextView textViewServerPort1 = rootView.findViewById(id);
      if (textViewServerPort1 == null) {
        break missingId;
      }

      // Lookup order only decides which ID the error reports when several are missing. For
      // example, with both textView8 and textViewServerPort2 absent, textView8 is reported because
      // it is checked first.
      id = R.id.textViewServerPort2;
      TextView textViewServerPort2 = rootView.findViewById(id);
      if (textViewServerPort2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A root of the wrong
      // type that is also missing a child therefore reports the missing ID first.
      return new ActivityQuickSettingServerBinding((ConstraintLayout) rootView,
          barrierCommunication, barrierServerSetup, btnAddServer, btnNext, btnPrevious, checkBox,
          editTextAPN, editTextBackupIp, editTextBackupTcpPort, editTextMainIp, editTextMainTcpPort,
          editTextNumber, editTextNumber1, editTextNumber2, editTextNumber3, editTextPassword,
          editTextServerType, editTextUserName, groupCommunication, groupServerSetup,
          guidelineCommunicationDial, guidelineCommunicationLeft, guidelineCommunicationMid,
          guidelineServerSetup, progressbar, radioGroup, scrollview, spinnerActiveMode,
          spinnerCertification, spinnerEnableNetwork, spinnerNetworkType, spinnerProtocolType,
          textView10, textView20, textView21, textView22, textView23, textView24, textView25,
          textView26, textView27, textView28, textView29, textView30, textView31, textView32,
          textView8, textView9, textViewServerIP1, textViewServerIP2, textViewServerPort1,
          textViewServerPort2);
    }
    // This line is reached only through a break. getResourceName gives the full package:type/entry
    // form, so a missing btn_next yields a message ending in ":id/btn_next". An id unknown to
    // these Resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
