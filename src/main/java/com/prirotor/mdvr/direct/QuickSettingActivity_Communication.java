/*
 * Loads the device's cellular settings into a form, lets the user edit them, and writes them back
 * before opening the communication self-check. onCreate hides the server-setup views of the shared
 * layout, registers two observers on the view model, shows the progress view and asks for the
 * current settings. The first observer fills the form and keeps the entity. Next copies the form
 * into that same entity and sends it, and the second observer reacts to the write by opening the
 * next screen. Fields the form does not show are sent back as they were read.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.socks.library.KLog;
import com.prirotor.mdvr.direct.entity.M3GEntity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * First step of the quick setting wizard: the cellular (M3G) settings, on the same screen layout
 * as the server step with only the communication part shown. Next saves them and goes on to the
 * communication self-check.
 */
public class QuickSettingActivity_Communication extends BaseActivity {

    @BindView(R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(R.id.btn_add_server)
    Button mBtnAddServer;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.spinner_protocol_type)
    Spinner mSpinnerProtocolType;
    @BindView(R.id.spinner_enable_network)
    Spinner mSpinnerEnableNetwork;
    @BindView(R.id.editTextMainIp)
    EditText mEditTextMainIp;
    @BindView(R.id.editTextMainTcpPort)
    EditText mEditTextMainTcpPort;
    @BindView(R.id.editTextBackupTcpPort)
    EditText mEditTextBackupTcpPort;
    @BindView(R.id.editTextBackupIp)
    EditText mEditTextBackupIp;
    @BindView(R.id.group_server_setup)
    Group mGroupServerSetup;
    @BindView(R.id.spinner_network_type)
    Spinner mSpinnerNetworkType;
    @BindView(R.id.group_communication)
    Group mGroupCommunication;
    @BindView(R.id.progressbar)
    View mProgressbar;
    @BindView(R.id.textViewServerIP1)
    TextView mTextViewServerIP1;
    @BindView(R.id.textViewServerPort1)
    TextView mTextViewServerPort1;
    @BindView(R.id.textViewServerIP2)
    TextView mTextViewServerIP2;
    @BindView(R.id.textViewServerPort2)
    TextView mTextViewServerPort2;
    @BindView(R.id.editTextNumber3)
    EditText mEditTextNumber3;
    @BindView(R.id.editTextNumber2)
    EditText mEditTextNumber2;
    @BindView(R.id.editTextNumber1)
    EditText mEditTextNumber1;
    @BindView(R.id.editTextNumber)
    EditText mEditTextNumber;
    @BindView(R.id.editTextPassword)
    EditText mEditTextPassword;
    @BindView(R.id.editTextUserName)
    EditText mEditTextUserName;
    @BindView(R.id.editTextAPN)
    EditText mEditTextAPN;
    @BindView(R.id.spinner_ActiveMode)
    Spinner mSpinnerActiveMode;
    @BindView(R.id.spinner_certification)
    Spinner mSpinnerCertification;
    @BindView(R.id.editTextServerType)
    TextView mEditTextServerType;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    /**
     * Obtained from ViewModelProviders with this activity as owner, so the same instance comes
     * back after a configuration change; it supplies both observed streams.
     */
    private QuickSettingViewModel mViewModel;
    /** The settings read from the device; null until they arrive, and Next waits for them. */
    private M3GEntity mM3GEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_setting_server);
        ButterKnife.bind(this);
        // The layout is shared with the server step, so these three lines hide its server part and
        // the line after them shows the cellular group.
        mGroupServerSetup.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mBtnAddServer.setVisibility(View.GONE);
        mGroupCommunication.setVisibility(View.VISIBLE);

        mViewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);
        // Observed with this activity as lifecycle owner, so values arrive only while it is
        // started and the observers are removed when it is destroyed.
        mViewModel.getM3GEntity().observe(this, this::setCommunicationData);
        // The result is only logged. Whatever value arrives, the progress view is hidden and
        // SelfCheckResultActivity_Communication is started, and this screen stays on the back
        // stack for Previous.
        mViewModel.getSetCommunicationResult().observe(this, result -> {
            KLog.e("ai", "QuickSettingActivity_Communication set result " + result);
            mProgressbar.setVisibility(View.GONE);
            startActivity(new Intent(this, SelfCheckResultActivity_Communication.class));
        });
        // Shown until setCommunicationData hides it when the settings arrive.
        mProgressbar.setVisibility(View.VISIBLE);
        mViewModel.getCommunicationModule();
    }

    /**
     * Fills the form from the read entity and keeps it, so assembleCommunication later edits this
     * same object. Text fields take strings, and the three spinners take the stored ints as item
     * positions through setSelection.
     */
    private void setCommunicationData(M3GEntity m3GEntity) {
        mProgressbar.setVisibility(View.GONE);
        mM3GEntity = m3GEntity;
        mEditTextNumber1.setText(m3GEntity.getM3MEntity().getNumber1());
        mEditTextNumber2.setText(m3GEntity.getM3MEntity().getNumber2());
        mEditTextNumber3.setText(m3GEntity.getM3MEntity().getNumber3());
        mEditTextAPN.setText(m3GEntity.getMPEntity().getAPN());
        mEditTextUserName.setText(m3GEntity.getMPEntity().getUserName());
        mEditTextPassword.setText(m3GEntity.getMPEntity().getPassword());
        mEditTextNumber.setText(m3GEntity.getMPEntity().getNumber());
        setSelection(mSpinnerNetworkType, m3GEntity.getMPEntity().getNetworkType());
        setSelection(mSpinnerCertification, m3GEntity.getMPEntity().getCertification());
        setSelection(mSpinnerActiveMode, m3GEntity.getM3MEntity().getActiveMode());
    }

    /** Values the spinner does not list fall back to its first item. */
    private static void setSelection(Spinner spinner, int position) {
        int count = spinner.getCount();
        // With a three-item spinner, 2 selects the third item, while 3 or -1 select item 0.
        spinner.setSelection(position >= 0 && position < count ? position : 0);
    }

    /**
     * Mirror of setCommunicationData: copies each edit text, trimmed, and each spinner's selected
     * position back into mM3GEntity, which must not be null. Only these ten values change, and the
     * rest of the entity keeps what was read.
     */
    private void assembleCommunication() {
        mM3GEntity.getM3MEntity().setNumber1(mEditTextNumber1.getText().toString().trim());
        mM3GEntity.getM3MEntity().setNumber2(mEditTextNumber2.getText().toString().trim());
        mM3GEntity.getM3MEntity().setNumber3(mEditTextNumber3.getText().toString().trim());
        mM3GEntity.getM3MEntity().setActiveMode(mSpinnerActiveMode.getSelectedItemPosition());
        mM3GEntity.getMPEntity().setAPN(mEditTextAPN.getText().toString().trim());
        mM3GEntity.getMPEntity().setUserName(mEditTextUserName.getText().toString().trim());
        mM3GEntity.getMPEntity().setPassword(mEditTextPassword.getText().toString().trim());
        mM3GEntity.getMPEntity().setNumber(mEditTextNumber.getText().toString().trim());
        mM3GEntity.getMPEntity().setCertification(mSpinnerCertification.getSelectedItemPosition());
        mM3GEntity.getMPEntity().setNetworkType(mSpinnerNetworkType.getSelectedItemPosition());
    }

    /**
     * The add-server button is bound here but is hidden in onCreate and has no branch, so its
     * clicks do nothing.
     */
    @OnClick({R.id.btn_previous, R.id.btn_add_server, R.id.btn_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_previous) {
            finish();
        } else if (id == R.id.btn_next) {
            // Before the settings arrive there is nothing to write the edits into, so Next is
            // ignored.
            if (mM3GEntity == null) {
                return;
            }
            assembleCommunication();
            // Progress stays visible until the set-result observer from onCreate hides it and
            // moves on.
            mProgressbar.setVisibility(View.VISIBLE);
            mViewModel.setCommunicationParam(mM3GEntity);
        }
    }
}
