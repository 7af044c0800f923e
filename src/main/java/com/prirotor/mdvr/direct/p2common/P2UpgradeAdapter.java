/*
 * Backs a list of P2InstallItem rows. Each row shows a checkbox, the install position, two version
 * strings and a result text colored by the item's error code. The checkbox writes its state back
 * into the row's item and passes clicks to the listener given at construction.
 * setP2InstallItemList swaps the whole list and redraws it.
 */
package com.prirotor.mdvr.direct.p2common;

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

import java.util.List;

public class P2UpgradeAdapter extends BaseAdapter {

    private static final String TAG = "IPCUpgradeAdapter";
    private static final boolean DEBUG = true;

    private Context mContext;
    private List<P2InstallItem> mP2InstallItemList;
    private LayoutInflater mLayoutInflater;
    /**
     * It receives the checkbox view itself; that view's tag holds the row's P2InstallItem.
     */
    private View.OnClickListener mClickListener;

    public P2UpgradeAdapter(Context context, List<P2InstallItem> P2InstallItemList, LayoutInflater layoutInflater,
                            View.OnClickListener listener) {
        mContext = context;
        mP2InstallItemList = P2InstallItemList;
        mLayoutInflater = layoutInflater;
        mClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return mP2InstallItemList == null ? 0 : mP2InstallItemList.size();
    }

    /**
     * The reference is stored as given, and notifyDataSetChanged makes the list view call getCount
     * and getView again.
     */
    public void setP2InstallItemList(List<P2InstallItem> list) {
        mP2InstallItemList = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return mP2InstallItemList == null ? 0 : position;
    }

    /**
     * Reuses convertView when the list view supplies one and inflates p2_upgrade_item only
     * otherwise. It returns null when the list or the entry at position is null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (DEBUG) {
            Log.d(TAG, "getView(" + position + ")");
        }
        if (mP2InstallItemList == null) {
            return null;
        }

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.p2_upgrade_item, null, false);
        }

        final P2InstallItem entity = mP2InstallItemList.get(position);
        if (entity == null) {
            return null;
        }

        CheckBox cb = (CheckBox) convertView.findViewById(R.id.p2_upgrade_cb);
        // The listener is rebound to this row's item before setChecked runs. On a recycled view
        // the old listener would otherwise fire during setChecked and write the state into the
        // item of the row the view showed before.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                entity.setChecked(arg1);
                if (DEBUG) {
                    Log.d(TAG, "onCheckedChanged()");
                }
            }
        });

        cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DEBUG) {
                    Log.d(TAG, "onClick()");
                }
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
            }
        });

        TextView installPositionTv = (TextView) convertView.findViewById(R.id.p2_upgrade_install_position_tv);
        TextView currentVerTv = (TextView) convertView.findViewById(R.id.p2_upgrade_current_version_tv);
        TextView tofVersionTv = (TextView) convertView.findViewById(R.id.p2_upgrade_tof_version_tv);
        TextView resultTv = (TextView) convertView.findViewById(R.id.p2_upgrade_result_tv);

        // The tag lets the external click listener find which item the clicked checkbox belongs
        // to.
        cb.setTag(entity);
        cb.setChecked(entity.isChecked());
        installPositionTv.setText(getInstallPosition(entity.getInstallPosition()));
        currentVerTv.setText(entity.getP2Version());
        tofVersionTv.setText(entity.getP2TOFVersion());
        resultTv.setText(entity.getDescription());

        // parseCodeColor returning true picks the success color, and false picks the failed color.
        // With a null context the color is left as is, so a recycled view keeps its previous
        // color.
        if (mContext != null) {
            if (ErrorCode.parseCodeColor(entity.getErrorCode())) {
                resultTv.setTextColor(mContext.getResources().getColor(R.color.execute_success));
            } else {
                resultTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
            }
        }

        return convertView;
    }

    /**
     * Turns a zero-based index into a one-based label: position 2 gives the door string followed
     * by "3".
     */
    private String getInstallPosition(int position) {
        return mContext.getString(R.string.p2_install_position_door) + (position + 1);
    }
}
