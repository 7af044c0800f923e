/*
 * Turns one I/O channel's reported state into two display rows for a device module list: a status
 * row, then a usage row. getItemInfosList starts a fresh list, and the two builders append to it
 * in a chained call, each returning this. The channel data comes from the IoInfo passed as
 * args[0]. The choice of row header reads ioLength from the instance the method is called on. Gson
 * fills the name, status, serial number and usage fields from the NAME, STATUS, SNO and USG keys.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;
import com.prirotor.mdvr.direct.util.TypeUtils;

import java.util.ArrayList;
import java.util.List;

public class IoInfo extends ModuleInfo {

    @SerializedName("NAME")
    private String ioName;
    @SerializedName("STATUS")
    private int ioStatus;
    @SerializedName("SNO")
    private int sNo;
    @SerializedName("USG")
    private int use;
    /**
     * Not bound to a JSON key and set only through setIoLength; the value 1 gives the status row
     * the generic I/O header instead of a numbered one.
     */
    private int ioLength;

    public void setIoName(String ioName) {
        this.ioName = ioName;
    }

    public void setIoStatus(int ioStatus) {
        this.ioStatus = ioStatus;
    }

    public int getsNo() {
        return sNo;
    }

    public void setIoLength(int ioLength) {
        this.ioLength = ioLength;
    }

    private List<ItemInfo> itemInfosList;

    private static final int LOW = 0;
    private static final int HIGTH = 1;
    private static final int OPEN_CIRCUIT = 2;
    private static final int CLOSED_CIRCUIT = 3;

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        // Replaced on each call, so a list returned earlier is not appended to again.
        itemInfosList = new ArrayList<ItemInfo>();

        IoInfo mIoInfo = (IoInfo) args[0];
        int sNo = mIoInfo.sNo;

        buildIoStatus(mIoInfo, sNo)
                .buildIoName(mIoInfo);
        return itemInfosList;
    }

    private IoInfo buildIoStatus(IoInfo mIoInfo, int sNo) {
        ItemInfo itemInfo = new ItemInfo();
        // Otherwise the header is built from the channel's number: ioLength 2 and sNo 3 give the
        // header "IO 3".
        if (1 == ioLength) {
            itemInfo.setTypeId(R.string.device_module_io);
        } else {
            itemInfo.setTypeId(-1);
            itemInfo.setType("IO " + sNo);
        }
        itemInfo.setNameId(R.string.device_module_io_status);
        // Only LOW shows white; every other code, unknown ones included, is highlighted red.
        itemInfo.setColorId(mIoInfo.ioStatus == LOW ? R.color.white
                : R.color.red_light);
        itemInfo.setValueId(getIoStatusId(mIoInfo.ioStatus));
        itemInfosList.add(itemInfo);
        return this;
    }

    private IoInfo buildIoName(IoInfo mIoInfo) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setNameId(R.string.device_module_io_user);
        itemInfo.setValueId(-1);
        // Usage 0 is highlighted red and any other usage white, with the value text looked up
        // through TypeUtils.
        itemInfo.setColorId(mIoInfo.use == 0 ? R.color.red_light
                : R.color.white);
        itemInfo.setValueId(TypeUtils.getIOUseResourceId(mIoInfo.use));
        itemInfosList.add(itemInfo);
        return this;
    }

    private int getIoStatusId(int ioStatus) {
        switch (ioStatus) {
            case LOW:
                return R.string.io_status_status_low;
            case HIGTH:
                return R.string.io_status_status_hight;
            case OPEN_CIRCUIT:
                return R.string.io_status_status_open_circuit;
            case CLOSED_CIRCUIT:
                return R.string.io_status_status_closed_circuit;
            // Any code outside 0 to 3 falls back to the not-acquired text.
            default:
                return R.string.io_status_status_not_acquired;
        }
    }

}
