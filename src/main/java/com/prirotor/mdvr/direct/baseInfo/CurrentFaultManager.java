/*
 * Reads the device fault report and shows it as rows ahead of the device rows in a shared table.
 * getData() runs off the main thread, clears the three collections and lets parseFault() sort each
 * fault into video faults per channel, storage faults per packed disk id, and GPS fault ids.
 * fillView() then builds rows group by group, stores them in CurrentManager.faultViewsList and
 * rebuilds the table from that list followed by CurrentManager.deviceViewsList. Within a group,
 * only the first row carries the group label, and only the first row of each video channel carries
 * the channel name.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.symetia.ibase.entity.V5FaultChannelEntity;
import com.symetia.ibase.entity.V5FaultChildEntity;
import com.symetia.ibase.entity.V5FaultEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.symetia.ibase.entity.V5FaultStorageEntity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CurrentFaultManager extends BaseManager {
    /**
     * Key is the 0-based channel number and value is the set of fault ids reported on that
     * channel.
     */
    private Map<Integer, Set<Integer>> mVideoFaultMap = new ConcurrentHashMap<>();
    /**
     * Key is the packed disk id, index | type << 4, and value is the set of fault ids for that
     * disk.
     */
    private Map<Integer, Set<Integer>> mStorageFaultMap = new ConcurrentHashMap<>();
    /**
     * Holds only fault ids 1 and 2, which parseFault() treats as GPS faults.
     */
    private Set<Integer> mGpsSet = new HashSet<>();
    private List<View> oldFaultsRows = new ArrayList<View>();

    @Override
    public void getData() {
        V5FaultReportEntity mV5FaultReportEntity = mGeneral.queryFaultReport();

        // Cleared before every parse, so a fault no longer in the latest report disappears on the
        // next redraw.
        mVideoFaultMap.clear();
        mStorageFaultMap.clear();
        mGpsSet.clear();
        parseFault(mV5FaultReportEntity);

    }

    @Override
    public void fillView(final TableLayout tableLayout) {
        List<View> newFaultsRows = new ArrayList<View>();
        setVideoFault(newFaultsRows);
        setStorageFault(newFaultsRows);
        setGpsFualt(newFaultsRows);

            // The shared list is replaced rather than appended to, so redraws of the device rows
            // elsewhere pick up the current fault rows.
            CurrentManager.faultViewsList.clear();
            CurrentManager.faultViewsList.addAll(newFaultsRows);
            tableLayout.removeAllViews();
            // Fault rows come first, then device rows; rows still attached to the old table are
            // detached and re-added.
            updateAllViewListToTableLayout(tableLayout,CurrentManager.faultViewsList,CurrentManager.deviceViewsList);
    }

    @Override
    public void childClear() {

    }

    private synchronized void parseFault(V5FaultReportEntity mV5FaultReportEntity) {
        // A null report or null fault array leaves all three collections empty after getData(), so
        // only device rows are shown.
        if (null == mV5FaultReportEntity) {
            return;
        }
        V5FaultEntity[] v5FaultArray = mV5FaultReportEntity.v5FaultArray;
        if (v5FaultArray == null) {
            return;
        }
        for (int i = 0; i < v5FaultArray.length; i++) {
            if (v5FaultArray == null) {
                return;
            }
            V5FaultEntity v5FaultEntity = v5FaultArray[i];
            if (v5FaultEntity == null) {
                continue;
            }
            // Ids 1 and 2 go to the GPS set but are still processed below, so they can also appear
            // under a channel or disk.
            if (v5FaultEntity.faultId == 1 || v5FaultEntity.faultId == 2) {//gps
                mGpsSet.add(v5FaultEntity.faultId);
            }
            V5FaultChildEntity v5FaultChildEntity = v5FaultEntity.v5FaultChildEntity;
            if (v5FaultChildEntity == null) {
                continue;
            }
            V5FaultChannelEntity v5FaultChannelEntity = v5FaultChildEntity.v5FaultChannelEntity;
            if (v5FaultChannelEntity != null) {//video
                // Only channels set in both words count. Example: mask 0b1111 and bit 0b0101 give
                // 5, which marks channels 0 and 2.
                long channel = v5FaultChannelEntity.channelMask & v5FaultChannelEntity.channelBit;
                List<Integer> channelList = bit2DeviceList(channel);
                for (Integer channelInteger : channelList) {
                    // Get-or-create followed by put, so repeated faults on one channel merge into
                    // one set and duplicates collapse.
                    Set<Integer> mFaultSet = mVideoFaultMap.get(channelInteger);//问题集合
                    if (mFaultSet == null) {
                        mFaultSet = new HashSet<>();
                    }
                    mFaultSet.add(v5FaultEntity.faultId);
                    mVideoFaultMap.put(channelInteger, mFaultSet);
                }
            }
            V5FaultStorageEntity[] v5FaultStorageEntityArray = v5FaultChildEntity.v5FaultStorageEntityArray;
            if (v5FaultStorageEntityArray == null) {
                continue;
            }
            for (int k = 0; k < v5FaultStorageEntityArray.length; k++) {//disk
                V5FaultStorageEntity mV5FaultStorageEntity = v5FaultStorageEntityArray[k];
                //可以根据deviceId取得硬盘索引和类型
                final int deviceId = (mV5FaultStorageEntity.index) | (mV5FaultStorageEntity.type << 4);
                Set<Integer> mFaultSet = mStorageFaultMap.get(deviceId);   //问题集合
                if (mFaultSet == null) {
                    mFaultSet = new HashSet<>();
                }
                mFaultSet.add(v5FaultEntity.faultId);
                mStorageFaultMap.put(deviceId, mFaultSet);
            }
        }
    }

    /**
     * Adds one row per (channel, fault) pair. Example: channel 0 with faults {3, 5} and channel 2
     * with {1} gives [videotape label, channel 1, fault_3], [blank, blank, fault_5] and [blank,
     * channel 3, fault_1]. Row order follows map and set iteration, which is not sorted. Every
     * stored set holds at least one id, so the labelled first row is always added.
     */
    private synchronized void setVideoFault(List<View> newFaultsRows) {
        List<View> rows = new ArrayList<>();
        boolean isFirstItem = true;
        for (Map.Entry entry : mVideoFaultMap.entrySet()) {
            TableRow tr = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView type = (TextView) tr.findViewById(R.id.base_info_type);
            TextView name = (TextView) tr.findViewById(R.id.base_info_name);
            TextView values = (TextView) tr.findViewById(R.id.base_info_value);
            if (isFirstItem == true) {
                type.setText(R.string.videotape_fault);
                isFirstItem = false;
            }

            //name,value
            boolean isItemOfType = true;
            final int channel = (int) entry.getKey();
            Set<Integer> mFaultSet = (Set<Integer>) entry.getValue();
            for (int faultInteger : mFaultSet) {
                if (isItemOfType) {

                    // Channels are shown 1-based.
                    name.setText(MyApp.getInstance().getResources().getString(R.string.channel) + (channel + 1));
                    values.setText(getFaultResourceId(faultInteger));
                    rows.add(tr);
                    isItemOfType = false;
                } else {

                    // Continuation rows are freshly inflated with type and name left blank, so
                    // only the first row of a channel names it.
                    tr = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
                    type = (TextView) tr.findViewById(R.id.base_info_type);
                    name = (TextView) tr.findViewById(R.id.base_info_name);
                    values = (TextView) tr.findViewById(R.id.base_info_value);
                    values.setText(getFaultResourceId(faultInteger));
                    rows.add(tr);
                }
            }

        }
        newFaultsRows.addAll(rows);


    }

    /**
     * Same row scheme as the video faults, but every row for a disk, not just the first, repeats
     * the disk name. Type 0 is shown as hard disk, 1 as flash card and 2 as SD card; any other
     * type shows only the fault text.
     */
    private void setStorageFault(List<View> newFaultsRows) {
        List<View> rows = new ArrayList<>();
        boolean isFirstItem = true;
        for (Map.Entry entry : mStorageFaultMap.entrySet()) {

            final int diskInfoIntData = (int) entry.getKey();
            Set<Integer> statusSet = (Set<Integer>) entry.getValue();
            TableRow tr = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView type = (TextView) tr.findViewById(R.id.base_info_type);
            TextView name = (TextView) tr.findViewById(R.id.base_info_name);
            TextView values = (TextView) tr.findViewById(R.id.base_info_value);
            if (isFirstItem == true) {
                type.setText(R.string.hard_disk_fault);
                isFirstItem = false;

            }
            //name,value
            boolean isItemOfType = true;
            for (int faultInteger : statusSet) {
                if (isItemOfType) {
                    // Decodes the key packed in parseFault(). Example: 33 gives type 2 and index
                    // 1, shown as the SD card string followed by " 2".
                    int mType = diskInfoIntData >> 4;
                    int mIndex = diskInfoIntData & 0xf;
                    if (0 == mType) {//硬盘
                        name.setText(MyApp.getInstance().getResources().getString(R.string.hard_disk) + " " + (mIndex + 1));
                        values.setText(getFaultResourceId(faultInteger));
                    } else if (2 == mType) {//sd卡
                        name.setText(MyApp.getInstance().getResources().getString(R.string.sd_card) + " " + (mIndex + 1));
                        values.setText(getFaultResourceId(faultInteger));
                    } else if (1 == mType) {//flashcard
                        name.setText(MyApp.getInstance().getResources().getString(R.string.flash_card) + " " + (mIndex + 1));
                        values.setText(getFaultResourceId(faultInteger));
                    } else {
                        values.setText(getFaultResourceId(faultInteger));
                    }
                    rows.add(tr);
                    isItemOfType = false;
                } else {

                    tr = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
                    type = (TextView) tr.findViewById(R.id.base_info_type);
                    name = (TextView) tr.findViewById(R.id.base_info_name);
                    values = (TextView) tr.findViewById(R.id.base_info_value);
                    int mType = diskInfoIntData >> 4;
                    int mIndex = diskInfoIntData & 0xf;
                    if (0 == mType) {//硬盘
                        name.setText(MyApp.getInstance().getResources().getString(R.string.hard_disk) + " " + (mIndex + 1));
                        values.setText(getFaultResourceId(faultInteger));
                    } else if (2 == mType) {//sd卡
                        name.setText(MyApp.getInstance().getResources().getString(R.string.sd_card) + " " + (mIndex + 1));
                        values.setText(getFaultResourceId(faultInteger));
                    } else if (1 == mType) {//flashcard
                        name.setText(MyApp.getInstance().getResources().getString(R.string.flash_card) + " " + (mIndex + 1));
                        values.setText(getFaultResourceId(faultInteger));
                    } else {
                        values.setText(getFaultResourceId(faultInteger));
                    }
                    rows.add(tr);
                }
            }

        }
        newFaultsRows.addAll(rows);
    }

    /**
     * One row per GPS fault id, with a blank name and the group label on the first row only.
     */
    private void setGpsFualt(List<View> newFaultsRows) {
        List<View> rows = new ArrayList<>();
        boolean isFirstItem = true;
        for (Integer status : mGpsSet) {
            TableRow tr = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView type = (TextView) tr.findViewById(R.id.base_info_type);
            TextView name = (TextView) tr.findViewById(R.id.base_info_name);
            TextView values = (TextView) tr.findViewById(R.id.base_info_value);
            if (isFirstItem == true) {
                type.setText(R.string.gps_fault);
                isFirstItem = false;
            }

            name.setText("");
            values.setText(getFaultResourceId(status));
            rows.add(tr);
        }
        newFaultsRows.addAll(rows);
    }

    /**
     * Scans only bits 0–31 of the word, lowest first, so higher bits are ignored. Example: 5 gives
     * [0, 2].
     */
    private List<Integer> bit2DeviceList(long channelBit) {
        List<Integer> channelList = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            if (((channelBit >> i) & 1) == 1L) {
                channelList.add(i);
            }
        }
        return channelList;
    }

    /**
     * Fault ids 1–8 map to the fault_1..fault_8 strings, and any other id maps to the unknown
     * string. The result is passed to setText(int) as a resource id.
     */
    protected int getFaultResourceId(int i) {
        int resourceId;
        switch (i) {
            case 1:
                resourceId = R.string.fault_1;
                break;
            case 2:
                resourceId = R.string.fault_2;
                break;
            case 3:
                resourceId = R.string.fault_3;
                break;
            case 4:
                resourceId = R.string.fault_4;
                break;
            case 5:
                resourceId = R.string.fault_5;
                break;
            case 6:
                resourceId = R.string.fault_6;
                break;
            case 7:
                resourceId = R.string.fault_7;
                break;
            case 8:
                resourceId = R.string.fault_8;
                break;
            default:
                resourceId = R.string.unknown;
                break;
        }
        return resourceId;
    }
}
