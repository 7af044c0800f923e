/*
 * Hosts the P2 device screen. It reads the device address, port and login from the launching
 * intent, builds two tabs whose clicks swap a preview or parameter fragment into R.id.container,
 * and handles closing. Tab state is split between mCurrentItem (which fragment is shown) and
 * mCurrentTableView (which tab's underline is lit); onClick clears the old underline before
 * selecting the new tab. Closing runs LogoutAayTask on BaseBiz's single executor, which closes the
 * preview video, logs out and finishes the activity. When the preview fragment's isNeedSure
 * returns true, a confirmation dialog comes first.
 */
package com.prirotor.mdvr.direct.p2common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.XDialog;

public class P2MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "P2MainActivity";
    /**
     * PREVIEW and PREFERENCE are the two values mCurrentItem takes once a tab has been shown.
     */
    private static final int PREVIEW = 0;
    private static final int PREFERENCE = 1;
    private static final String CURRENT_ITEM = "currentItem";

    private LinearLayout mPreviewLinearLayout;
    private ImageView mPreviewUnderlineImageview;
    private LinearLayout mParamLinearLayout;
    private ImageView mParamUnderlineImageview;
    private LinearLayout mBackLinearLayout;
    private Button mBackBtn;
    private View mCurrentTableView;
    private XDialog mXDialog;

    /**
     * These defaults stay only when the intent has no extras; with extras, Bundle.getString yields
     * null for a missing key.
     */
    private String mP2Ip = "";
    private int mP2Port = 0;
    private String username;
    private String pwd;
    private LogoutAayTask mLogoutAayTask;
    private FragmentP2Preview mFragmentP2Preview;
    /**
     * -1 means no tab shown yet, so onTabselected's "already shown" checks never match on the
     * first selection.
     */
    private int mCurrentItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible, so a live preview does not go
        // dark.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_p2);
        if (getIntent() != null) {
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                mP2Ip = mBundle.getString(P2Global.P2_IP);
                mP2Port = mBundle.getInt(P2Global.P2_PORT);
                username = mBundle.getString(P2Global.P2_USER);
                pwd = mBundle.getString(P2Global.P2_PWD);
            }
        }
        mXDialog = new XDialog(this);
        mPreviewLinearLayout = (LinearLayout) findViewById(R.id.p2_preview_linearLayout);
        mPreviewUnderlineImageview = (ImageView) findViewById(R.id.p2_preview_underline_imageview);
        mParamLinearLayout = (LinearLayout) findViewById(R.id.p2_params_linearLayout);
        mParamUnderlineImageview = (ImageView) findViewById(R.id.p2_params_underline_imageview);
        mBackLinearLayout = (LinearLayout) findViewById(R.id.p2_back_linearlayout);
        mPreviewLinearLayout.setOnClickListener(this);
        mParamLinearLayout.setOnClickListener(this);
        mBackLinearLayout.setOnClickListener(this);
        mBackBtn = (Button) findViewById(R.id.p2_back_btn);
        mBackBtn.setOnClickListener(this);
        // On a new instance mCurrentItem is still -1 here, so the preview tab is chosen.
        // performClick routes through onClick, so the underline, fragment and mCurrentTableView
        // are set exactly as for a user tap.
        if (mCurrentItem == PREVIEW) {
            mPreviewLinearLayout.performClick();
        } else if (mCurrentItem == PREFERENCE) {
            mParamLinearLayout.performClick();
        } else if (mCurrentItem == -1) {
            mPreviewLinearLayout.performClick();
        }
    }

    /**
     * Cancels any running logout task with interruption, drops the reference and hides the
     * progress dialog. Callers use it before starting a new task so only one task is ever
     * referenced, and onDestroy uses it so the dialog does not outlive the activity.
     */
    private void freeLogoutAayTask() {
        if (mLogoutAayTask != null) {
            mLogoutAayTask.cancel(true);
            mLogoutAayTask = null;
        }
        mXDialog.dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p2_back_linearlayout:
            case R.id.p2_back_btn:
                /*点击关闭按钮时，要弹出提示框*/
                if (mFragmentP2Preview != null && mFragmentP2Preview.isNeedSure()) {
                    showExitDialog();
                } else {
                    // Without a pending confirmation, logout starts at once, replacing any earlier
                    // task.
                    freeLogoutAayTask();
                    mLogoutAayTask = new LogoutAayTask();
                    mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
                }
                break;
            default:
                // Clears the underline of the tab held in mCurrentTableView before a different
                // tab is selected.
                if (v != mCurrentTableView) {
                    onTabunSelected();
                }
                // A second tap on the visible tab returns early inside onTabselected, so no new
                // fragment is built.
                onTabselected(v);
                break;
        }
    }

    /**
     * OK runs the same logout path as a direct close; Cancel only dismisses, leaving the video and
     * activity as they are.
     */
    private void showExitDialog() {
        final FragmentCommonDialog fragmentCommonDialog = FragmentCommonDialog.newInstance(true);
        fragmentCommonDialog.setContent(getResources().getString(R.string.door_check_box_notice));
        fragmentCommonDialog.setTitle(getResources().getString(R.string.notice));
        fragmentCommonDialog.show(getSupportFragmentManager(), TAG);
        fragmentCommonDialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
            public void okListener() {
                freeLogoutAayTask();
                mLogoutAayTask = new LogoutAayTask();
                mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
            }
        });
        fragmentCommonDialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
            public void cancelListener() {
                fragmentCommonDialog.dismiss();
            }
        });
    }

    /**
     * Unlike the close button, confirming here finishes the activity directly without running
     * LogoutAayTask.
     */
    public void backPressed() {
        final FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
            public void okListener() {
                finish();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
            public void cancelListener() {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.back));
        dialog.setContent(getResources().getString(R.string.p2_preview_confirm_back));
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Resets the underline of the tab held in mCurrentTableView to the default drawable. Before
     * the first selection the field is null and nothing happens. Neither field is changed here;
     * onTabselected updates them.
     */
    public synchronized void onTabunSelected() {
        View currentView = mCurrentTableView;
        if (currentView != null) {
            switch (currentView.getId()) {
                case R.id.p2_preview_linearLayout:
                    mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                case R.id.p2_params_linearLayout:
                    mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lights the tapped tab's underline and replaces the container with a fresh fragment built
     * from the stored address, port and login. mCurrentTableView moves to the view only when a
     * switch really happened, so an early return or an unknown id leaves it unchanged.
     */
    public synchronized void onTabselected(View view) {
        boolean needResetCurrentView = false;
        switch (view.getId()) {
            case R.id.p2_preview_linearLayout: {
                if (mCurrentItem == PREVIEW) { // 防止多次重复点击时刷新界面太频繁
                    return;
                }
                mCurrentItem = PREVIEW;
                mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                needResetCurrentView = true;
                // The preview fragment is kept so the close path can ask isNeedSure and call
                // closeVideo on it.
                mFragmentP2Preview = FragmentP2Preview.newInstance(mP2Ip, mP2Port, username, pwd);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentP2Preview).commit();
                break;
            }
            case R.id.p2_params_linearLayout: {
                if (mCurrentItem == PREFERENCE) { // 防止多次重复点击时刷新界面太频繁
                    return;
                }
                mCurrentItem = PREFERENCE;
                mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                needResetCurrentView = true;
                // The parameter fragment is not kept; it has no part in the close path.
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                                                                       FragmentP2Param.newInstance(mP2Ip, mP2Port, username, pwd)).commit();
                break;
            }
            default:
                break;
        }
        if (needResetCurrentView) {
            mCurrentTableView = view;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * If the activity goes away mid-logout, the task is cancelled. AsyncTask then skips
     * onPostExecute, so finish is not called a second time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        freeLogoutAayTask();
    }

    /**
     * onPreExecute shows the progress dialog on the main thread, doInBackground does the slow
     * close and logout on the executor, and onPostExecute hides the dialog and finishes.
     */
    private class LogoutAayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            mXDialog.showDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The stream is closed before logout, so video stops while the session still exists.
            mFragmentP2Preview.closeVideo();
            GeneralImpl.getInstance(1).logout(null);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            mXDialog.dismissDialog();
            finish();
            super.onPostExecute(aVoid);
        }
    }
}
