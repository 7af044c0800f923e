/*
 * Shows a near full-screen dialog that asks the user to confirm or decline an IPC switch and then
 * waits for the outcome. OK, Cancel and a back key release each show a progress overlay, disable
 * OK and report a choice (0 for OK, 1 for Cancel or back) to the registered
 * OnFragmentInteractionListener. The outcome comes back through this class's own
 * onFragmentInteraction. A 0 closes the dialog and calls IPCManager.removeAll, while any other
 * value hides the overlay and re-enables OK so the user can try again. The listener must be set
 * first, because without it presses do nothing.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.seldetor.video.fragment.FragmentIPCVideoView;
import com.seldetor.video.utils.IPCManager;
import com.prirotor.mdvr.direct.OnFragmentInteractionListener;
import com.prirotor.mdvr.direct.R;

public class FragmentIPCSwitchDialog extends DialogFragment implements View.OnClickListener
        ,DialogInterface.OnKeyListener ,OnFragmentInteractionListener{
    private static final String TAG = "FragmentIPCSwitchDialog";
    private static final boolean DEBUG = true;
    private Button mOkBtn;
    private Button mCancelBtn;
    private OnFragmentInteractionListener mOnFragmentInteractionListener;
    private FragmentIPCVideoView mFragmentIPCVideoView;
    private FrameLayout mProgressBarLayout;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment. onFragmentInteraction uses it so the closing steps run there, whichever thread
     * reports the outcome.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateDialog()");
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.ipc_switch, null);
        mOkBtn = (Button) view.findViewById(R.id.ipc_bind_ok_btn);
        mOkBtn.setOnClickListener(this);
        mCancelBtn = (Button) view.findViewById(R.id.ipc_bind_cancel_btn);
        mCancelBtn.setOnClickListener(this);
        // Overlay shown while an outcome is pending, toggled by loadingView and unLoadingView.
        mProgressBarLayout = (FrameLayout) view.findViewById(R.id.ipc_bind_progressBar);
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        Point contentSize = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(contentSize);
        // Width fills the display and height is 48 pixels short of it, e.g. a 1280x800 display
        // gives a 1280x752 window.
        params.width = contentSize.x;
        params.height = contentSize.y - 48;
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ipc_bind_ok_btn:
                if(mOnFragmentInteractionListener!=null){
                    loadingView();
                    // OK stays disabled until an outcome arrives, so a second OK press cannot send
                    // the choice again.
                    mOkBtn.setEnabled(false);
                    mOnFragmentInteractionListener.onFragmentInteraction(0);
                }
                break;
            case R.id.ipc_bind_cancel_btn:
                // Cancel does not close the dialog itself, and like OK it reports its choice and
                // waits for the outcome.
                if(mOnFragmentInteractionListener!=null){
                    loadingView();
                    mOkBtn.setEnabled(false);
                    mOnFragmentInteractionListener.onFragmentInteraction(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key release reports, so one back press sends one cancel, and the down
                // event is still consumed by the return below.
                if(keyEvent.getAction()==KeyEvent.ACTION_UP){
                    if(mOnFragmentInteractionListener!=null){
                        loadingView();
                        mOkBtn.setEnabled(false);
                        mOnFragmentInteractionListener.onFragmentInteraction(1);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    public void removeFragmentIPCVideoView() {
        getActivity();
    }

    @Override
    public void onFragmentInteraction(Object... obj){
        if(DEBUG)Log.d(TAG,"IPC绑定是否成功:"+obj[0]);
        if(Integer.parseInt(obj[0].toString())==0){
            // On success, hiding the overlay, dismissing and IPCManager.removeAll all run in that
            // order inside one posted task on mHandler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeFragmentIPCVideoView();
                    unLoadingView();
                    dismiss();
                    IPCManager.removeAll();
                }
            });
        }else{
            // On failure the dialog stays open and the user can press OK again.
            unLoadingView();
            mOkBtn.setEnabled(true);
        }
    }

    public void setmOnFragmentInteractionListener(OnFragmentInteractionListener onFragmentInteractionListener) {
        this.mOnFragmentInteractionListener = onFragmentInteractionListener;
        if(DEBUG)Log.d(TAG,"mOnFragmentInteractionListener="+mOnFragmentInteractionListener);
    }
    public void loadingView() {
        // View.post runs the visibility change on the UI thread, so these methods can be called
        // from the listener's callbacks.
        mProgressBarLayout.post(new Runnable() {
            @Override
            public void run() {
                mProgressBarLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void unLoadingView() {
        mProgressBarLayout.post(new Runnable() {
            @Override
            public void run() {
                mProgressBarLayout.setVisibility(View.GONE);
            }
        });
    }
}
