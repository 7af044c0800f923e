/*
 * Shows a centered maintenance-staff login dialog. Its fields are prefilled from
 * SharedPreferencesUtil and saved back there. On login it stores the entered name, password and
 * port, marks the app as logged in, relabels the caller's button, notifies the
 * FragmentDeviceMaintenance and dismisses. getInstance hands out one shared instance and rebinds
 * the maintenance fragment and button on every call. A separate verification path picks a
 * reachable login address in an AsyncTask, posts a form login with xUtils HttpUtils and parses the
 * JSON reply. A Handler then shows a toast, calls unLoad on a FragmentProfile parent and records
 * the outcome on MyApp.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.symetia.ibase.utils.StringUtils;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.maintenance.FragmentDeviceMaintenance;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.WifiUitl;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialogFragment extends BaseDialogFragment implements View.OnClickListener, TextWatcher {
    private EditText mUserNameEditText;
    private EditText mPasswordEditText;
    private EditText mServerPortEditText;
    private TextView mServerAddTextView;
    private Button mLoginButton;
    private Button mCancelButton;
    private CheckBox mPwdCheckBox;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment, and results posted from callbacks are handled there. Both outcomes end a
     * FragmentProfile parent's loading state before setting MyApp's verify flag, so that state
     * does not stay active after verification finishes.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VERIFY_FAILED:
                    ToastUtils.getInstance().showToast(mainActivity, mainActivity.getResources().getString(R.string.tv_operations_login_verify_failed));

                    // The instanceof test is also false when mParentFragment is null, so no parent
                    // means no unLoad call.
                    if (mParentFragment instanceof FragmentProfile) {
                        FragmentProfile parentFragment =  (FragmentProfile) mParentFragment;
                        parentFragment.unLoad();
                    }
                    myApp.setVerifySuccess(false);
                    break;
                case VERIFY_SUCCESS:
                    ToastUtils.getInstance().showToast(mainActivity, mainActivity.getResources().getString(R.string.tv_operations_login_verify_success));
                    if (mParentFragment instanceof FragmentProfile) {
                        FragmentProfile parentFragment =  (FragmentProfile) mParentFragment;
                        parentFragment.unLoad();
                    }
                    myApp.setVerifySuccess(true);
                    break;

                default:
                    break;
            }
        }
    };

    private Dialog mLoginDialog;
    private MainActivity mainActivity;
    /**
     * Holds the instance that getInstance returns, shared across callers for the life of the
     * process.
     */
    private static LoginDialogFragment mLoginDialogFragment;
    /**
     * Filled in onPreExecute from EasyCheckUtils.getLoginAddress with false, then true;
     * doInBackground tries this address first and the second one after it.
     */
    private String mOneLoginUrlString;
    private String mTwoLoginUrlString;
    private FragmentDeviceMaintenance mDeviceOperations;
    private TextView mMaintainLoginButton;
    private LoginUserAsyTask mLoginUserAsyTask;

    /**
     * Only a FragmentProfile parent gets load and unLoad calls; any other type is ignored.
     */
    private Fragment mParentFragment;
    /**
     * msg.what codes that the Handler switches on; any other code falls through to default and
     * does nothing.
     */
    private static final int VERIFY_FAILED = 0;
    private static final int VERIFY_SUCCESS = 1;
    private MyApp myApp;

    /**
     * The instance is created only on the first call, but its fragment and button are overwritten
     * on every call, so the latest caller receives the click updates.
     */
    public static LoginDialogFragment getInstance( FragmentDeviceMaintenance mDeviceOperations, TextView login_btn) {
        if (mLoginDialogFragment == null) {

            mLoginDialogFragment = new LoginDialogFragment(mDeviceOperations, login_btn);
        }
        mLoginDialogFragment.mDeviceOperations = mDeviceOperations;
        mLoginDialogFragment.mMaintainLoginButton = login_btn;
        return mLoginDialogFragment;
    }
    public void setmParentFragment(Fragment mParentFragment) {
        this.mParentFragment = mParentFragment;
    }
    /**
     * Private so that callers go through getInstance, which keeps a single instance.
     */
    private LoginDialogFragment(FragmentDeviceMaintenance mDeviceOperations, TextView login_btn) {
        this.mDeviceOperations = mDeviceOperations;
        this.mMaintainLoginButton = login_btn;
    }

    /**
     * The framework needs a public no-argument constructor to recreate a fragment. An instance
     * made this way has null mDeviceOperations and mMaintainLoginButton, which is why onClick
     * null-checks both.
     */
    public LoginDialogFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog, which reads preferences through myApp; onCreate comes
        // first in the fragment lifecycle.
        myApp = (MyApp) getActivity().getApplication();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mLoginDialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_login_dialog, null);
        mUserNameEditText = (EditText) view.findViewById(R.id.et_operations_username);
        mPasswordEditText = (EditText) view.findViewById(R.id.et_operations_pwd);
        mServerAddTextView = (TextView) view.findViewById(R.id.tv_operations_serveradd);
        mServerPortEditText = (EditText) view.findViewById(R.id.et_operations_port);
        // Watching the password field lets afterTextChanged show or hide the visibility checkbox.
        mPasswordEditText.addTextChangedListener(this);
        mLoginButton = (Button) view.findViewById(R.id.btn_operations_login);
        mCancelButton = (Button) view.findViewById(R.id.btn_operations_cancel);
        mPwdCheckBox = (CheckBox) view.findViewById(R.id.cb_pwd_visibity);
        mLoginButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mPwdCheckBox.setOnClickListener(this);

        String mainTainStaffName = SharedPreferencesUtil.getInstance(myApp).getMainTainStaffName();
        String mainTainStaffPwd = SharedPreferencesUtil.getInstance(myApp).getMainTainStaffPwd();
        String maintainServerIP = SharedPreferencesUtil.getInstance(myApp).getMaintainServerIP();
        String maintainServerPort = SharedPreferencesUtil.getInstance(myApp).getMaintainServerPort();
        // The password and port are restored only when a saved user name exists. Otherwise all
        // three fields keep their layout defaults.
        if (!TextUtils.isEmpty(mainTainStaffName)) {
            mUserNameEditText.setText(mainTainStaffName);
            mPasswordEditText.setText(mainTainStaffPwd);
            mServerPortEditText.setText(maintainServerPort);

        }
        mServerAddTextView.setText("http://" + maintainServerIP + ":");
        mLoginDialog.setContentView(view);
        // Clearing these flags lets the dialog's EditTexts take focus and receive keyboard input.
        mLoginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The keyboard starts hidden, and the window resizes when it appears, so the buttons stay
        // reachable.
        mLoginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Window dialogWindow = mLoginDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        // Width is half the screen and height is 5/8 of that width. For a 1920-pixel-wide display:
        // 1920/2 = 960, and 960*5/8 = 600.
        lp.width = width / 2;
        lp.height = lp.width * 5 / 8;
        dialogWindow.setAttributes(lp);

        return mLoginDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_operations_login:
                String userName = StringUtils.getTextString(mUserNameEditText);
                String userPwd = StringUtils.getTextString(mPasswordEditText);
                String port = StringUtils.getTextString(mServerPortEditText);
                // Saved so that the next onCreateDialog prefills the same values.
                SharedPreferencesUtil.getInstance(myApp).setMainTainStaffName(userName);
                SharedPreferencesUtil.getInstance(myApp).setMainTainStaffPwd(userPwd);
                SharedPreferencesUtil.getInstance(myApp).setMaintainServerPort(port);

                if (mMaintainLoginButton != null) {
                    mMaintainLoginButton.setText(userName);
                    mMaintainLoginButton.setTextColor(getActivity().getResources().getColor(R.color.text_selected_color));
                }
                // The logged-in flag is set here from the entered values alone; this branch sends
                // no request.
                SharedPreferencesUtil.getInstance(myApp).setLogin(true);
                if (mDeviceOperations != null) {
                    mDeviceOperations.setButtonClick();
                }
                // The toast uses mainActivity, which is set only when onAttach received a
                // MainActivity.
                dismiss();
                ToastUtils.getInstance().showToast(mainActivity, mainActivity.getResources().getString(R.string.tv_operations_login_notnet_toast));
                break;
            case R.id.btn_operations_cancel:
                dismiss();
                break;
            case R.id.cb_pwd_visibity:
                // When checked, the password shows as plain text; when unchecked, it is masked
                // again.
                if (mPwdCheckBox.isChecked()) {
                    mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        // For any other Activity, mainActivity stays null, and the Handler and onClick toasts
        // depend on it.
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;

        }

        super.onAttach(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The visibility toggle appears only while the password field holds text.
        if (TextUtils.isEmpty(s.toString())) {
            mPwdCheckBox.setVisibility(View.GONE);
        } else {
            mPwdCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a form with Action=Login, UserName and Password to the chosen URL. Every outcome,
     * including transport failure, ends in exactly one VERIFY_SUCCESS or VERIFY_FAILED message to
     * mUpdateHandler.
     */
    private void userLoginVerify(String mUrlString, final String mLoginUser, String mLoginPwd) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("Action", "Login");
        params.addBodyParameter("UserName", mLoginUser);
        params.addBodyParameter("Password", mLoginPwd);
        HttpUtils loginHttpUtils = new HttpUtils();
        loginHttpUtils.send(HttpRequest.HttpMethod.POST, mUrlString, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                EasyCheckUtils.sendMessage(mUpdateHandler, VERIFY_FAILED, null);
                Log.e("onFailure", "onFailure" + DateUtils.getCurrentFormatTime());
            }

            @Override
            public void onSuccess(ResponseInfo<String> mResponseInfo) {
                try {
                    // getInt and getBoolean throw JSONException when a key is missing or has the
                    // wrong type, which the catch turns into VERIFY_FAILED.
                    JSONObject resultMap = new JSONObject(mResponseInfo.result);
                    int httpRet = resultMap.getInt("Code");
                    boolean isSuccess = resultMap.getBoolean("Result");
                    // Success needs Code 200 or 206 and also Result true. Code 200 with Result
                    // false fails, and Code 500 fails whatever Result says.
                    if (httpRet == 200 || httpRet == 206) {
                        if (isSuccess) {
                            EasyCheckUtils.sendMessage(mUpdateHandler, VERIFY_SUCCESS, null);
                        } else {
                            EasyCheckUtils.sendMessage(mUpdateHandler, VERIFY_FAILED, null);
                        }
                    } else {
                        EasyCheckUtils.sendMessage(mUpdateHandler, VERIFY_FAILED, null);
                    }
                } catch (JSONException e) {
                    Log.e("JSONException", e.getMessage());
                    EasyCheckUtils.sendMessage(mUpdateHandler, VERIFY_FAILED, null);
                }
            }
        });
    }

    /**
     * Chooses a reachable login address off the UI thread, then starts verification back on the UI
     * thread.
     */
    private class LoginUserAsyTask extends AsyncTask<Void, Void, Boolean> {
        private String mLoginUser;
        private String mLoginPwd;

        private String mLastUrlString;

        public LoginUserAsyTask(String mLoginUser, String mLoginPwd) {
            this.mLoginUser = mLoginUser;
            this.mLoginPwd = mLoginPwd;
        }

        @Override
        protected void onPreExecute() {

            // onPreExecute runs on the UI thread before the background work, so the parent's
            // loading state starts first. The Handler's unLoad calls end it.
            if (mParentFragment instanceof FragmentProfile) {
                FragmentProfile parentFragment =  (FragmentProfile) mParentFragment;
                parentFragment.load();
            }

            // Both addresses are resolved here, before doInBackground reads them from the outer
            // fields.
            mOneLoginUrlString = EasyCheckUtils.getLoginAddress(myApp, false);
            mTwoLoginUrlString = EasyCheckUtils.getLoginAddress(myApp, true);

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // Tries the first address, then the second. mLastUrlString records whichever one
            // answered, so onPostExecute sends the login to that address.
            if (WifiUitl.isNetworkAvailable(mOneLoginUrlString)) {
                mLastUrlString = mOneLoginUrlString;
                return true;
            } else if (WifiUitl.isNetworkAvailable(mTwoLoginUrlString)) {
                mLastUrlString = mTwoLoginUrlString;
                return true;
            } else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the UI thread. If neither address was reachable, it reports
            // VERIFY_FAILED directly without any HTTP request.
            if (result) {
                userLoginVerify(mLastUrlString, mLoginUser, mLoginPwd);
            } else {
                EasyCheckUtils.sendMessage(mUpdateHandler, VERIFY_FAILED, null);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * cancel(true) may interrupt the running background work. Clearing the reference lets a new
     * task be created, since an AsyncTask instance can execute only once.
     */
    private void freeLoginUserAsyTask() {
        if (mLoginUserAsyTask != null) {
            mLoginUserAsyTask.cancel(true);
            mLoginUserAsyTask = null;
        }
    }
}
