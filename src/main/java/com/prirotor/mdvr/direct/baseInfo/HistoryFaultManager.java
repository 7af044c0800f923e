/*
 * Builds a table of past device faults, grouped into video-channel, storage and GPS sections.
 * getData queries the history fault report, and parseFault folds it into three collections: fault
 * IDs per channel, fault IDs per storage device, and GPS fault IDs. fillView turns each collection
 * into rows in that section order and replaces the table contents, so getData must run first for
 * the rows to match the latest report. The first row of each section carries the section title,
 * and getFaultResourceId turns each fault ID into text.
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
import java.util.TreeMap;

public class HistoryFaultManager extends BaseManager {
    /**
     * Maps a zero-based channel number to the fault IDs seen on it. The TreeMap keeps the channels
     * in ascending order in the table.
     */
    private Map<Integer, Set<Integer>> mVideoFaultMap = new TreeMap<>();
    /**
     * Keyed by type<<4 | index, so ascending keys list devices by type and then by index.
     */
    private Map<Integer, Set<Integer>> mStorageFaultMap = new TreeMap<>();
    /**
     * Only fault IDs 1 and 2 are put here, so the GPS section has at most two rows.
     */
    private Set<Integer> mGpsSet = new HashSet<>();
    private List<View> faultsRows = new ArrayList<>();

    @Override
    public void getData() {
        V5FaultReportEntity entity = mGeneral.queryHistoryFaultReport();
        // Cleared before parsing so faults from an earlier query don't linger. A null report or
        // fault array then leaves all three collections empty, and fillView shows an empty table.
        mVideoFaultMap.clear();
        mStorageFaultMap.clear();
        mGpsSet.clear();
        parseFault(entity);
    }

    /**
     * Builds the video, storage and GPS rows into a fresh list in that order and copies them into
     * faultsRows before replacing the table contents.
     */
    @Override
    public void fillView(TableLayout mTableLayout) {
        mTableLayout.removeAllViews();
        List<View> views = new ArrayList<>();
        setVideoFault(views);
        setStorageFault(views);
        setGpsFualt(views);
        faultsRows.clear();
        faultsRows.addAll(views);
        mTableLayout.removeAllViews();
        updateAllViewListToTableLayout(mTableLayout, faultsRows);
    }

    @Override
    public void childClear() {

    }
    /**
     * Null entries are skipped. A fault without a child entity can only add to the GPS set.
     */
    private void parseFault(V5FaultReportEntity mV5FaultReportEntity) {
        if (mV5FaultReportEntity == null) {
            return;
        }
        V5FaultEntity[] faultArray = mV5FaultReportEntity.v5FaultArray;
        if (faultArray == null) {
            return;
        }
        for (int i = 0; i < faultArray.length; i++) {
            V5FaultEntity entity;
            if (faultArray == null || (entity = faultArray[i]) == null) {
                continue;
            }
            int faultId = entity.faultId;
            // A fault with ID 1 or 2 is still checked for channel and storage details below, so it
            // can also appear in the video or storage section.
            if (faultId == 1 || faultId == 2) {
                // gps fault
                mGpsSet.add(faultId);
            }
            V5FaultChildEntity v5FaultChildEntity = entity.v5FaultChildEntity;
            if (v5FaultChildEntity == null) {
                continue;
            }
            V5FaultChannelEntity v5FaultChannelEntity = v5FaultChildEntity.v5FaultChannelEntity;
            if (v5FaultChannelEntity != null) {
                //video fault
                List<Integer> channelList = bit2DeviceList(v5FaultChannelEntity.channelMask & v5FaultChannelEntity.channelBit);
                for (Integer channel : channelList) {
                    Set<Integer> channelFault = mVideoFaultMap.get(channel);
                    // The set is created on first use; putting it back each time stores the same
                    // set again.
                    if (channelFault == null) {
                        channelFault = new HashSet<>();
                    }
                    channelFault.add(entity.faultId);
                    mVideoFaultMap.put(channel, channelFault);
                }
            }
            V5FaultStorageEntity[] v5FaultStorageEntities = v5FaultChildEntity.v5FaultStorageEntityArray;
            if (v5FaultStorageEntities != null) {
                //Storage fault
                for (int j = 0; j < v5FaultStorageEntities.length; j++) {
                    V5FaultStorageEntity v5FaultStorageEntity = v5FaultStorageEntities[j];
                    int index = v5FaultStorageEntity.index;
                    // The type goes above the low four bits and the index into them, so type 2,
                    // index 1 gives key 33. The key splits back correctly only while the index
                    // stays within 0-15.
                    int key = v5FaultStorageEntity.type << 4 | index;
                    Set<Integer> storageFault = mStorageFaultMap.get(key);
                    if (storageFault == null) {
                        storageFault = new HashSet<Integer>();
                    }
                    storageFault.add(entity.faultId);
                    mStorageFaultMap.put(key, storageFault);
                }
            }
        }
    }

    /**
     * add the mVideoFaultMap info to the faultsRows
     */
    private void setVideoFault(List<View> faultsRows) {
        List<View> videoFaultsRows = new ArrayList<>();
        boolean first = true;
        // The section title goes only on the first row of the whole section, because first is set
        // outside the channel loop. Each channel's first fault row shows the channel string plus
        // key+1. Any further faults on that channel get rows with only the fault text, in HashSet
        // iteration order. For example, channel 0 with faults 3 and 5 gives a "channel" 1 row
        // followed by a row whose name is left blank.
        for (Map.Entry<Integer, Set<Integer>> entry : mVideoFaultMap.entrySet()) {
            TableRow tableRow =  (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView textView = tableRow.findViewById(R.id.base_info_type);
            TextView textView_name = tableRow.findViewById(R.id.base_info_name);
            TextView textView_value = tableRow.findViewById(R.id.base_info_value);
            if (first) {
                first = false;
                textView.setText(R.string.videotape_fault);
            }
            int key = entry.getKey();
            Set<Integer> value = entry.getValue();
            boolean f = true;
            for (Integer vf : value) {
                if (f) {
                    f = false;
                    textView_name.setText(MyApp.getInstance().getResources().getString(R.string.channel) + (key + 1));
                    textView_value.setText(getFaultResourceId(vf));
                    videoFaultsRows.add(tableRow);
                } else {
                    tableRow =  (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
                    textView = tableRow.findViewById(R.id.base_info_type);
                    textView_name = tableRow.findViewById(R.id.base_info_name);
                    textView_value = tableRow.findViewById(R.id.base_info_value);
                    textView_value.setText(getFaultResourceId(vf));
                    videoFaultsRows.add(tableRow);
                }
            }
        }
        // The video rows are gathered in their own list, then appended, so the section stays
        // together after any rows already in the list.
        faultsRows.addAll(videoFaultsRows);
    }

    /**
     * add the mStorfaultMap info to the faultsRows
     */
    private void setStorageFault(List<View> faultsRows) {
        List<View> stoFaultsRows = new ArrayList<>();
        boolean first = true;
        for (Map.Entry<Integer, Set<Integer>> stoEntry : mStorageFaultMap.entrySet()) {
            // Each key holds at least one fault, because a set is only stored after an ID is added
            // to it.
            int sto = stoEntry.getKey();
            Set<Integer> value = stoEntry.getValue();
            TableRow tableRow =  (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView textView = tableRow.findViewById(R.id.base_info_type);
            TextView textView_name = tableRow.findViewById(R.id.base_info_name);
            TextView textView_value = tableRow.findViewById(R.id.base_info_value);
            if (first) {
                first = false;
                textView.setText(R.string.hard_disk_fault);
            }
            boolean f = true;
            for (Integer vf : value) {
                if (f) {
                    f = false;
                    // The key splits back into the index (low four bits) and the type (the
                    // remaining bits), so key 33 gives type 2, index 1. That row is named with the
                    // sd_card string followed by 2.
                    int index = sto & 15;
                    int type = sto >> 4;
                    // Type 0 is disk, 1 is flash, 2 is SD card. Any other type still adds a row,
                    // with a blank name.
                    if (type == 0) {//disk
                        textView_name.setText(MyApp.getInstance().getResources().getString(R.string.hard_disk) + " " + (index + 1));
                        textView_value.setText(getFaultResourceId(vf));
                    } else if (type == 2) {//sdcard
                        textView_name.setText(MyApp.getInstance().getResources().getString(R.string.sd_card) + " " + (index + 1));
                        textView_value.setText(getFaultResourceId(vf));
                    } else if (type == 1) {//flash
                        textView_name.setText(MyApp.getInstance().getResources().getString(R.string.flash_card) + " " + (index + 1));
                        textView_value.setText(getFaultResourceId(vf));
                    } else {
                        textView_value.setText(getFaultResourceId(vf));
                    }
                    stoFaultsRows.add(tableRow);
                } else {
                    // Unlike the video section, every extra fault row on the same device repeats
                    // the device name.
                    tableRow =  (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
                    textView = tableRow.findViewById(R.id.base_info_type);
                    textView_name = tableRow.findViewById(R.id.base_info_name);
                    textView_value = tableRow.findViewById(R.id.base_info_value);
                    int index = sto & 15;
                    int type = sto >> 4;
                    if (type == 0) {//disk
                        textView_name.setText(MyApp.getInstance().getResources().getString(R.string.hard_disk) + " " + (index + 1));
                        textView_value.setText(getFaultResourceId(vf));
                    } else if (type == 2) {//sdcard
                        textView_name.setText(MyApp.getInstance().getResources().getString(R.string.sd_card) + " " + (index + 1));
                        textView_value.setText(getFaultResourceId(vf));
                    } else if (type == 1) {//flash
                        textView_name.setText(MyApp.getInstance().getResources().getString(R.string.flash_card) + " " + (index + 1));
                        textView_value.setText(getFaultResourceId(vf));
                    } else {
                        textView_value.setText(getFaultResourceId(vf));
                    }
                    stoFaultsRows.add(tableRow);
                }
            }
        }
        // The storage rows follow the video rows, keeping the section order that fillView builds.
        faultsRows.addAll(stoFaultsRows);

    }

    /**
     * add gps fault to faultsRows
     */
    private void setGpsFualt(List<View> faultsRows) {
        List<View> gpsFaultsRows = new ArrayList<>();
        boolean first = true;
        // Each GPS fault gets its own row with an empty name, in HashSet iteration order.
        for (Integer gpsFault : mGpsSet) {
            TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView textView = tableRow.findViewById(R.id.base_info_type);
            TextView textView_name = tableRow.findViewById(R.id.base_info_name);
            TextView textView_value = tableRow.findViewById(R.id.base_info_value);
            if (first) {
                first = false;
                textView.setText(R.string.gps_fault);
            }
            textView_name.setText("");
            textView_value.setText(getFaultResourceId(gpsFault));
            gpsFaultsRows.add(tableRow);
        }
        faultsRows.addAll(gpsFaultsRows);
    }


    /**
     * Returns the positions of the set bits among bits 0-31 in ascending order; for example,
     * 0b1010 gives [1, 3]. Bits above 31 in the long are ignored.
     */
    private List<Integer> bit2DeviceList(long bitmask) {
        List<Integer> deviceList = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            if (((bitmask >> i) & 0x01) == 1) {
                deviceList.add(i);
            }
        }
        return deviceList;
    }

    /**
     * Fault IDs 1-8 each map to their own string resource. Any other ID, including 0 or a negative
     * value, shows the unknown string.
     */
    protected int getFaultResourceId(final int faultType) {
        int faultResourceId = R.string.unknown;
        switch (faultType) {
            case 1:
                faultResourceId = R.string.fault_1;
                break;
            case 2:
                faultResourceId = R.string.fault_2;
                break;
            case 3:
                faultResourceId = R.string.fault_3;
                break;
            case 4:
                faultResourceId = R.string.fault_4;
                break;
            case 5:
                faultResourceId = R.string.fault_5;
                break;
            case 6:
                faultResourceId = R.string.fault_6;
                break;
            case 7:
                faultResourceId = R.string.fault_7;
                break;
            case 8:
                faultResourceId = R.string.fault_8;
                break;
        }
        return faultResourceId;
    }

}
