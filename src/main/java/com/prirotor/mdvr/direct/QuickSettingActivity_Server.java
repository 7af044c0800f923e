/*
 * Screen for editing the device's center-server entries and its mobile communication settings,
 * both in one form that a radio group switches between. On create it asks the view model for
 * server parameters. That reply stores the server mask and then requests the ECMS list, and the
 * ECMS reply builds up to four server buttons from the mask and loads the checked entry into the
 * form. Switching buttons writes the form back into the entry being left and reloads the form from
 * the entry named by checkedID. Next saves the current section, allows at most two enabled
 * protocol-0 entries whose mask bit is set, and sends the ECMS list; a set-result reply then hides
 * the progress bar and opens the self-check result screen.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetor.video.biz.BaseBiz;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.entity.CenterServerParam;
import com.prirotor.mdvr.direct.entity.M3GEntity;
import com.prirotor.mdvr.direct.entity.ServerParam;

import java.util.ArrayList;
import java.util.List;

public class QuickSettingActivity_Server extends BaseActivity {


    /**
     * List from the ECMS reply. Button ids index into it and toNext sends it. It stays null until
     * that reply arrives, and while it is null toNext does nothing.
     */
    List<ServerParam> serverParams;
    List<ServerParam> serverParamsOrigin;
    @BindView(R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(R.id.btn_add_server)
    Button mBtnAddServer;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Counts the buttons shown so far. It sets their labels and picks the first shown button as
     * the checked one.
     */
    int serverCount = 0;

    /**
     * Index into serverParams of the entry the form is editing, which is also the id of that
     * entry's button. It stays 0 when no button is shown.
     */
    int checkedID = 0;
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
    /**
     * Bit i set means server entry i has a shown button. It is read from the first reply and
     * widened by the add-server button. E.g. mask 0b0101 shows buttons 0 and 2, labeled server1
     * and server2.
     */
    int serverMask;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    QuickSettingViewModel mViewModel;
    private M3GEntity mM3GEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.e("ai", "QuickSettingActivity_Communication.onCreate() ");
        setContentView(R.layout.activity_quick_setting_server);
        ButterKnife.bind(this);
        // ViewModelProviders scopes the view model to this activity, so it outlives configuration
        // changes.
        mViewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);
        bindObserver();

        // Starts the chain: onServerParamGet stores the mask and then requests the ECMS list, and
        // that reply builds the buttons.
        mViewModel.getServerParam();


        // Relabels the four address fields when the protocol changes. Position 0 shows
        // registration and media server labels; any other position shows main and backup labels.
        mSpinnerProtocolType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    mTextViewServerIP1.setText(getString(R.string.regist_server_ip));
                    mTextViewServerPort1.setText(getString(R.string.regist_server_port));
                    mTextViewServerIP2.setText(getString(R.string.media_server_ip));
                    mTextViewServerPort2.setText(getString(R.string.media_server_port));
                } else {
                    mTextViewServerIP1.setText(getString(R.string.main_server_ip));
                    mTextViewServerPort1.setText(getString(R.string.main_server_port));
                    mTextViewServerIP2.setText(getString(R.string.backups_server_ip));
                    mTextViewServerPort2.setText(getString(R.string.backups_server_port));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void bindObserver() {
        mViewModel.getServerParams().observe(this, this::onServerParamGet);
        // The result value is not inspected. Any delivery hides the progress bar and opens the
        // result screen.
        mViewModel.getSetServerParamResult().observe(this, command -> {
            mProgressbar.setVisibility(View.GONE);
            startActivity(new Intent(this, SelfCheckResultActivity_Server.class));
        });

        mViewModel.getServerParamsECMSLivedata().observe(this, this::onServerParamECMSget);
        // Same handling for the ECMS write, which is the one that toNext sends.
        mViewModel.getSetServerParamECMSResultLiveData().observe(this, command -> {
            mProgressbar.setVisibility(View.GONE);
            startActivity(new Intent(this, SelfCheckResultActivity_Server.class));
        });
    }

    /**
     * Keeps the mask for button building and for the count in toNext, and stores it before the
     * ECMS request is made. Entries are copied into a new list, and a null list from
     * getServerParams makes addAll throw.
     */
    public void onServerParamGet(CenterServerParam centerServerParam) {
        serverMask=centerServerParam.getMask();
        mViewModel.getECMSServerParam();
        serverParamsOrigin=new ArrayList<>();
        serverParamsOrigin.addAll(centerServerParam.getServerParams());

    }


    public void onServerParamECMSget(List<ServerParam> serverParamList) {
        serverParams=serverParamList;
        // Uses the mask stored by onServerParamGet, so this reply has to come after that one.
        initServerRadioButtons(serverMask);

        // Loads the entry of the first shown button, or entry 0 when none is shown. The list must
        // be non-empty.
        setData(serverParamList.get(checkedID));
    }

    /**
     * Makes one button for each of the first min(size, 4) entries. The i < 32 test never limits,
     * because i stops at 3. Bit i of the mask decides whether button i is shown.
     */
    private void initServerRadioButtons(int serverMask) {
        for (int i = 0; (i < 32) && (i < serverParams.size()) && (i <= 3); i++) {
            boolean isSet = (((serverMask >> i) & 1) == 1);
            addServerRadiobutton(i, serverParams, isSet);
        }

    }



    /**
     * Fills the communication fields from the entity and keeps it, so assembleCommunication writes
     * back into the same object. Network type, certification and active mode are set to position 0
     * whenever they are 1 or more, so only values below 1 pass through.
     */
    public void setCommunicationData(M3GEntity m3GEntity) {
        KLog.e("ai", "QuickSettingActivity_Communication.setCommunicationData() ");
        mM3GEntity = m3GEntity;

        int networkType = m3GEntity.getMPEntity().getNetworkType();
        if (networkType >= 1) {
            networkType = 0;
        }
        int certification = m3GEntity.getMPEntity().getCertification();
        if (certification >= 1) {
            certification = 0;
        }
        int activeMode = m3GEntity.getM3MEntity().getActiveMode();
        if (activeMode >= 1) {
            activeMode = 0;
        }
        mEditTextNumber1.setText(m3GEntity.getM3MEntity().getNumber1());
        mEditTextNumber2.setText(m3GEntity.getM3MEntity().getNumber2());
        mEditTextNumber3.setText(m3GEntity.getM3MEntity().getNumber3());
        mEditTextAPN.setText(m3GEntity.getMPEntity().getAPN());
        mEditTextUserName.setText(m3GEntity.getMPEntity().getUserName());
        mEditTextPassword.setText(m3GEntity.getMPEntity().getPassword());
        mEditTextNumber.setText(m3GEntity.getMPEntity().getNumber());
        mSpinnerNetworkType.setSelection(networkType);
        mSpinnerCertification.setSelection(certification);
        mSpinnerActiveMode.setSelection(activeMode);
        mViewModel.getServerType();
    }

    public void onServerTypeGet(Integer type) {
        if (type != 0xFF) {
            type.intValue();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Loads one entry into the server form. Protocol 0 goes to position 0 and any other value to
     * position 1. assembleServerData stores position 1 as 2, so a stored 1 is written back as 2.
     */
    private void setData(ServerParam serverParam) {
        int nType;
        nType = serverParam.getNetworkType();
        // Maps the device network type to a spinner position: 4→3, 3→2, above 4→0, values below 3
        // unchanged. assembleServerData maps position 3 back to 4, and writes a 3 read here back
        // as 3 while it stays at position 2.
        if (nType == 4) {
            nType = 3;
        } else if(nType == 3){
            nType = 2;
        }else if (nType > 4) {

            nType = 0;
        }
        int protocolType = serverParam.getProtocolType();
        if (protocolType == 0) {
            protocolType = 0;
        } else {
            protocolType = 1;
        }
        mCheckBox.setChecked(serverParam.getIsEnable());
        mSpinnerProtocolType.setSelection(protocolType);
        mSpinnerEnableNetwork.setSelection(nType);

        mEditTextMainIp.setText(serverParam.getCenterServerIp());
        // Numbers become text by concatenation, e.g. port 6608 shows as "6608". The media IP is
        // concatenated too, so a null IP shows as the text null.
        mEditTextMainTcpPort.setText("" + serverParam.getCenterServerPort());
        mEditTextBackupIp.setText("" + serverParam.getMediaServerIp());
        mEditTextBackupTcpPort.setText("" + serverParam.getMediaServerPort());

    }

    /**
     * Writes the form into the given entry. If a port field is empty or not numeric, it shows the
     * port tip and returns false, and that port (after a bad main port, both) keeps its old value.
     */
    private boolean assembleServerData(ServerParam serverParam) {
        int nEnable = mCheckBox.isChecked() ? 1 : 0;
        int protocolType = mSpinnerProtocolType.getSelectedItemPosition();
        int networkType = mSpinnerEnableNetwork.getSelectedItemPosition();
        // Undoes setData's network mapping. Position 3 becomes 4, and position 2 becomes 3 only
        // when the entry already held 3.
        if(networkType==3){
            networkType=4;
        } else if (networkType == 2 && serverParam.getNetworkType() == 3) {
            networkType = 3;
        }
        if (protocolType == 1) {
            protocolType = 2;
        }

        String strMainIP = mEditTextMainIp.getText().toString().trim();
        String mainTcpPort = mEditTextMainTcpPort.getText().toString().trim();
        String backupIP = mEditTextBackupIp.getText().toString().trim();
        String backupTcpPort = mEditTextBackupTcpPort.getText().toString().trim();


        // These fields are written before the ports are parsed, so they are kept even when the
        // method returns false.
        serverParam.setIsEnable(nEnable);
        serverParam.setProtocolType(protocolType);
        serverParam.setNetworkType(networkType);
        serverParam.setCenterServerIp(strMainIP);
        serverParam.setMediaServerIp(backupIP);
        try {
            serverParam.setCenterServerPort(Integer.parseInt(mainTcpPort));
            serverParam.setMediaServerPort(Integer.parseInt(backupTcpPort));
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), R.string.PORT_IS_ERROR, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Copies the communication fields back into the entity given to setCommunicationData, which
     * must have been set first. Spinner positions are stored as they are, without the clamping
     * done on load.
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

    private void addServerRadiobutton(int index, List<ServerParam> serverParams, boolean isSet) {

        // attachToRoot is false, so inflate returns the button itself, and the group only supplies
        // its layout params.
        RadioButton button = (RadioButton) (LayoutInflater.from(this).inflate(R.layout.layout_radio_button, mRadioGroup,false));
        // The id equals the entry index, which is how the listeners and toNext find the entry for
        // a button.
        button.setId(index);


        // A hidden button still takes its slot and id, so later buttons keep id equal to entry
        // index. Only shown buttons raise serverCount.
        if (!isSet) {
            button.setVisibility(View.GONE);
        } else {
            serverCount++;
        }
        // A hidden button takes the label of the last shown one, and the add-server button
        // relabels it when it shows it.
        button.setText(getString(R.string.server) + serverCount);
        mRadioGroup.addView(button, index);


        // The first shown button starts checked.
        if (isSet && serverCount == 1) {
            button.setChecked(true);
            checkedID = button.getId();
        }
        button.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedID = buttonView.getId();
                mGroupServerSetup.setVisibility(View.VISIBLE);
                mGroupCommunication.setVisibility(View.GONE);
            } else {
                // Saves the form into the entry being left, named by this button's id, then
                // refills the form from checkedID. When the newly checked button's listener has
                // already run, checkedID names the new entry.
                assembleServerData(serverParams.get(buttonView.getId()));
                setData(serverParams.get(checkedID));

            }
        });
    }

    private void addCommunicationRadiobutton() {
        // Inflated without a parent, so the group applies its own layout params when the button is
        // added last.
        RadioButton button = (RadioButton) (LayoutInflater.from(this).inflate(R.layout.layout_radio_button, null));
        button.setText(getString(R.string.device_module_communication));
        mRadioGroup.addView(button, mRadioGroup.getChildCount());


        button.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mGroupCommunication.setVisibility(View.VISIBLE);
                mGroupServerSetup.setVisibility(View.GONE);
            } else {
                // Leaving the communication section writes its fields into the kept entity.
                assembleCommunication();
            }
        });
    }


    private void toNext() {
        // Server buttons have ids below serverParams.size(). Any other id is taken to be the
        // communication section. With no button shown none is checked, and the form holds entry
        // checkedID.
        int id = mRadioGroup.getCheckedRadioButtonId() == -1 ? checkedID : mRadioGroup.getCheckedRadioButtonId();
        // Nothing is saved or sent until the ECMS reply has arrived.
        if (serverParams == null) {
            return;
        }
        if (id < serverParams.size()) {
            if (!assembleServerData(serverParams.get(id))) {
                return;
            }
        } else {
            assembleCommunication();
        }

        // Counts entries that are enabled, use protocol 0 and have their mask bit set, and a third
        // one stops the send with a tip. E.g. entries 0, 1 and 3 all enabled with protocol 0 and
        // mask 0b1011 reach count 3 at i = 3.
        int i = 0, count = 0;
        for (i = 0; i < serverParams.size(); i++) {

            ServerParam serverParam = serverParams.get(i);
            if (serverParam.getProtocolType() == 0 && serverParam.getIsEnable()&& (((serverMask >> i) & 1) == 1)) {
                count++;
            }

            if (count > 2) {
                Toast.makeText(getApplicationContext(), R.string.add_server_tip, Toast.LENGTH_LONG).show();
                return;
            }

        }

      // Hidden again by the set-result observer when the reply arrives.
      mProgressbar.setVisibility(View.VISIBLE);
        CenterServerParam centerServerParam=new CenterServerParam();
        // The edited ECMS list is written; the mask, with any bits set by the add-server button,
        // is not sent.
        centerServerParam.setServerParams(serverParams);
        centerServerParam.setMask(serverMask);
        mViewModel.setServerParamsECMS(centerServerParam);
    }

    private void toMain() {
        // Opens the main screen and closes this one.
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    @OnClick({R.id.btn_previous, R.id.btn_add_server, R.id.btn_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_previous:
                // finish runs inside a Runnable handed to BaseBiz.executeSingle, not directly in
                // the click.
                BaseBiz.executeSingle(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                break;
            case R.id.btn_add_server:
                // Walks the buttons in order and relabels each shown one by its position. The
                // first hidden button among the first four is shown, checked, given its mask bit
                // and labeled, and then the method returns. E.g. with mask 0b0101, a tap relabels
                // button 0 as server1, then shows button 1 as server2 and sets the mask to 0b0111.
                int count = mRadioGroup.getChildCount();
                int i = 0;
                for (i = 0; i < count; i++) {
                    RadioButton button = (RadioButton) mRadioGroup.getChildAt(i);
                    if (button.getVisibility() == View.GONE) {
                        if(i>3){
                            break;
                        }
                        button.setVisibility(View.VISIBLE);
                        // Checking it runs the switch listeners, so the form saves the entry being
                        // left and loads this entry.
                        button.setChecked(true);
                        serverMask = serverMask | (1 << i);//设置bit位
                        button.setText(this.getResources().getString(R.string.server) + (i + 1));
                        return;
                    }
                    button.setText(this.getResources().getString(R.string.server) + (i+1));
                }


                break;
            case R.id.btn_next:
                toNext();
                break;


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
