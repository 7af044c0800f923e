// Stand-in for the device SDK's STNetSearch: the recording calendar and file lists of the
// stand-in device (standin.mdvr).
package com.symetia.netsearch;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.netdevice.STNetDevice;

import standin.mdvr.Session;

/**
 * Passes calendar and file-list queries to the device session, ignoring the stream type argument.
 */
public class STNetSearch {
    private final Session session;

    public STNetSearch(STNetDevice device) {
        this.session = device.session();
    }

    public STResponseData searchCalendarByMonthEx(long channelBits, STEnumType.STStreamType streamType, int year, int month,
                                                  STSearchDiskType disk) {
        return session.calendar(channelBits, disk, year, month);
    }

    public STResponseData searchFilelistByDayEx(long channelBits, STEnumType.STStreamType streamType, String begin, String end,
                                                STSearchDiskType disk) {
        return session.fileList(channelBits, disk, begin, end);
    }
}
