package com.prirotor.mdvr.direct.entity;

import android.content.Context;

import com.prirotor.mdvr.direct.R;

import java.io.Serializable;
import java.util.List;

/**
 * A module of the device status (communication, Wi-Fi, GPS, camera, ...) that lists itself as
 * rows of the module status screen.
 */
public abstract class ModuleInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Module status that means the module is absent. */
    private static final int MODULE_ABSENT = 1;

    /** How many modules of this kind the device has; with one, no index is shown. */
    protected transient int length;
    protected transient Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /** The rows of this module; what args holds is up to each module. */
    public abstract List<ItemInfo> getItemInfosList(Object... args);

    /**
     * The module's presence row. args: the module status (Integer), the header's string resource
     * (Integer; -1 to use the text), and the header text (String, may be null).
     */
    protected ItemInfo buildModuleInfo(Object... args) {
        int moduleStatus = (int) args[0];
        int typeId = (int) args[1];
        String type = (String) args[2];
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setTypeId(typeId);
        itemInfo.setType(type);
        itemInfo.setNameId(R.string.device_module_status);
        itemInfo.setColorId(MODULE_ABSENT == moduleStatus ? R.color.red_light : R.color.white);
        itemInfo.setValueId(MODULE_ABSENT == moduleStatus ? R.string.not_exist : R.string.exist);
        return itemInfo;
    }
}
