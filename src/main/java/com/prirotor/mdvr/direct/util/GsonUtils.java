package com.prirotor.mdvr.direct.util;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.entity.RoleUser;
import com.symetia.ibase.entity.FaultInfo;
import com.symetia.ibase.entity.FaultType;
import com.symetia.ibase.utils.IGsonUtils;
import com.symetia.sdk2.ExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's parsing helpers: those of the base module (analysisFaultInfo, getChannelInfo,
 * json2List) plus the ones that need the app's state and texts.
 */
public class GsonUtils extends IGsonUtils {

    /**
     * Keeps what the maintenance platform answered to the login: the Validate token sent with
     * later requests, and the fault types and users offered as search filters.
     */
    public static void saveLoginMessage(MyApp myApp, String loginJson) {
        try {
            JSONObject object = new JSONObject(loginJson);
            if (object.has("Validate")) {
                myApp.setValidate(object.getString("Validate"));
            }
            if (object.has("FaultTypes")) {
                SharedPreferencesUtil.getInstance(myApp).putFaultTypesList(json2List(object.getJSONArray("FaultTypes"), FaultType.class));
            }
            if (object.has("Users")) {
                SharedPreferencesUtil.getInstance(myApp).putRoleUsersList(json2List(object.getJSONArray("Users"), RoleUser.class));
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * One row {"faultName": name} per fault of the maintenance check. The position in the list is
     * the fault's index, which names it.
     */
    public static List<Map<String, String>> getFaultMapList(MyApp myApp, List<FaultInfo> faultInfos) {
        List<Map<String, String>> faultList = new ArrayList<>();
        if (faultInfos == null) {
            return faultList;
        }
        for (int i = 0; i < faultInfos.size(); i++) {
            if (faultInfos.get(i).isHashFault()) {
                Map<String, String> map = new HashMap<>();
                map.put("faultName", TypeUtils.getFaultName(myApp, i));
                faultList.add(map);
            }
        }
        return faultList;
    }

    /**
     * Changes the fault-type filter, like EasyCheckUtils.setUsersSelected: toggles the type at
     * position, or sets every type to isChecked when selectAll. Returns the selected names and
     * ids, each comma-separated, or {null, null} when none is selected.
     */
    public static String[] setFaultTypesSelected(List<FaultType> faultTypes, int position, boolean selectAll, boolean isChecked) {
        String[] result = new String[2];
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < faultTypes.size(); i++) {
            FaultType faultType = faultTypes.get(i);
            if (selectAll) {
                faultType.setSelected(isChecked);
            } else if (i == position) {
                faultType.setSelected(!faultType.isSelected());
            }
            if (faultType.isSelected()) {
                names.append(faultType.getText()).append(",");
                ids.append(faultType.getId()).append(",");
            }
        }
        if (ids.length() > 0) {
            result[0] = names.substring(0, names.length() - 1);
            result[1] = ids.substring(0, ids.length() - 1);
        }
        return result;
    }
}
