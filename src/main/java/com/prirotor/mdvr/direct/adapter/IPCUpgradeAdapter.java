/*
 * Lists IPC upgrade entries, one row per channel, with a check box, the channel number, the
 * current version and a result text. The result text is colored by the entry's error code. Check
 * changes are written straight back into the entity. Clicks are forwarded to the listener passed
 * by the caller. The check box's tag carries the entity, so that listener can find the row's data
 * from the clicked view.
 */
package com.prirotor.mdvr.direct.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.IPCUpgradeEntity;

import java.util.List;

public class IPCUpgradeAdapter extends BaseAdapter {
    private static final String TAG = "IPCUpgradeAdapter";
    private static final boolean DEBUG = true;
    private List<IPCUpgradeEntity> mIPCUpgradeList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private View.OnClickListener mClickListener;

    public IPCUpgradeAdapter(Context context, List<IPCUpgradeEntity> ipcUPgradeList,
                             LayoutInflater layoutInflater, View.OnClickListener onClickListener) {
        mContext = context;
        mIPCUpgradeList = ipcUPgradeList;
        mLayoutInflater = layoutInflater;
        mClickListener = onClickListener;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not called for it.
        return mIPCUpgradeList == null ? 0 : mIPCUpgradeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row data is reachable only through the check box
        // tag.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return mIPCUpgradeList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (DEBUG) Log.d(TAG, "getView(" + position + ")");
        if (mIPCUpgradeList == null) return null;
        // Recycled rows are reused, so every listener and value below is set again for the current
        // entity.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ipc_upgrade_item, null, false);
        }
        final IPCUpgradeEntity entity = mIPCUpgradeList.get(position);
        if (entity == null) return null;

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.ipc_upgrade_cb);
        // The listener is replaced before setChecked runs. Otherwise the row's previous listener
        // would write the new state into the entity the view showed before. The setChecked call
        // then only stores the entity's own value back into it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setChecked(isChecked);
                if (DEBUG) Log.d(TAG, "onCheckedChanged()");
            }
        });
        // Both listeners are attached: the change listener keeps the model in sync, and this one
        // passes the click itself to the caller.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DEBUG) Log.d(TAG, "onClick()");

                if (mClickListener != null)
                    mClickListener.onClick(v);
            }
        });
        TextView channelTV = (TextView) convertView.findViewById(R.id.ipc_upgrade_ch_tv);
        TextView currentVersionTV = (TextView) convertView.findViewById(R.id.ipc_upgrade_current_version_tv);
        TextView resultTV = (TextView) convertView.findViewById(R.id.ipc_upgrade_result_tv);

        checkBox.setChecked(entity.isChecked());
        checkBox.setTag(entity);

        // Channels are stored from 0 and shown from 1, so channel 0 is displayed as "1".
        channelTV.setText(String.valueOf(entity.getChannel() + 1));
        currentVersionTV.setText(entity.getCurrentVerison());
        resultTV.setText(entity.getDescription());

        // Without a context the color is not set, so a recycled row keeps its previous color.
        if (mContext != null) {
            if (DEBUG) Log.d(TAG, "ErrorCode(" + entity.getErrorCode() + ")=" + ErrorCode.parseCodeColor(entity.getErrorCode()));
            // parseCodeColor returning true selects the success color; any other result selects
            // the failure color.
            if (ErrorCode.parseCodeColor(entity.getErrorCode())) {
                resultTV.setTextColor(mContext.getResources().getColor(R.color.execute_success));
            } else {
                resultTV.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
            }
        }
        return convertView;
    }

}
