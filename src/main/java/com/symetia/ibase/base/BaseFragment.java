package com.symetia.ibase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the fragments: onCreateView inflates bindLayout(), binds the annotated views, then
 * calls initViews with the root view and doBusiness with the activity. A fragment whose
 * bindLayout() is 0 builds its view in its own onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    /**
     * @return the layout resource of the fragment, or 0 when it inflates its view itself
     */
    public abstract int bindLayout();

    /**
     * Sets up the views; views[0] is the root view.
     */
    public abstract void initViews(View... views);

    /**
     * Starts the fragment's work once its views are set up.
     */
    public abstract void doBusiness(Context mContext);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = bindLayout();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        doBusiness(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        super.onDestroyView();
    }

    /**
     * Registers this fragment for its @Subscribe methods, once.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows a modal waiting indicator; a second call while it shows does nothing.
     */
    public void showProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
