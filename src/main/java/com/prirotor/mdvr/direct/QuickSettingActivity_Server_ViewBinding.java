/*
 * Binds a QuickSettingActivity_Server to the views in its layout. The constructor looks up each
 * view by resource id, checks its widget type, and stores it in the activity's fields. It also
 * connects the previous, add-server and next buttons to the activity's onViewClicked. unbind
 * undoes all of this by clearing those fields and detaching the button listeners. It can succeed
 * only once per binding; a second call throws.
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

public class QuickSettingActivity_Server_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs, so it doubles as the flag that tells unbind
     * whether the bindings were already cleared.
     */
    private QuickSettingActivity_Server target;

    /**
     * The three clickable views are kept here as well as in the activity, so unbind can still
     * reach them to remove their listeners after the activity's fields have been set to null.
     */
    private View viewBtnPrevious;
    private View viewBtnAddServer;
    private View viewBtnNext;

    /**
     * Searches the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below throw.
     */
    public QuickSettingActivity_Server_ViewBinding(QuickSettingActivity_Server target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below must exist under source. Each findRequired call throws with a message naming
     * the field rather than returning null, so a layout missing any of these views fails here.
     */
    public QuickSettingActivity_Server_ViewBinding(final QuickSettingActivity_Server target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message, naming both the field and the
        // click method that depend on this view.
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
        target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        viewBtnPrevious = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // processed, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share this handler, so onViewClicked has to tell them apart by
                // the view it is given, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_server, "field 'mBtnAddServer' and method 'onViewClicked'");
        target.mBtnAddServer = Utils.castView(view, R.id.btn_add_server, "field 'mBtnAddServer'", Button.class);
        viewBtnAddServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The remaining views get no listeners. findRequiredViewAsType does the lookup and the
        // cast in one step, so a view of the wrong type fails here instead of causing a
        // ClassCastException later in the activity.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
        target.mSpinnerProtocolType = Utils.findRequiredViewAsType(source, R.id.spinner_protocol_type, "field 'mSpinnerProtocolType'", Spinner.class);
        target.mSpinnerEnableNetwork = Utils.findRequiredViewAsType(source, R.id.spinner_enable_network, "field 'mSpinnerEnableNetwork'", Spinner.class);
        target.mEditTextMainIp = Utils.findRequiredViewAsType(source, R.id.editTextMainIp, "field 'mEditTextMainIp'", EditText.class);
        target.mEditTextMainTcpPort = Utils.findRequiredViewAsType(source, R.id.editTextMainTcpPort, "field 'mEditTextMainTcpPort'", EditText.class);
        target.mEditTextBackupTcpPort = Utils.findRequiredViewAsType( source, R.id.editTextBackupTcpPort, "field 'mEditTextBackupTcpPort'", EditText.class);
        target.mEditTextBackupIp =Utils. findRequiredViewAsType( source, R.id.editTextBackupIp, "field 'mEditTextBackupIp'", EditText.class);
        target.mGroupServerSetup =Utils. findRequiredViewAsType( source, R.id.group_server_setup, "field 'mGroupServerSetup'", Group.class);
        target.mEditTextServerType =Utils. findRequiredViewAsType( source, R.id.editTextServerType, "field 'mEditTextServerType'", TextView.class);
        target.mSpinnerNetworkType = Utils.findRequiredViewAsType( source, R.id.spinner_network_type, "field 'mSpinnerNetworkType'", Spinner.class);
        target.mGroupCommunication =Utils. findRequiredViewAsType( source, R.id.group_communication, "field 'mGroupCommunication'", Group.class);
        // Bound as a plain View with no cast, so a widget of any type with this id is accepted.
        target.mProgressbar = Utils.findRequiredView( source, R.id.progressbar, "field 'mProgressbar'");
        target.mTextViewServerIP1 = Utils.findRequiredViewAsType( source, R.id.textViewServerIP1, "field 'mTextViewServerIP1'", TextView.class);
        target.mTextViewServerPort1 = Utils.findRequiredViewAsType( source, R.id.textViewServerPort1, "field 'mTextViewServerPort1'", TextView.class);
        target.mTextViewServerIP2 =Utils. findRequiredViewAsType( source, R.id.textViewServerIP2, "field 'mTextViewServerIP2'", TextView.class);
        target.mTextViewServerPort2 = Utils.findRequiredViewAsType(source, R.id.textViewServerPort2, "field 'mTextViewServerPort2'", TextView.class);
        target.mEditTextNumber3 =Utils. findRequiredViewAsType(source, R.id.editTextNumber3, "field 'mEditTextNumber3'", EditText.class);
        target.mEditTextNumber2 =Utils. findRequiredViewAsType(source, R.id.editTextNumber2, "field 'mEditTextNumber2'", EditText.class);
        target.mEditTextNumber1 =Utils. findRequiredViewAsType(source, R.id.editTextNumber1, "field 'mEditTextNumber1'", EditText.class);
        target.mEditTextNumber =Utils. findRequiredViewAsType(source, R.id.editTextNumber, "field 'mEditTextNumber'", EditText.class);
        target.mEditTextPassword =Utils. findRequiredViewAsType(source, R.id.editTextPassword, "field 'mEditTextPassword'", EditText.class);
        target.mEditTextUserName =Utils. findRequiredViewAsType(source, R.id.editTextUserName, "field 'mEditTextUserName'", EditText.class);
        target.mEditTextAPN =Utils. findRequiredViewAsType(source, R.id.editTextAPN, "field 'mEditTextAPN'", EditText.class);
        target.mSpinnerActiveMode =Utils. findRequiredViewAsType(source, R.id.spinner_ActiveMode, "field 'mSpinnerActiveMode'", Spinner.class);
        target.mSpinnerCertification =Utils. findRequiredViewAsType(source, R.id.spinner_certification, "field 'mSpinnerCertification'", Spinner.class);
        // Each assignment is independent of the others, so their order has no effect, but every
        // field assigned here must also be cleared in unbind.
        target.mScrollview =Utils. findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        QuickSettingActivity_Server target = this.target;
        // Calling unbind twice is treated as a lifecycle error rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, which marks this binding as spent even though
        // the activity's own fields are reset afterwards.
        this.target = null;

        // Releasing these references stops the activity from holding on to its view hierarchy
        // after unbinding, and any later use of these fields in the activity will hit null.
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

        // Each anonymous listener keeps a reference to the target, so removing it breaks the link
        // from the buttons back to the activity and stops clicks after unbind.
        viewBtnPrevious.setOnClickListener(null);
        viewBtnPrevious = null;
        viewBtnAddServer.setOnClickListener(null);
        viewBtnAddServer = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
