/*
 * Collects vehicle OBD readings from JSON into one shared GdsObdInfo object, and turns six-axis
 * sensor readings into formatted strings that are posted to an Android Handler. There are two OBD
 * parsers. obdParseJson reads an already-built JSONObject with long "DS_ID_..." keys and lets
 * JSONException propagate. parseJson builds the object from raw text with short keys, catches JSON
 * errors and returns null. Both write into the same static mObdInfo, bump a per-field counter for
 * each key found, and return that instance, so state carries over between calls. sixAxisParseJson
 * acts only on command 6, scales six raw integers through formartSixData, and posts a SixInfo
 * tagged with UPDATA_SIXaxis.
 */
package com.prirotor.mdvr.direct.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.prirotor.mdvr.direct.entity.GdsObdInfo;
import com.prirotor.mdvr.direct.entity.SixInfo;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ObdUtils {
    /**
     * Used as msg.what for six-axis updates, so a receiving Handler tells these messages apart
     * from the OBD update types passed to sendMessage by checking for 26.
     */
    public static final int UPDATA_SIXaxis = 26;
    /**
     * The pattern always prints at least one integer digit and exactly two fraction digits,
     * rounding half-even by default; for example 0.5 becomes "0.50" and -0.125 becomes "-0.12".
     */
    public static DecimalFormat df = new DecimalFormat("0.00");//格式化
    /**
     * Taken once when the class loads and mutated by every parse call. A key that is absent from a
     * message leaves the previous value and count in place rather than clearing them.
     */
    private static GdsObdInfo mObdInfo=GdsObdInfo.getInstance();
    /**
     * For each recognised key present, increments that field's counter first and then stores the
     * value; absent keys are skipped. getInt throws if the value cannot be read as a number. By
     * then the counter for that key and all earlier fields are already updated, so the shared
     * object can be left partly updated. The static synchronized lock is on the class, so this
     * method and parseJson never interleave writes to mObdInfo.
     */
    public static synchronized GdsObdInfo obdParseJson(JSONObject jsonObject)throws JSONException{
        if(jsonObject.has("DS_ID_ENERGY_TYPE")){
            mObdInfo.setEnergyTypeCount(mObdInfo.getEnergyTypeCount()+1);
            mObdInfo.setEnergyType(jsonObject.getInt("DS_ID_ENERGY_TYPE"));
        }
        // Two different keys feed the same total-mileage field. If both arrive in one object, the
        // counter rises by two and the DS_ID_OBD_CALC_MILEAGE value wins because it is written
        // last.
        if(jsonObject.has("DS_ID_HD_GROSS_VEHICLE_RANGE")){
            mObdInfo.setAllMileageCount(mObdInfo.getAllMileageCount()+1);
            mObdInfo.setAllMileage(jsonObject.getString("DS_ID_HD_GROSS_VEHICLE_RANGE"));
        }
        if(jsonObject.has("DS_ID_OBD_CALC_MILEAGE")){
            mObdInfo.setAllMileageCount(mObdInfo.getAllMileageCount()+1);
            mObdInfo.setAllMileage(jsonObject.getString("DS_ID_OBD_CALC_MILEAGE"));
        }
        if(jsonObject.has("DS_ID_HD_VEHICLES_TRAVEL")){
            mObdInfo.setTravelDistanceCount(mObdInfo.getTravelDistanceCount()+1);
            mObdInfo.setTravelDistance(jsonObject.getString("DS_ID_HD_VEHICLES_TRAVEL"));
        }
        if(jsonObject.has("DS_ID_TOTAL_BURNOFF")){
            mObdInfo.setAllOilCount(mObdInfo.getAllOilCount()+1);
            mObdInfo.setAllOil(jsonObject.getString("DS_ID_TOTAL_BURNOFF"));
        }
        if(jsonObject.has("DS_ID_HD_SHORT_BURNOFF")){
            mObdInfo.setTravelOilCount(mObdInfo.getTravelOilCount()+1);
            mObdInfo.setTravelOil(jsonObject.getString("DS_ID_HD_SHORT_BURNOFF"));
        }
        // Fuel economy per hour and per 100 km are kept in separate fields with separate counters,
        // so one never overwrites the other.
        if(jsonObject.has("DS_ID_HD_FUEL_ECONOMY_L_H")){
            mObdInfo.setFuelEconomyCount(mObdInfo.getFuelEconomyCount()+1);
            mObdInfo.setFuelEconomy(jsonObject.getString("DS_ID_HD_FUEL_ECONOMY_L_H"));
        }
        if(jsonObject.has("DS_ID_HD_FUEL_ECONOMY_L_100KM")){
            mObdInfo.setOtherFuelEconomyCount(mObdInfo.getOtherFuelEconomyCount()+1);
            mObdInfo.setOtherFuelEconomy(jsonObject.getString("DS_ID_HD_FUEL_ECONOMY_L_100KM"));
        }
        if(jsonObject.has("DS_ID_ENGINE_RPM")){
            mObdInfo.setRotationSpeedCount(mObdInfo.getRotationSpeedCount()+1);
            mObdInfo.setRotationSpeed(jsonObject.getString("DS_ID_ENGINE_RPM"));
        }
        if(jsonObject.has("DS_ID_SPEED")){
            mObdInfo.setObdSpeedCount(mObdInfo.getObdSpeedCount()+1);
            mObdInfo.setObdSpeed(jsonObject.getString("DS_ID_SPEED"));
        }
        if(jsonObject.has("DS_ID_GDS_SPEED")){
            mObdInfo.setGdsSpeedCount(mObdInfo.getGdsSpeedCount()+1);
            mObdInfo.setGdsSpeed(jsonObject.getString("DS_ID_GDS_SPEED"));
        }
        if(jsonObject.has("DS_ID_PULSE_SPEED")){
            mObdInfo.setPulseSpeedCount(mObdInfo.getPulseSpeedCount()+1);
            mObdInfo.setPulseSpeed(jsonObject.getString("DS_ID_PULSE_SPEED"));
        }
        if(jsonObject.has("DS_ID_BATTERY_VOLTAGE")){
            mObdInfo.setVoltageCount(mObdInfo.getVoltageCount()+1);
            mObdInfo.setVoltage(jsonObject.getString("DS_ID_BATTERY_VOLTAGE"));
        }
        if(jsonObject.has("DS_ID_WATER_TMP")){
            mObdInfo.setWaterTmCount(mObdInfo.getWaterTmCount()+1);
            mObdInfo.setWaterTem(jsonObject.getString("DS_ID_WATER_TMP"));
        }
        if(jsonObject.has("DS_ID_INTAKE_PRESSURE")){
            mObdInfo.setInletPressureCount(mObdInfo.getInletPressureCount()+1);
            mObdInfo.setInletPressure(jsonObject.getString("DS_ID_INTAKE_PRESSURE"));
        }
        if(jsonObject.has("DS_ID_AIR_FLOW")){
            mObdInfo.setAirFlowCount(mObdInfo.getAirFlowCount()+1);
            mObdInfo.setAirFlow(jsonObject.getString("DS_ID_AIR_FLOW"));
        }
        if(jsonObject.has("DS_ID_FUEL_CHARGE")){
            mObdInfo.setFuelInjecCount(mObdInfo.getFuelInjecCount()+1);
            mObdInfo.setFuelInjec(jsonObject.getString("DS_ID_FUEL_CHARGE"));
        }
        if(jsonObject.has("DS_ID_ENGINE_LOAD")){
            mObdInfo.setEngineLoadCount(mObdInfo.getEngineLoadCount()+1);
            mObdInfo.setEngineLoad(jsonObject.getString("DS_ID_ENGINE_LOAD"));
        }
        if(jsonObject.has("DS_ID_ACCELERATOR")){
            mObdInfo.setThrottlePoCount(mObdInfo.getThrottlePoCount()+1);
            mObdInfo.setThrottlePo(jsonObject.getString("DS_ID_ACCELERATOR"));
        }
        // Clutch, brake, hand-brake, air-condition and OBD status go through getInt and so must be
        // numeric or numeric strings; most other readings are stored as strings without
        // conversion.
        if(jsonObject.has("DS_ID_CLUTCH")){
            mObdInfo.setSlutchStatusCount(mObdInfo.getSlutchStatusCount()+1);
            mObdInfo.setSlutchStatus(jsonObject.getInt("DS_ID_CLUTCH"));
        }
        if(jsonObject.has("DS_ID_OBD_STATISTICS_BREAK")){
            mObdInfo.setFootBreakStatusCount(mObdInfo.getFootBreakStatusCount()+1);
            mObdInfo.setFootBreakStatus(jsonObject.getInt("DS_ID_OBD_STATISTICS_BREAK"));
        }
        if(jsonObject.has("DS_ID_OBD_STATISTICS_HAND_BREAK")){
            mObdInfo.setHandBreakStatusCount(mObdInfo.getHandBreakStatusCount()+1);
            mObdInfo.setHandBreakStatus(jsonObject.getInt("DS_ID_OBD_STATISTICS_HAND_BREAK"));
        }
        if(jsonObject.has("DS_ID_STALLS")){
            mObdInfo.setStallsCount(mObdInfo.getStallsCount()+1);
            mObdInfo.setStalls(jsonObject.getString("DS_ID_STALLS"));
        }
        if(jsonObject.has("DS_ID_TORQUE")){
            mObdInfo.setTorqueCount(mObdInfo.getTorqueCount()+1);
            mObdInfo.setTorque(jsonObject.getString("DS_ID_TORQUE"));
        }
        if(jsonObject.has("DS_ID_AIR_CONDITION")){
            mObdInfo.setAirConditionCount(mObdInfo.getAirConditionCount()+1);
            mObdInfo.setAirCondition(jsonObject.getInt("DS_ID_AIR_CONDITION"));
        }
        if(jsonObject.has("DS_ID_ENGINE_STATUS")){
            mObdInfo.setEngineRunStatusCount(mObdInfo.getEngineRunStatusCount()+1);
            mObdInfo.setEngineRunStatus(jsonObject.getString("DS_ID_ENGINE_STATUS"));
        }
        if(jsonObject.has("DS_ID_FRONT_OXYSENSOR")){
            mObdInfo.setFrontOxySensorCount(mObdInfo.getFrontOxySensorCount()+1);
            mObdInfo.setFrontOxySensor(jsonObject.getString("DS_ID_FRONT_OXYSENSOR"));
        }
        if(jsonObject.has("DS_ID_BACK_OXYSENSOR")){
            mObdInfo.setBackOxySensorCount(mObdInfo.getBackOxySensorCount()+1);
            mObdInfo.setBackOxySensor(jsonObject.getString("DS_ID_BACK_OXYSENSOR"));
        }
        if(jsonObject.has("DS_ID_UREAL_LEVEL")){
            mObdInfo.setUreaLevelCount(mObdInfo.getUreaLevelCount()+1);
            mObdInfo.setUreaLevel(jsonObject.getString("DS_ID_UREAL_LEVEL"));
        }
        if(jsonObject.has("DS_ID_SCRWORK_STATUS")){
            mObdInfo.setScrWorkStatusCount(mObdInfo.getScrWorkStatusCount()+1);
            mObdInfo.setScrWorkStatus(jsonObject.getString("DS_ID_SCRWORK_STATUS"));
        }
        if(jsonObject.has("DS_ID_N2O_OVERRUN_ALARMS")){
            mObdInfo.setN2oOverrunAlarmStatusCount(mObdInfo.getN2oOverrunAlarmStatusCount()+1);
            mObdInfo.setN2oOverrunAlarmStatus(jsonObject.getString("DS_ID_N2O_OVERRUN_ALARMS"));
        }
        if(jsonObject.has("DS_ID_NOX_VALUE")){
            mObdInfo.setNoxValueCount(mObdInfo.getNoxValueCount()+1);
            mObdInfo.setNoxValue(jsonObject.getString("DS_ID_NOX_VALUE"));
        }
        if(jsonObject.has("DS_ID_OBD_STATUS")){
            mObdInfo.setObdStatusCount(mObdInfo.getObdStatusCount()+1);
            mObdInfo.setObdStatus(jsonObject.getInt("DS_ID_OBD_STATUS"));
        }
       // Returns the shared instance, not a snapshot, so a caller that holds on to it will see
       // values changed by later parse calls.
       return  mObdInfo;
    }
    /**
     * obtainMessage takes a pooled Message already targeted at mHandler. The caller picks the what
     * code, and the string is delivered on the thread of the handler's Looper.
     */
    public static void sendMessage(Handler mHandler,final int UPDATA_TYPE,final String obdInfo) {
        Message msg = mHandler.obtainMessage();
        msg.what = UPDATA_TYPE;
        msg.obj = obdInfo;
        mHandler.sendMessage(msg);
    }
    /**
     * Commands other than 6 are ignored without any message or error. If any of the six keys is
     * missing or non-numeric, getInt throws before a message is sent, so a partial reading is
     * never posted.
     */
    public static void sixAxisParseJson(Handler mHandler,JSONObject jsonObject,int command) throws JSONException{
        if(command == 6) {
            int xACC = jsonObject.getInt("xACC");
            int yACC = jsonObject.getInt("yACC");
            int zACC = jsonObject.getInt("zACC");
            int xANG = jsonObject.getInt("xANG");
            int yANG = jsonObject.getInt("yANG");
            int zANG = jsonObject.getInt("zANG");
            // Built directly rather than through obtainMessage; mHandler.sendMessage sets the
            // target, so delivery is the same.
            Message msg = new Message();
            msg.what = UPDATA_SIXaxis;
            msg.obj = formartSixData(xACC,yACC,zACC,xANG,yANG,zANG);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Casting each int to short keeps its low 16 bits as a signed value, so raw readings sent as
     * unsigned 16-bit come out negative (65535 becomes -1, 61440 becomes -4096). Acceleration is
     * divided by 4096.0: 4096 gives "1.00" and 61440 gives "-1.00". Angle values are multiplied by
     * 10 in int arithmetic, which cannot overflow for a short, then divided by 164.0: 164 gives
     * "10.00" and 82 gives "5.00".
     */
    private static SixInfo formartSixData(int xACC,int yACC,int zACC,int xANG,int yANG,int zANG) {
        String s_xACC = df.format((short)xACC/4096.0);
        String s_yACC = df.format((short)yACC/4096.0);
        String s_zACC = df.format((short)zACC/4096.0);
        String s_xANG = df.format(((short)xANG*10)/164.0);
        String s_yANG = df.format(((short)yANG*10)/164.0);
        String s_zANG = df.format(((short)zANG*10)/164.0);
        // SixInfo takes the three angle strings before the three acceleration strings, the reverse
        // of this method's parameter order, so a change to either signature must keep them
        // matched.
        return new SixInfo(s_xANG, s_yANG, s_zANG, s_xACC, s_yACC, s_zACC);
    }


    /**
     * json数据的解析
     */
    public static synchronized GdsObdInfo parseJson(String jsonString){
        // Same field mapping as obdParseJson but with short keys. It adds the "DS" key, and it
        // catches malformed text or bad values itself instead of throwing, returning null in that
        // case.
        try {

            // Text that is not a JSON object makes this constructor throw JSONException, which
            // goes straight to the catch below with mObdInfo untouched.
            JSONObject jsonObject = new JSONObject(jsonString);
            // Here the value is read and stored before the counter is incremented. A value that
            // makes getInt throw therefore leaves its counter unchanged, unlike obdParseJson,
            // where the count is bumped before the read.
            if(jsonObject.has("ET")){
                mObdInfo.setEnergyType(jsonObject.getInt("ET"));
                mObdInfo.setEnergyTypeCount(mObdInfo.getEnergyTypeCount()+1);
            }
            if(jsonObject.has("T")){
                mObdInfo.setAllMileage(jsonObject.getString("T"));
                mObdInfo.setAllMileageCount(mObdInfo.getAllMileageCount()+1);
            }
            if(jsonObject.has("TY")){
                mObdInfo.setAllOil(jsonObject.getString("TY"));
                mObdInfo.setAllOilCount(mObdInfo.getAllOilCount()+1);

            }
            if(jsonObject.has("DL")){
                mObdInfo.setTravelDistance(jsonObject.getString("DL"));
                mObdInfo.setTravelDistanceCount(mObdInfo.getTravelDistanceCount()+1);
            }
            if(jsonObject.has("DY")){
                mObdInfo.setTravelOil(jsonObject.getString("DY"));
                mObdInfo.setTravelOilCount(mObdInfo.getTravelOilCount()+1);
            }
            if(jsonObject.has("FEH")){
                mObdInfo.setFuelEconomy(jsonObject.getString("FEH"));
                mObdInfo.setFuelEconomyCount(mObdInfo.getFuelEconomyCount()+1);
            }
            if(jsonObject.has("FEM")){
                mObdInfo.setOtherFuelEconomy(jsonObject.getString("FEM"));
                mObdInfo.setOtherFuelEconomyCount(mObdInfo.getOtherFuelEconomyCount()+1);
            }
            if(jsonObject.has("R")){
                mObdInfo.setRotationSpeed(jsonObject.getString("R"));
                mObdInfo.setRotationSpeedCount(mObdInfo.getRotationSpeedCount()+1);
            }
            // has() matches whole key names, so single-letter keys such as "S", "R" or "A" are not
            // set off by longer keys like "SCR", "AS" or "GS".
            if(jsonObject.has("S")){
                mObdInfo.setObdSpeed(jsonObject.getString("S"));
                mObdInfo.setObdSpeedCount(mObdInfo.getObdSpeedCount()+1);
            }
            if(jsonObject.has("GS")){
                mObdInfo.setGdsSpeed(jsonObject.getString("GS"));
                mObdInfo.setGdsSpeedCount(mObdInfo.getGdsSpeedCount()+1);
            }
            if(jsonObject.has("PS")){
                mObdInfo.setPulseSpeed(jsonObject.getString("PS"));
                mObdInfo.setPulseSpeedCount(mObdInfo.getPulseSpeedCount()+1);
            }
            if(jsonObject.has("BV")){
                mObdInfo.setVoltage(jsonObject.getString("BV"));
                mObdInfo.setVoltageCount(mObdInfo.getVoltageCount()+1);
            }
            if(jsonObject.has("WT")){
                mObdInfo.setWaterTem(jsonObject.getString("WT"));
                mObdInfo.setWaterTmCount(mObdInfo.getWaterTmCount()+1);
            }
            if(jsonObject.has("INP")){
                mObdInfo.setInletPressure(jsonObject.getString("INP"));
                mObdInfo.setInletPressureCount(mObdInfo.getInletPressureCount()+1);
            }
            if(jsonObject.has("INS")){
                mObdInfo.setAirFlow(jsonObject.getString("INS"));
                mObdInfo.setAirFlowCount(mObdInfo.getAirFlowCount()+1);
            }
            if(jsonObject.has("FC")){
                mObdInfo.setFuelInjec(jsonObject.getString("FC"));
                mObdInfo.setFuelInjecCount(mObdInfo.getFuelInjecCount()+1);
            }
            if(jsonObject.has("EL")){
                mObdInfo.setEngineLoad(jsonObject.getString("EL"));
                mObdInfo.setEngineLoadCount(mObdInfo.getEngineLoadCount()+1);
            }
            // Throttle position is stored as a string here. A non-numeric value is kept as-is
            // rather than rejected.
            if(jsonObject.has("A")){
                mObdInfo.setThrottlePo(jsonObject.getString("A"));
                mObdInfo.setThrottlePoCount(mObdInfo.getThrottlePoCount()+1);
            }
            if(jsonObject.has("CS")){
                mObdInfo.setSlutchStatus(jsonObject.getInt("CS"));
                mObdInfo.setSlutchStatusCount(mObdInfo.getSlutchStatusCount()+1);
            }
            if(jsonObject.has("B")){
                mObdInfo.setFootBreakStatus(jsonObject.getInt("B"));
                mObdInfo.setFootBreakStatusCount(mObdInfo.getFootBreakStatusCount()+1);
            }
            if(jsonObject.has("HB")){
                mObdInfo.setHandBreakStatus(jsonObject.getInt("HB"));
                mObdInfo.setHandBreakStatusCount(mObdInfo.getHandBreakStatusCount()+1);
            }
            if(jsonObject.has("GR")){
                mObdInfo.setStalls(jsonObject.getString("GR"));
                mObdInfo.setStallsCount(mObdInfo.getStallsCount()+1);
            }
            if(jsonObject.has("TK")){
                mObdInfo.setTorque(jsonObject.getString("TK"));
                mObdInfo.setTorqueCount(mObdInfo.getTorqueCount()+1);
            }
            if(jsonObject.has("TC")){
                mObdInfo.setAirCondition(jsonObject.getInt("TC"));
                mObdInfo.setAirConditionCount(mObdInfo.getAirConditionCount()+1);
            }
            if(jsonObject.has("TE")){
                mObdInfo.setEngineRunStatus(jsonObject.getString("TE"));
                mObdInfo.setEngineRunStatusCount(mObdInfo.getEngineRunStatusCount()+1);
            }
            if(jsonObject.has("HS")){
                mObdInfo.setFrontOxySensor(jsonObject.getString("HS"));
                mObdInfo.setFrontOxySensorCount(mObdInfo.getFrontOxySensorCount()+1);
            }
            if(jsonObject.has("AS")){
                mObdInfo.setBackOxySensor(jsonObject.getString("AS"));
                mObdInfo.setBackOxySensorCount(mObdInfo.getBackOxySensorCount()+1);

            }
            if(jsonObject.has("UL")){
                mObdInfo.setUreaLevel(jsonObject.getString("UL"));
                mObdInfo.setUreaLevelCount(mObdInfo.getUreaLevelCount()+1);
            }
            if(jsonObject.has("SCR")){
                mObdInfo.setScrWorkStatus(jsonObject.getString("SCR"));
                mObdInfo.setScrWorkStatusCount(mObdInfo.getScrWorkStatusCount()+1);
            }
            // "NOO" and "NO" are separate keys feeding the alarm status and the NOx reading
            // respectively; a message may carry either or both.
            if(jsonObject.has("NOO")){
                mObdInfo.setN2oOverrunAlarmStatus(jsonObject.getString("NOO"));
                mObdInfo.setN2oOverrunAlarmStatusCount(mObdInfo.getN2oOverrunAlarmStatusCount()+1);
            }
            if(jsonObject.has("NO")){
                mObdInfo.setNoxValue(jsonObject.getString("NO"));
                mObdInfo.setNoxValueCount(mObdInfo.getNoxValueCount()+1);
            }
            if(jsonObject.has("OS")){
                mObdInfo.setObdStatus(jsonObject.getInt("OS"));
                mObdInfo.setObdStatusCount(mObdInfo.getObdStatusCount()+1);
            }
            // Found only in this text parser. It sets the pick status and its own counter;
            // obdParseJson never touches these fields.
            if(jsonObject.has("DS")){
                mObdInfo.setObdPickStatus(jsonObject.getInt("DS"));
                mObdInfo.setObdPickCollectStatusCount(mObdInfo.getObdPickCollectStatusCount()+1);
            }
            // On success returns the same shared instance that obdParseJson returns, with this
            // message's values merged over earlier ones.
            return mObdInfo;
        }catch (JSONException e){
            // Only the message is logged. Fields handled before the failing key keep their new
            // values and counters, so a rejected message can still partly update mObdInfo.
            Log.e("JsonException","JsonException is "+e.getMessage());
        }
        // Reached only after a JSONException, so callers must check for null before using the
        // result.
        return null;
    }


}
