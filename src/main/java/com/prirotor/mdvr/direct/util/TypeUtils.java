/*
 * Maps numeric status and type codes reported by the device to localized display strings or string
 * resource ids. Each method is a stateless lookup: a switch or if-chain from a code to an R.string
 * entry, resolved through the supplied Context or MyApp resources. Unknown codes fall back
 * differently per method. Some return a default string, one returns an empty string, one returns
 * null, and the resource-id methods return a fixed fallback id, so callers must handle each case
 * accordingly.
 */
package com.prirotor.mdvr.direct.util;

import android.content.Context;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

/**
 * 各类状态/类型值到显示文本的转换
 */
public class TypeUtils {

    /**
     * 获取升级的方式
     *
     * @param upLoadWay upLoadWay
     */
    public static String getUpLoadWay(int upLoadWay, Context context) {
        // Codes 1 and 2 have their own strings. Code 0 and any other value, including negatives,
        // fall through to rb_choice_device. Every branch reads context.getResources(), so a null
        // context fails for every code.
        switch (upLoadWay) {
            case 1:
                return context.getResources().getString(R.string.rb_choice_platform);
            case 2:
                return context.getResources().getString(R.string.rb_choice_export_easycheck_sdcard);
            case 0:
            default:
                return context.getResources().getString(R.string.rb_choice_device);
        }
    }

    /**
     * 获取修理情况
     *
     * @param context context
     * @param repairedBy repairedBy
     * @return String
     */
    public static String getRepairedByType(Context context, int repairedBy) {
        // Only 0, 1 and 2 produce text. Every other repairedBy value returns an empty string
        // rather than null, and that branch never touches the context.
        switch (repairedBy) {
            case 0:
                return context.getResources().getString(R.string.tv_maintaince_device_fault_to_be_repaired);
            case 1:
                return context.getResources().getString(R.string.tv_operations_device_maintaining);
            case 2:
                return context.getResources().getString(R.string.tv_operations_maintain_complete);
            default:
                return "";
        }
    }

    /**
     * 获取方向角度
     *
     * @param context context
     * @param orientation orientation
     * @return String
     */
    public static String getDirection(Context context, int orientation) {
        // Rounds the heading to the nearest of eight 45-degree sectors by adding 22 before integer
        // division. Headings 0 to 22 give 0 (north) and 23 to 67 give 1. A heading of 90 gives
        // 112/45 = 2 (east), and 200 gives 222/45 = 4 (south). Headings 338 to 359 give 8, which
        // has no case and takes the default north branch, closing the circle.
        int j = (orientation + 22) / 45;
        switch (j) {
            case 0:
                return context.getResources().getString(R.string.platform_direction_due_north);
            case 1:
                return context.getResources().getString(R.string.platform_direction_north_east);
            case 2:
                return context.getResources().getString(R.string.platform_direction_due_east);
            case 3:
                return context.getResources().getString(R.string.platform_direction_south_east);
            case 4:
                return context.getResources().getString(R.string.platform_direction_due_south);
            case 5:
                return context.getResources().getString(R.string.platform_direction_south_west);
            case 6:
                return context.getResources().getString(R.string.platform_direction_due_west);
            case 7:
                return context.getResources().getString(R.string.platform_direction_north_west);
            // Every sector index outside 0 to 7 ends here. Java integer division truncates toward
            // zero, so -100 gives -78/45 = -1 and 400 gives 422/45 = 9, and both read as due
            // north. Headings from -66 to 22 already give 0 through the first case.
            default:
                return context.getResources().getString(R.string.platform_direction_due_north);
        }
    }

    /**
     * Turns the extended serial port status code into text, resolved through MyApp's resources.
     * Code 0 and any code outside 1 to 7 share the normal text, because the default label sits
     * with case 0.
     */
    public static String getSerialPortStatus(MyApp myApp, int expandSerialStatus) {
        switch (expandSerialStatus) {
            case 0:
            default:
                return myApp.getResources().getString(R.string.tv_operations_maintainance_normal);
            // The default label's place at the top does not affect matching: codes 1 to 7 still
            // reach their own cases below it.
            case 1:
                return myApp.getResources().getString(R.string.tv_operations_maintainance_disconnect);
            case 2:
                return myApp.getResources().getString(R.string.tv_operations_maintainance_Loose);
            case 3:
                return myApp.getResources().getString(R.string.tv_operations_maintainance_set_error);
            case 4:
                return myApp.getResources().getString(R.string.tv_operations_maintainance_data_error);
            case 5:
                return myApp.getResources().getString(R.string.tv_operations_maintainance_not_connected);
            case 6:
                return myApp.getResources().getString(R.string.tv_operations_maintainance_not_configured);
            case 7:
                return myApp.getResources().getString(R.string.tv_operations_maintainance_connected);
        }
    }

    /**
     * Positions 0 to 37 each map to one fault name string, one case per position. Any other
     * position, including negatives, returns null instead of a fallback string, so callers must
     * check for null before showing the result. The null branch does not touch myApp.
     */
    public static String getFaultName(MyApp myApp, int position) {
        switch (position) {
        case 0:
            return myApp.getResources().getString(R.string.NOGPS);
        case 1:
            return myApp.getResources().getString(R.string.GPSINVA);
        case 2:
            return myApp.getResources().getString(R.string.NOEXIST);
        case 3:
            return myApp.getResources().getString(R.string.NORECORD);
        case 4:
            return myApp.getResources().getString(R.string.PARTERR);
        case 5:
            return myApp.getResources().getString(R.string.BADBLOCK);
        case 6:
            return myApp.getResources().getString(R.string.NOFORMAT);
        case 7:
            return myApp.getResources().getString(R.string.VIDEOLOSS);
        case 8:
            return myApp.getResources().getString(R.string.LOWVOL);
        case 9:
            return myApp.getResources().getString(R.string.HIGHVOL);
        case 10:
            return myApp.getResources().getString(R.string.LOWTEMP);
        case 11:
            return myApp.getResources().getString(R.string.HIGHTEMP);
        case 12:
            return myApp.getResources().getString(R.string.SDNO);
        case 13:
            return myApp.getResources().getString(R.string.SDMUCH);
        case 14:
            return myApp.getResources().getString(R.string.HDDNO);
        case 15:
            return myApp.getResources().getString(R.string.HDDMUCH);
        case 16:
            return myApp.getResources().getString(R.string.DIGINO);
        case 17:
            return myApp.getResources().getString(R.string.DIGIMUCH);
        case 18:
            return myApp.getResources().getString(R.string.ANALNO);
        case 19:
            return myApp.getResources().getString(R.string.ANALMUCH);
        case 20:
            return myApp.getResources().getString(R.string.WIRENO);
        case 21:
            return myApp.getResources().getString(R.string.WIREMUCH);
        case 22:
            return myApp.getResources().getString(R.string.WIFINO);
        case 23:
            return myApp.getResources().getString(R.string.WIFIMUCH);
        case 24:
            return myApp.getResources().getString(R.string.GPSNO);
        case 25:
            return myApp.getResources().getString(R.string.GPSMUCH);
        case 26:
            return myApp.getResources().getString(R.string.CP4NO);
        case 27:
            return myApp.getResources().getString(R.string.CP4MUCH);
        case 28:
            return myApp.getResources().getString(R.string.SERINO);
        case 29:
            return myApp.getResources().getString(R.string.SERIMUCH);
        case 30:
            return myApp.getResources().getString(R.string.WRITEERR);
        case 31:
            return myApp.getResources().getString(R.string.SERISTAT);
        case 32:
            return myApp.getResources().getString(R.string.SUBMFAULT);
        case 33:
            return myApp.getResources().getString(R.string.ENCRFAULT);
        case 34:
            return myApp.getResources().getString(R.string.AIBOXCERR);
        case 35:
            return myApp.getResources().getString(R.string.REWATCHCERR);
        case 36:
            return myApp.getResources().getString(R.string.DSMCERR);
        case 37:
            return myApp.getResources().getString(R.string.ADASCERR);
        default:
            return null;
        }
    }

    /**
     * 通信模式
     *
     * @param type type
     */
    public static String getCommunicationModule(Context context, int type) {
        // Codes 0 to 3 select a specific module string. Code 4 and every other value, including
        // negatives, fall back to the adaptive module text. Each value matches at most one branch,
        // so the order of the tests does not change the result.
        if (type == 0) {
            return context.getResources().getString(R.string.server_conn_wired_module);
        } else if (type == 1) {
            return context.getResources().getString(R.string.server_conn_wifi_module);
        } else if (type == 2) {
            return context.getResources().getString(R.string.server_conn_three_g_module);
        } else if (type == 3) {
            return context.getResources().getString(R.string.server_conn_four_g_module);
        } else {
            return context.getResources().getString(R.string.server_conn_adaptive_module);
        }
    }

    /**
     * 协议类型
     *
     * @param type type
     * @param context context
     */
    public static String getProtocolType(Context context, int type) {
        // Tests codes 0 to 23 and then 26 in turn. Codes 24, 25, 27 and above, and negatives have
        // no entry of their own. They return the same n9m text as code 0, so on screen such a
        // value looks identical to type 0.
        if (0 == type) {
            return context.getResources().getString(R.string.protocol_type_n9m);
        } else if (1 == type) {
            return context.getResources().getString(R.string.protocol_type_zhida);
        } else if (2 == type) {
            return context.getResources().getString(R.string.protocol_type_808);
        } else if (3 == type) {
            return context.getResources().getString(R.string.protocol_type_yunwei);
        } else if (4 == type) {
            return context.getResources().getString(R.string.protocol_type_iccard);
        } else if (5 == type) {
            return context.getResources().getString(R.string.protocol_type_bokang);
        } else if (6 == type) {
            return context.getResources().getString(R.string.protocol_type_tongka);
        } else if (7 == type) {
            return context.getResources().getString(R.string.protocol_type_thoreb);
        } else if (8 == type) {
            return context.getResources().getString(R.string.protocol_type_fxs);
        } else if (9 == type) {
            return context.getResources().getString(R.string.protocol_type_hisense);
        } else if (10 == type) {
            return context.getResources().getString(R.string.protocol_type_sufute);
        } else if (11 == type) {
            return context.getResources().getString(R.string.protocol_type_bafangda);
        } else if (12 == type) {
            return context.getResources().getString(R.string.protocol_type_yida);
        } else if (13 == type) {
            return context.getResources().getString(R.string.protocol_type_ant);
        } else if (14 == type) {
            return context.getResources().getString(R.string.protocol_type_fuhuang);
        } else if (15 == type) {
            return context.getResources().getString(R.string.protocol_type_lecip_its);
        } else if (16 == type) {
            return context.getResources().getString(R.string.protocol_type_qdjiaoyun);
        } else if (17 == type) {
            return context.getResources().getString(R.string.protocol_type_905);
        } else if (18 == type) {
            return context.getResources().getString(R.string.protocol_type_twhbs);
        } else if (19 == type) {
            return context.getResources().getString(R.string.protocol_type_ntc);
        } else if (20 == type) {
            return context.getResources().getString(R.string.protocol_type_sanlianic);
        } else if (21 == type) {
            return context.getResources().getString(R.string.protocol_type_xlyikatong);
        } else if (22 == type) {
            return context.getResources().getString(R.string.protocol_type_zhatu);
        } else if (23 == type) {
            return context.getResources().getString(R.string.protocol_type_tongda);
        } else if (26 == type) {
            return context.getResources().getString(R.string.protocol_type_led);
        } else {
            return context.getResources().getString(R.string.protocol_type_n9m);
        }
    }


    /**
     * Returns a string resource id rather than text, leaving the caller to resolve it. Codes 1 to
     * 8 map to fault_1 through fault_8. Code 0 and any other value map to R.string.unknown.
     */
    public static int getFaultResourceId(int number) {
        switch (number) {
            case 1:
                return R.string.fault_1;
            case 2:
                return R.string.fault_2;
            case 3:
                return R.string.fault_3;
            case 4:
                return R.string.fault_4;
            case 5:
                return R.string.fault_5;
            case 6:
                return R.string.fault_6;
            case 7:
                return R.string.fault_7;
            case 8:
                return R.string.fault_8;
            default:
                return R.string.unknown;
        }
    }

    /**
     * Returns the resource id for an IO use code. Codes 1 to 36 map to io_status_use_1 through
     * io_status_use_36. Code 0 and every out-of-range value map to io_status_use_0, so code 37 and
     * code -1 both show the same text as 0.
     */
    public static int getIOUseResourceId(int number) {
        switch (number) {
            case 1:
                return R.string.io_status_use_1;
            case 2:
                return R.string.io_status_use_2;
            case 3:
                return R.string.io_status_use_3;
            case 4:
                return R.string.io_status_use_4;
            case 5:
                return R.string.io_status_use_5;
            case 6:
                return R.string.io_status_use_6;
            case 7:
                return R.string.io_status_use_7;
            case 8:
                return R.string.io_status_use_8;
            case 9:
                return R.string.io_status_use_9;
            case 10:
                return R.string.io_status_use_10;
            case 11:
                return R.string.io_status_use_11;
            case 12:
                return R.string.io_status_use_12;
            case 13:
                return R.string.io_status_use_13;
            case 14:
                return R.string.io_status_use_14;
            case 15:
                return R.string.io_status_use_15;
            case 16:
                return R.string.io_status_use_16;
            case 17:
                return R.string.io_status_use_17;
            case 18:
                return R.string.io_status_use_18;
            case 19:
                return R.string.io_status_use_19;
            case 20:
                return R.string.io_status_use_20;
            case 21:
                return R.string.io_status_use_21;
            case 22:
                return R.string.io_status_use_22;
            case 23:
                return R.string.io_status_use_23;
            case 24:
                return R.string.io_status_use_24;
            case 25:
                return R.string.io_status_use_25;
            case 26:
                return R.string.io_status_use_26;
            case 27:
                return R.string.io_status_use_27;
            case 28:
                return R.string.io_status_use_28;
            case 29:
                return R.string.io_status_use_29;
            case 30:
                return R.string.io_status_use_30;
            case 31:
                return R.string.io_status_use_31;
            case 32:
                return R.string.io_status_use_32;
            case 33:
                return R.string.io_status_use_33;
            case 34:
                return R.string.io_status_use_34;
            case 35:
                return R.string.io_status_use_35;
            case 36:
                return R.string.io_status_use_36;
            default:
                return R.string.io_status_use_0;
        }
    }
}
