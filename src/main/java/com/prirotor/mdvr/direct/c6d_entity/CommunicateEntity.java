/*
 * Turns one communication module's deserialized report into an ordered list of display rows:
 * network type, signal RSSI, dial state, model code, IMEI, software version, IP and SIM state.
 * getItemInfosList reads every value from the instance in args[0] and its zero-based position from
 * args[1], then starts a new list. It adds a module row through the inherited buildModuleInfo,
 * then runs a chain of private builders that each append one row and return this so the next can
 * follow. Row order in the returned list is therefore the order of the chain. Coded values pass
 * through lookup methods that map codes to string or drawable ids, with a fallback for unknown
 * codes.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：communicate信息
 */
public class CommunicateEntity extends ModuleInfo {
    private static final long serialVersionUID = 1L;

    /**
     * networkType
     */
    @SerializedName("NT")
    private int networkType;

    /**
     * 信号强度
     */
    @SerializedName("RSSI")
    private int rsSignal;

    /**
     * dialStatus
     */
    @SerializedName("BHS")
    private int dialStatus;

    /**
     * model
     */
    @SerializedName("MN")
    private int model;

    /**
     * imei
     */
    @SerializedName("IMEI")
    private String imei;

    /**
     * version
     */
    @SerializedName("SVER")
    private String version;

    /**
     * ipAddress
     */
    @SerializedName("IP")
    private String ipAddress;

    /**
     * netWorkName
     */
    @SerializedName("NM")
    private String netWorkName;

    /**
     * modulStatus
     */
    @SerializedName("MS")
    private int modulStatus;

    /**
     * simStatus
     */
    @SerializedName("SIMS")
    private int simStatus;

    /**
     * 返回itemInfosList
     */
    private List<ItemInfo> itemInfosList;

    /**
     * 无网络
     */
    private static final int NO_SERVER = 0;

    /**
     * 混合
     */
    private static final int MIX = 1;

    /**
     * 2G
     */
    private static final int G2 = 2;

    /**
     * 3G
     */
    private static final int G3 = 3;

    /**
     * 4G
     */
    private static final int G4 = 4;

    /**
     * 正在拨号
     */
    private static final int DIAL_DIALING = 1;

    /**
     * 拨号成功
     */
    private static final int DIAL_SUCCESS = 2;

    /**
     * 拨号失败
     */
    private static final int DIAL_ABNORMAL = 3;

    /**
     * 鉴权失败
     */
    private static final int DIAL_AUTH_FAILED = 4;

    /**
     * 停止拨号
     */
    private static final int DIAL_STOPED = 5;

    /**
     * 未知错误
     */
    private static final int DIAL_UNKNOW_ERROR = 6;

    /**
     * 未知态
     */
    private static final int DIAL_UNKNOW = 0;

    /**
     * sim卡不存在
     */
    public static final int NOT_EXIST = 0;

    /**
     * sim卡存在
     */
    public static final int EXIST = 1;

    /**
     * sim卡未验证
     */
    public static final int UN_VALID = 2;

    /**
     * sim卡验证通过
     */
    public static final int VALID = 3;

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        // Field values come from args[0], while the list, length and mContext used are this
        // instance's; with fewer than two arguments the call throws
        // ArrayIndexOutOfBoundsException.
        CommunicateEntity communicateEntity = (CommunicateEntity) args[0];
        // args[1] must be an Integer; its value is only read when length is not 1.
        int index = (int) args[1];
        itemInfosList = new ArrayList<>();
        // A single module keeps the plain string id as its label; with several, the id is -1 and a
        // numbered text is used, so index 2 becomes the communication text followed by 3.
        if (1 == length) {
            itemInfosList.add(buildModuleInfo(communicateEntity.modulStatus, R.string.device_module_communication, null));
        } else {
            itemInfosList.add(buildModuleInfo(communicateEntity.modulStatus, -1, mContext.getString(R.string.device_module_communication) + " " + (index + 1)));
        }
        // Each builder adds exactly one row, so the list ends with nine rows: the module row, then
        // network type, SIM, signal, dial, IMEI, model, version and IP in this order.
        buildNetTypeInfo(communicateEntity.networkType)
                .buildSimStatusInfo(communicateEntity.simStatus)
                .buildSignStrengInfo(communicateEntity.networkType, communicateEntity.rsSignal)
                .buildDialInfo(communicateEntity.dialStatus)
                .buildImeiInfo(communicateEntity.imei)
                .buildModelInfo(communicateEntity.model)
                .buildVersionInfo(communicateEntity.version)
                .buildIpInfo(communicateEntity.ipAddress);
        return itemInfosList;
    }

    /**
     * Every builder appends to the shared itemInfosList field, so getItemInfosList must create the
     * list before the chain runs.
     */
    private CommunicateEntity buildNetTypeInfo(int networkType) {
        ItemInfo networkTypeItem = new ItemInfo();
        networkTypeItem.setNameId(R.string.device_module_communication_networktype);
        // Only NO_SERVER (0) is red; unknown codes stay white, while their text falls back to the
        // no-service string in getNetworTypeId.
        networkTypeItem.setColorId((NO_SERVER == networkType ? R.color.red_light : R.color.white));
        networkTypeItem.setValueId(getNetworTypeId(networkType));
        itemInfosList.add(networkTypeItem);
        return this;
    }

    private CommunicateEntity buildSimStatusInfo(int simStatus) {
        ItemInfo simStatusItem = new ItemInfo();
        simStatusItem.setNameId(R.string.device_module_communication_simstatus);
        // EXIST (1) and VALID (3) are white; NOT_EXIST (0), UN_VALID (2) and any other code are
        // red.
        simStatusItem.setColorId((EXIST == simStatus || VALID == simStatus) ? R.color.white : R.color.red_light);
        // A code outside 0 to 3 matches no branch, so the row is added without a value id being
        // set.
        if (NOT_EXIST == simStatus) {
            simStatusItem.setValueId(R.string.not_exist);
        } else if (EXIST == simStatus) {
            simStatusItem.setValueId(R.string.exist);
        } else if (VALID == simStatus) {
            simStatusItem.setValueId(R.string.device_module_status_valid);
        } else if (UN_VALID == simStatus) {
            simStatusItem.setValueId(R.string.device_module_status_unvalid);
        }
        itemInfosList.add(simStatusItem);
        return this;
    }

    private CommunicateEntity buildSignStrengInfo(int networkType, int rsSignal) {
        ItemInfo signStrengthItem = new ItemInfo();
        // The raw RSSI is first reduced to a level from 0 to 5, which then selects the icon; for
        // example an RSSI of -95 on network type 4 gives level 3 and the profile_icon_4g_3
        // drawable.
        int siginInt = getSignal(rsSignal);
        signStrengthItem.setNameId(R.string.device_module_sign_strength);
        // The value ids set below are drawable ids, not string ids, and this flag marks the row
        // that way.
        signStrengthItem.setImage(true);
        // With no network, profile_icon_3g_001 is used whatever the level; a network type above 4
        // or below 0 matches no branch and sets no icon.
        if (NO_SERVER == networkType) {
            signStrengthItem.setValueId(R.drawable.profile_icon_3g_001);
        } else if (MIX == networkType) {
            signStrengthItem.setValueId(getMixModuleSignal(siginInt));
        } else if (G2 == networkType) {
            signStrengthItem.setValueId(get2GModuleSignal(siginInt));
        } else if (G3 == networkType) {
            signStrengthItem.setValueId(get3GModuleSignal(siginInt));
        } else if (G4 == networkType) {
            signStrengthItem.setValueId(get4GModuleSignal(siginInt));
        }
        itemInfosList.add(signStrengthItem);
        return this;
    }

    private CommunicateEntity buildDialInfo(int dialStatus) {
        ItemInfo dialStatusItem = new ItemInfo();
        dialStatusItem.setNameId(R.string.device_module_communication_dial_status);
        // Only DIAL_SUCCESS (2) is white; dialing, failure, stopped and unknown states are all
        // red.
        dialStatusItem.setColorId((DIAL_SUCCESS == dialStatus) ? R.color.white : R.color.red_light);
        dialStatusItem.setValueId(getDialString(dialStatus));
        itemInfosList.add(dialStatusItem);
        return this;
    }

    private CommunicateEntity buildImeiInfo(String imei) {
        itemInfosList.add(getItemInfo(R.string.device_module_communication_imei,
                imei));
        return this;
    }

    private CommunicateEntity buildModelInfo(int model) {
        // The numeric model code is turned into its name by ModelType.parseCode; unknown codes
        // give an empty string.
        itemInfosList.add(getItemInfo(R.string.device_module_communication_model,
                ModelType.parseCode(model)));
        return this;
    }

    private CommunicateEntity buildVersionInfo(String version) {
        itemInfosList.add(getItemInfo(R.string.device_module_communication_version,
                version));
        return this;
    }

    private CommunicateEntity buildIpInfo(String ip) {
        itemInfosList.add(getItemInfo(R.string.device_module_communication_ipaddress,
                ip));
        return this;
    }

    /**
     * Builds a plain text row with value id -1 and the text carried in setValue, always white.
     * Whatever EasyCheckUtils.isEmpty reports as empty is stored as an empty string, so a missing
     * IMEI, version or IP still produces a row.
     */
    private ItemInfo getItemInfo(int nameId, String value) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setNameId(nameId);
        itemInfo.setValueId(-1);
        itemInfo.setValue(EasyCheckUtils.isEmpty(value) ? "" : value);
        itemInfo.setColorId(R.color.white);
        return itemInfo;
    }

    /**
     * 获取网络类型id
     *
     * @param networkType
     * @return
     */
    private int getNetworTypeId(int networkType) {
        int netWorkTypeId;
        // MIX to G4 (1 to 4) have their own text; NO_SERVER (0) and any other code fall through to
        // the no-service text.
        switch (networkType) {
            case MIX:
                netWorkTypeId = R.string.device_module_communication_networktype_mixed;
                break;
            case G2:
                netWorkTypeId = R.string.device_module_communication_networktype_2g;
                break;
            case G3:
                netWorkTypeId = R.string.device_module_communication_networktype_3g;
                break;
            case G4:
                netWorkTypeId = R.string.device_module_communication_networktype_4g;
                break;
            default:
                netWorkTypeId = R.string.device_module_communication_networktype_noserver;
                break;
        }
        return netWorkTypeId;
    }

    /**
     * 获取信号强度(0-5)
     *
     * @param signal
     * @return
     */
    private int getSignal(int signal) {
        // Buckets RSSI in steps of 15: -133 or below is 0, -132 to -118 is 1, -117 to -103 is 2,
        // -102 to -88 is 3, -87 to -73 is 4, and anything above -73 is 5. For example, -95 is
        // above -103 and at most -88, so the parameter is overwritten with 3 and returned.
        if (signal <= -133) {
            signal = 0;
        } else if (signal > -133 && signal <= -118) {
            signal = 1;
        } else if (signal > -118 && signal <= -103) {
            signal = 2;
        } else if (signal > -103 && signal <= -88) {
            signal = 3;
        } else if (signal > -88 && signal <= -73) {
            signal = 4;
        } else if (signal > -73) {
            signal = 5;
        }
        // Every reading falls in one range; the icon lookups send 0 to their default icon.
        return signal;
    }

    /**
     * 获取4G模块信号强度图片
     *
     * @param signal
     * @return
     */
    private int get4GModuleSignal(int signal) {
        int signalIcon;
        // Levels 1 to 5 map to the 4G drawables; level 0 or any other value falls to
        // profile_icon_3g_001, the same drawable used when there is no network.
        switch (signal) {
            case 1:
                signalIcon = R.drawable.profile_icon_4g_1;
                break;
            case 2:
                signalIcon = R.drawable.profile_icon_4g_2;
                break;
            case 3:
                signalIcon = R.drawable.profile_icon_4g_3;
                break;
            case 4:
                signalIcon = R.drawable.profile_icon_4g_4;
                break;
            case 5:
                signalIcon = R.drawable.profile_icon_4g_5;
                break;

            default:
                signalIcon = R.drawable.profile_icon_3g_001;
                break;
        }
        return signalIcon;
    }

    /**
     * 获取3G模块信号强度图片
     *
     * @param signal
     * @return
     */
    private int get3GModuleSignal(int signal) {
        int signalIcon;
        // Same mapping as the 4G lookup but with 3G drawables; all four lookups share this
        // fallback.
        switch (signal) {
            case 1:
                signalIcon = R.drawable.profile_icon_3g_1;
                break;
            case 2:
                signalIcon = R.drawable.profile_icon_3g_2;
                break;
            case 3:
                signalIcon = R.drawable.profile_icon_3g_3;
                break;
            case 4:
                signalIcon = R.drawable.profile_icon_3g_4;
                break;
            case 5:
                signalIcon = R.drawable.profile_icon_3g_5;
                break;

            default:
                signalIcon = R.drawable.profile_icon_3g_001;
                break;
        }
        return signalIcon;
    }

    /**
     * 获取混合模块信号强度图片
     *
     * @param signal
     * @return
     */
    private int getMixModuleSignal(int signal) {
        int signalIcon;
        // Mixed-network drawables for levels 1 to 5, with the shared fallback.
        switch (signal) {
            case 1:
                signalIcon = R.drawable.profile_icon_mix_1;
                break;
            case 2:
                signalIcon = R.drawable.profile_icon_mix_2;
                break;
            case 3:
                signalIcon = R.drawable.profile_icon_mix_3;
                break;
            case 4:
                signalIcon = R.drawable.profile_icon_mix_4;
                break;
            case 5:
                signalIcon = R.drawable.profile_icon_mix_5;
                break;

            default:
                signalIcon = R.drawable.profile_icon_3g_001;
                break;
        }
        return signalIcon;
    }

    /**
     * 获取2G模块信号强度图片
     *
     * @param singal
     * @return
     */
    private int get2GModuleSignal(int singal) {
        int result;
        // 2G drawables for levels 1 to 5, with the shared fallback.
        switch (singal) {
            case 1:
                result = R.drawable.profile_icon_2g_1;
                break;
            case 2:
                result = R.drawable.profile_icon_2g_2;
                break;
            case 3:
                result = R.drawable.profile_icon_2g_3;
                break;
            case 4:
                result = R.drawable.profile_icon_2g_4;
                break;
            case 5:
                result = R.drawable.profile_icon_2g_5;
                break;
            default:
                result = R.drawable.profile_icon_3g_001;
                break;
        }
        return result;
    }

    /**
     * 获取拨号string
     */
    private int getDialString(int dialStatus) {
        int dialStatusId;
        // DIAL_UNKNOW (0) and any code outside 0 to 5, including DIAL_UNKNOW_ERROR (6), all end
        // with the unknown text.
        if (DIAL_UNKNOW == dialStatus) {
            dialStatusId = R.string.unknown;
        } else if (DIAL_DIALING == dialStatus) {
            dialStatusId = R.string.dialing;
        } else if (DIAL_SUCCESS == dialStatus) {
            dialStatusId = R.string.dial_suceess;
        } else if (DIAL_ABNORMAL == dialStatus) {
            dialStatusId = R.string.dial_failed;
        } else if (DIAL_AUTH_FAILED == dialStatus) {
            dialStatusId = R.string.auth_failed;
        } else if (DIAL_STOPED == dialStatus) {
            dialStatusId = R.string.dial_stoped;
        } else {
            dialStatusId = R.string.unknown;
        }
        return dialStatusId;
    }

    /**
     * parseCode maps a code to a display name through its own switch, apart from the value stored
     * in each constant. Its names can differ from the constant names; for example, code 6 yields a
     * hyphenated name where the constant uses an underscore.
     */
    private enum ModelType {
        UNKNOW(0), U6300(1), C5300(2), U8300(3), U8300W(4), U8300C(5), MU709s_2(
                6), MU709s_6(7), ME909s_821(8), ME909s_120(9), MS43B(10), MC7354(
                11), EM350(12), ME3760(13), LE910(14), SLM630B(15), SIM7100C(16), SIM7100CE(
                17);

        private ModelType(int value) {
            this.value = value;
        }

        public static String parseCode(int code) {
            // Starting from an empty string means code 0 (UNKNOW), any code above 17 and any
            // negative code all return empty.
            String model = "";
            switch (code) {
                case 1: {
                    model = "U6300";
                    break;
                }
                case 2: {
                    model = "C5300";
                    break;
                }
                case 3: {
                    model = "U8300";
                    break;
                }
                case 4: {
                    model = "U8300W";
                    break;
                }
                case 5: {
                    model = "U8300C";
                    break;
                }
                case 6: {
                    model = "MU709s-2";
                    break;
                }
                case 7: {
                    model = "MU709s-6";
                    break;
                }
                case 8: {
                    model = "ME909s-821";
                    break;
                }
                case 9: {
                    model = "ME909s-120";
                    break;
                }
                case 10: {
                    model = "MS43B";
                    break;
                }
                case 11: {
                    model = "MC7354";
                    break;
                }
                case 12: {
                    model = "EM350";
                    break;
                }
                case 13: {
                    model = "ME3760";
                    break;
                }
                case 14: {
                    model = "LE910";
                    break;
                }
                case 15: {
                    model = "SLM630B";
                    break;
                }
                case 16: {
                    model = "SIM7100C";
                    break;
                }
                case 17: {
                    model = "SIM7100CE";
                    break;
                }
                default: {
                    break;
                }
            }
            return model;
        }

        @SuppressWarnings("unused")
        private int value = 0;
    }
}
