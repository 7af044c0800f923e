// Stand-in for the device SDK's STNetSearch: the recording calendar and file lists.
package com.symetia.netsearch;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.netdevice.STNetDevice;

public class STNetSearch {
    private final STNetDevice device;

    public STNetSearch(STNetDevice device) {
        this.device = device;
    }

    public STResponseData searchCalendarByMonthEx(long channelBits, STEnumType.STStreamType streamType, int year, int month,
                                                  STSearchDiskType disk) { return new STResponseData(0, "{}"); }
    public STResponseData searchFilelistByDayEx(long channelBits, STEnumType.STStreamType streamType, String begin, String end,
                                                STSearchDiskType disk) { return new STResponseData(0, "{}"); }
}
