/*
 * Hosts the P3 device screen, with a preview tab and a parameter tab that each swap a new fragment
 * into R.id.container, built from the connection extras read in onCreate. Tab clicks pass through
 * onTabunSelected and then onTabselected, which track the open tab in mCurrentItem and
 * mCurrentTableView. The back button, the back layout and the hardware back key all start
 * LogoutAayTask on BaseBiz's single executor, after a confirmation dialog if the preview fragment
 * reports isNeedSure. The task pauses the preview video and, when not directly connected, also
 * closes the video and logs out of GeneralImpl instance 1, then finishes the activity.
 */
package com.prirotor.mdvr.direct.p3common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.util.XDialog;

public class P3MainActivity extends AppCompatActivity implements View.OnClickListener {
    private View mCurrentTableView;
    private static final String TAG = "P3MainActivity";
    /**
     * These are the values of mCurrentItem, and -1 means no tab has been opened yet.
     */
    private static final int PREVIEW = 0;
    private static final int PREFERENCE = 1;

    private int mCurrentItem = -1;
    private ImageView mPreviewUnderlineImageview;
    private ImageView mParamUnderlineImageview;


    /**
     * Filled from the intent extras keyed by P2Global constants. They keep these defaults when
     * there are no extras.
     */
    private String mP2Ip = "";
    private int mP2Port = 0;

    private String username;
    private String pwd;
    private int mChannel;

    /**
     * At most one logout task is kept, and freeLogoutAayTask cancels the previous one before a new
     * one starts.
     */
    private LogoutAayTask mLogoutAayTask;
    private XDialog mXDialog;

    /**
     * Assigned when the preview tab opens, which onCreate triggers. It keeps pointing at that
     * fragment after a switch to the parameter tab, so the logout task can still pause it.
     */
    private FragmentP3Preview mFragmentP3Preview;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_p2);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mP2Ip = bundle.getString(P2Global.P2_IP);
                mP2Port = bundle.getInt(P2Global.P2_PORT);
                username = bundle.getString(P2Global.P2_USER);
                pwd = bundle.getString(P2Global.P2_PWD);
                mChannel = bundle.getInt(P2Global.P2_CHN);
            }
        }
        mXDialog = new XDialog(this);
        LinearLayout previewLinearLayout = (LinearLayout) findViewById(R.id.p2_preview_linearLayout);
        mPreviewUnderlineImageview = (ImageView) findViewById(R.id.p2_preview_underline_imageview);
        LinearLayout paramLinearLayout = (LinearLayout) findViewById(R.id.p2_params_linearLayout);
        mParamUnderlineImageview = (ImageView) findViewById(R.id.p2_params_underline_imageview);
        LinearLayout linearLayoutBack = (LinearLayout) findViewById(R.id.p2_back_linearlayout);
        previewLinearLayout.setOnClickListener(this);
        paramLinearLayout.setOnClickListener(this);
        linearLayoutBack.setOnClickListener(this);

        Button backBtn = (Button) findViewById(R.id.p2_back_btn);
        backBtn.setOnClickListener(this);

        // On a new instance mCurrentItem is still -1, so the preview tab opens first. performClick
        // routes the open through onClick, which does the same work as a user tap.
        if (mCurrentItem == PREVIEW) {
            previewLinearLayout.performClick();
        } else if (mCurrentItem == PREFERENCE) {
            paramLinearLayout.performClick();
        } else if (mCurrentItem == -1) {
            previewLinearLayout.performClick();
        }
    }


    /**
     * cancel(true) may interrupt the running background work. The loading dialog is dismissed even
     * when no task exists.
     */
    private void freeLogoutAayTask() {
        if(mLogoutAayTask != null){
            mLogoutAayTask.cancel(true);
            mLogoutAayTask = null;
        }
        mXDialog.dismissDialog();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p2_back_btn:
            case R.id.p2_back_linearlayout:

                // When the preview needs confirmation, logout starts only from the dialog's OK
                // button.
                if (mFragmentP3Preview != null && mFragmentP3Preview.isNeedSure()) {
                    showExitDialog();
                } else {
                    freeLogoutAayTask();
                    mLogoutAayTask = new LogoutAayTask();
                    mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
                }
                break;
            default:
                // Tapping the tab that is already open does nothing.
                if (v == mCurrentTableView) {
                    break;
                }
                onTabunSelected();
                onTabselected(v);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragmentP3Preview != null && mFragmentP3Preview.isNeedSure()) {
                showExitDialog();
            } else {
                freeLogoutAayTask();
                mLogoutAayTask = new LogoutAayTask();
                mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
            }
            // Consumes the back key so the default finish does not run. The activity finishes from
            // onPostExecute once logout is done.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showExitDialog() {
        FragmentCommonDialog fragmentCommonDialog = FragmentCommonDialog.newInstance(true);
        fragmentCommonDialog.setContent(getResources().getString(R.string.p3_door_check_box_notice));
        fragmentCommonDialog.setTitle(getResources().getString(R.string.notice));
        fragmentCommonDialog.show(getSupportFragmentManager(), TAG);
        // OK starts the same logout path as the back button. Cancel only closes the dialog.
        fragmentCommonDialog.setOnOKListener(() -> {
            freeLogoutAayTask();
            mLogoutAayTask = new LogoutAayTask();
            mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
        });
        fragmentCommonDialog.setOnCancelListener(() -> {
            fragmentCommonDialog.dismiss();
        });

    }

    private void showLoadDialog() {
        mXDialog.showDialog();
    }

    private void dismissLoadDialog() {
        mXDialog.dismissDialog();
    }

    /**
     * Confirms and then finishes directly, without running LogoutAayTask, so the video is not
     * paused and no logout takes place.
     */
    public void backPressed() {

        final FragmentCommonDialog fragmentCommonDialog = new FragmentCommonDialog();
        fragmentCommonDialog.setOnOKListener(() -> {
            finish();
            fragmentCommonDialog.dismiss();
        });
        fragmentCommonDialog.setOnCancelListener(() -> {
            fragmentCommonDialog.dismiss();
        });
        fragmentCommonDialog.setTitle(this.getResources().getString(R.string.back));
        fragmentCommonDialog.setContent(this.getResources().getString(R.string.p2_preview_confirm_back));
        fragmentCommonDialog.show(this.getSupportFragmentManager(), TAG);
    }

    /**
     * Resets the underline of the previously open tab. Nothing happens before the first tab is
     * opened.
     */
    public synchronized void onTabunSelected() {
        if (mCurrentTableView != null) {
            switch (mCurrentTableView.getId()) {
                case R.id.p2_preview_linearLayout:
                    mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                case R.id.p2_params_linearLayout:
                    mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
            }
        }
    }


    /**
     * Each switch creates a fresh fragment instance, so the parameter fragment does not keep its
     * state across tab changes. mCurrentTableView changes only when the id matches one of the two
     * tabs.
     */
    public synchronized void onTabselected(View view) {
        boolean shouldUpdate = false;
        switch (view.getId()) {
            case R.id.p2_preview_linearLayout:
                if (mCurrentItem == PREVIEW) {
                    return;
                }
                mCurrentItem = PREVIEW;
                mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                mFragmentP3Preview = FragmentP3Preview.newInstance(mP2Ip, mP2Port, username, pwd, mChannel);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentP3Preview).commit();
                shouldUpdate = true;
                break;
            case R.id.p2_params_linearLayout:
                if (mCurrentItem == PREFERENCE) {
                    return;
                }
                mCurrentItem = PREFERENCE;
                mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        FragmentP3Param.newInstance(mP2Ip, mP2Port, username, pwd, mChannel)).commit();
                shouldUpdate = true;
                break;
        }
        if (shouldUpdate) {
            mCurrentTableView = view;
        }
    }


    private class LogoutAayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showLoadDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the executor thread. The pause always happens, and the close and the
            // GeneralImpl logout happen only for non-direct connections.
            mFragmentP3Preview.pauseVideo();
            if (!GlobalDataUtils.getInstance().isDirectConnectedP3()) {
                mFragmentP3Preview.closeVideo();
                GeneralImpl.getInstance(1).logout(null);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void o) {
            // A task cancelled with cancel(true) does not reach onPostExecute, so the activity is
            // then not finished by it.
            dismissLoadDialog();
            finish();
            super.onPostExecute(o);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any logout still running and dismisses the loading dialog after the activity is
        // destroyed.
        freeLogoutAayTask();
    }


}
