/*
 * Lists Wi-Fi scan results, one row per network, with its SSID, a lock icon and a signal icon.
 * When VersionManager.login_filterSTwifi is set, a prefix is stripped from the SSID before
 * display. The lock follows WifiUitl.isNeedPassword. The signal icon is chosen from a 5-step level
 * computed by WifiUitl. The backing list can be swapped through setmWifiList.
 */
package com.prirotor.mdvr.direct.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {
    private List<ScanResult> mWifiList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    private static final String TAG = "WifiListAdapter";

    public WifiListAdapter(List<ScanResult> wifiList, LayoutInflater layoutInflater, Context context) {
        mWifiList = wifiList;
        mLayoutInflater = layoutInflater;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no guard here.
        return mWifiList.size();
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the caller has to do that
     * for the view to show the new list.
     */
    public void setmWifiList(List<ScanResult> wifiList) {
        this.mWifiList = wifiList;
    }

    @Override
    public Object getItem(int position) {
        return mWifiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.wifi_item, null);
        }
        ScanResult scanResult = mWifiList.get(position);
        // The row's tag holds its ScanResult, so code holding only the row view can get the
        // network.
        convertView.setTag(scanResult);

        TextView ssidTV  = (TextView) convertView.findViewById(R.id.wifi_ssid_tv);
        if (VersionManager.login_filterSTwifi) {
            // With filtering on, an SSID that starts with "ST-" loses three characters, and any
            // other SSID loses its first four, the length of "STL-". For example, "ST-Bus12" is
            // shown as "Bus12".
            if (scanResult.SSID.startsWith("ST-")) {
                ssidTV.setText(scanResult.SSID.substring("ST-".length()));
            }else {
                ssidTV.setText(scanResult.SSID.substring("STL-".length()));
            }
        }else {
            ssidTV.setText(scanResult.SSID);
        }

        ImageView signalIV = (ImageView) convertView.findViewById(R.id.wifi_signal_iv);

        ImageView signalLockIV = (ImageView) convertView.findViewById(R.id.wifi_signal_lock);
        // INVISIBLE rather than GONE keeps the lock's space, so the rows stay aligned whether or
        // not a password is needed.
        if (WifiUitl.isNeedPassword(scanResult)) {
            signalLockIV.setVisibility(View.VISIBLE);
        } else {
            signalLockIV.setVisibility(View.INVISIBLE);
        }

        // The level is mapped onto 5 steps, but only 1 to 4 set an icon. Any other value clears
        // the icon.
        int signalNumsLevel = WifiUitl.getSignalNumsLevel(scanResult.level, 5);
        if (signalNumsLevel == 1) {
            signalIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wifi_signal_selected_25_of_100));
        } else if (signalNumsLevel == 2) {
            signalIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wifi_signal_selected_50_of_100));
        } else if (signalNumsLevel == 3) {
            signalIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wifi_signal_selected_75_of_100));
        } else if (signalNumsLevel == 4) {
            signalIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wifi_signal_selected_100_of_100));
        } else {
            signalIV.setImageDrawable(null);
        }
        return convertView;
    }

}
