/*
 * Lets the user tick any of the logged-in device's channels and reports the ticked set as a bit
 * mask. onCreateDialog binds the views through ButterKnife, fills mList with one unchecked entry
 * per channel from the login result and toggles entries on item taps. onViewClicked, wired by the
 * generated binding to both buttons, turns the ticks into the mask for the OK listener. The title
 * must be set before the dialog is created.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.ChannelChooseAdapter;
import com.prirotor.mdvr.direct.entity.ChannelChooseEntity;

import java.util.ArrayList;
import java.util.List;

public class FragmentChannelChooseDialog  extends BaseDialogFragment {

    ListView mListview;
    TextView mCommonTitle;
    Button mCommonOkBtn;
    Button mCommonCancelBtn;

    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;
    private String mTitle;
    private ChannelChooseAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Shared by the adapter and the click handlers; the adapter is refreshed after each toggle so
     * the check marks follow this list.
     */
    List<ChannelChooseEntity> mList = new ArrayList<>();

    public interface onOkListener {
        public void okListener(long checkedChannels);
    }

    public interface onCancelListener {
        public void cancelListener();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_channel_choose_dialog, null);
        // Binding must happen before the title and list views are touched below, since they are
        // null until then; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        mCommonTitle.setText(mTitle);

        // Channel indexes run from 0 to channel - 1, and each index becomes the bit position the
        // OK handler uses.
        int channel = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        for (int i = 0; i < channel; i++) {
            ChannelChooseEntity entity = new ChannelChooseEntity();
            entity.setChannelIndex(i);
            entity.setChecked(false);
            mList.add(entity);
        }

        mListview.setOnItemClickListener((parent, view1, position, id) -> {
            ChannelChooseEntity entity = mList.get(position);
            entity.setChecked(!entity.isChecked());
            mAdapter.notifyDataSetChanged();

        });

        mAdapter = new ChannelChooseAdapter(getContext(), mList, R.layout.item_choose_channel);
        mListview.setAdapter(mAdapter);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Half the screen width by two thirds of its height, read from the display metrics.
        lp.width = screenWidth / 2;
        lp.height = screenHeight * 2 / 3;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.dx.mdvr.direct.R.id.common_ok_btn) {
            // Each button acts only when its listener is set; with none it neither notifies nor
            // dismisses.
            if (mOnOKListener != null) {
                // bit i set for each checked channel i
                long channels = 0L;
                // Example: channels 0 and 2 ticked give 1 | 4 = 5. A long holds distinct bits only
                // for indexes 0 to 63, since Java masks the shift distance of a long to six bits.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        channels |= 1L << i;
                    }
                }
                mOnOKListener.okListener(channels);
                dismiss();
            }
        } else if (id == com.dx.mdvr.direct.R.id.common_cancel_btn) {
            if (mOnCancelListener != null) {
                mOnCancelListener.cancelListener();
                dismiss();
            }
        }
    }

    public void setOnOKListener(onOkListener l) {
        this.mOnOKListener = l;
    }

    public void setOnCancelListener(onCancelListener l) {
        this.mOnCancelListener = l;
    }

    public void setTitle(String str) {
        mTitle = str;
    }
}
