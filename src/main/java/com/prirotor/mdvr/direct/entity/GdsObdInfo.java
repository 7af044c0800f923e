/*
 * Keeps one process-wide snapshot of OBD readings as pairs of a value and a count. The instance is
 * built eagerly when the class loads and returned by getInstance, so every caller shares the same
 * fields. A writer stores a reading and its count through the setters, and any reader later sees
 * the last values written. Nothing here resets the fields, so a reading stays until it is
 * overwritten.
 */
package com.prirotor.mdvr.direct.entity;

/**
 * The latest OBD readings of the GDS module. Each reading keeps its value and a count of how
 * often it has been received; one shared instance is updated by ObdUtils.
 */
public class GdsObdInfo {

    /**
     * Created once at class load; the class still has the default public constructor, so new
     * GdsObdInfo() would give a separate copy that getInstance callers never see.
     */
    private static final GdsObdInfo INSTANCE = new GdsObdInfo();

    /**
     * Readings come in two kinds: int fields hold codes or states and start at 0, while String
     * fields keep the value as text and start as null until first set.
     */
    private int airCondition;
    /**
     * Each Count field sits beside its reading; the setter stores the caller's number as is, and
     * nothing in this class increments or resets a count.
     */
    private int airConditionCount;
    private String airFlow;
    private int airFlowCount;
    private String allMileage;
    private int allMileageCount;
    private String allOil;
    private int allOilCount;
    private String backOxySensor;
    private int backOxySensorCount;
    private int energyType;
    private int energyTypeCount;
    private String engineLoad;
    private int engineLoadCount;
    private String engineRunStatus;
    private int engineRunStatusCount;
    private int footBreakStatus;
    private int footBreakStatusCount;
    private String frontOxySensor;
    private int frontOxySensorCount;
    private String fuelEconomy;
    private int fuelEconomyCount;
    private String fuelInjec;
    private int fuelInjecCount;
    private String gdsSpeed;
    private int gdsSpeedCount;
    private int handBreakStatus;
    private int handBreakStatusCount;
    private String inletPressure;
    private int inletPressureCount;
    private String n2oOverrunAlarmStatus;
    private int n2oOverrunAlarmStatusCount;
    private String noxValue;
    private int noxValueCount;
    /**
     * This count belongs to obdPickStatus on the next line even though its name differs; the pair
     * follows the same value and count rule as the others.
     */
    private int obdPickCollectStatusCount;
    private int obdPickStatus;
    private String obdSpeed;
    private int obdSpeedCount;
    private int obdStatus;
    private int obdStatusCount;
    private String otherFuelEconomy;
    private int otherFuelEconomyCount;
    private String pulseSpeed;
    private int pulseSpeedCount;
    private String rotationSpeed;
    private int rotationSpeedCount;
    private String scrWorkStatus;
    private int scrWorkStatusCount;
    private int slutchStatus;
    private int slutchStatusCount;
    private String stalls;
    private int stallsCount;
    private String throttlePo;
    private int throttlePoCount;
    private String torque;
    private int torqueCount;
    private String travelDistance;
    private int travelDistanceCount;
    private String travelOil;
    private int travelOilCount;
    private String ureaLevel;
    private int ureaLevelCount;
    private String voltage;
    private int voltageCount;
    private String waterTem;
    /**
     * The count for waterTem; its accessors keep this spelling, getWaterTmCount and
     * setWaterTmCount.
     */
    private int waterTmCount;

    /**
     * Always returns the same object, so a change made through one caller's reference shows up for
     * every other caller.
     */
    public static GdsObdInfo getInstance() {
        return INSTANCE;
    }

    /**
     * 0 is both the starting value and a possible reading, so check airConditionCount to tell them
     * apart: a count of 0 means nothing has been stored yet.
     */
    public int getAirCondition() {
        return airCondition;
    }

    public void setAirCondition(int airCondition) {
        this.airCondition = airCondition;
    }

    public int getAirConditionCount() {
        return airConditionCount;
    }

    /**
     * Stores the count as given; a writer that has received the reading three times passes 3, and
     * passing 0 makes the reading look as if it was never stored.
     */
    public void setAirConditionCount(int airConditionCount) {
        this.airConditionCount = airConditionCount;
    }

    /**
     * Returns null until setAirFlow is first called, so format or compare the value only after a
     * null check.
     */
    public String getAirFlow() {
        return airFlow;
    }

    public void setAirFlow(String airFlow) {
        this.airFlow = airFlow;
    }

    public int getAirFlowCount() {
        return airFlowCount;
    }

    public void setAirFlowCount(int airFlowCount) {
        this.airFlowCount = airFlowCount;
    }

    public String getAllMileage() {
        return allMileage;
    }

    /**
     * Replaces the whole text value; the previous reading is not kept anywhere, and the matching
     * count does not change with it.
     */
    public void setAllMileage(String allMileage) {
        this.allMileage = allMileage;
    }

    public int getAllMileageCount() {
        return allMileageCount;
    }

    public void setAllMileageCount(int allMileageCount) {
        this.allMileageCount = allMileageCount;
    }

    public String getAllOil() {
        return allOil;
    }

    public void setAllOil(String allOil) {
        this.allOil = allOil;
    }

    public int getAllOilCount() {
        return allOilCount;
    }

    public void setAllOilCount(int allOilCount) {
        this.allOilCount = allOilCount;
    }

    public String getBackOxySensor() {
        return backOxySensor;
    }

    public void setBackOxySensor(String backOxySensor) {
        this.backOxySensor = backOxySensor;
    }

    public int getBackOxySensorCount() {
        return backOxySensorCount;
    }

    public void setBackOxySensorCount(int backOxySensorCount) {
        this.backOxySensorCount = backOxySensorCount;
    }

    public int getEnergyType() {
        return energyType;
    }

    /**
     * Setting the value alone leaves energyTypeCount untouched; writers update both when a reading
     * arrives so that the pair stays consistent.
     */
    public void setEnergyType(int energyType) {
        this.energyType = energyType;
    }

    public int getEnergyTypeCount() {
        return energyTypeCount;
    }

    public void setEnergyTypeCount(int energyTypeCount) {
        this.energyTypeCount = energyTypeCount;
    }

    public String getEngineLoad() {
        return engineLoad;
    }

    public void setEngineLoad(String engineLoad) {
        this.engineLoad = engineLoad;
    }

    public int getEngineLoadCount() {
        return engineLoadCount;
    }

    public void setEngineLoadCount(int engineLoadCount) {
        this.engineLoadCount = engineLoadCount;
    }

    public String getEngineRunStatus() {
        return engineRunStatus;
    }

    public void setEngineRunStatus(String engineRunStatus) {
        this.engineRunStatus = engineRunStatus;
    }

    public int getEngineRunStatusCount() {
        return engineRunStatusCount;
    }

    public void setEngineRunStatusCount(int engineRunStatusCount) {
        this.engineRunStatusCount = engineRunStatusCount;
    }

    /**
     * An int state that starts at 0, so a screen that reads it before any write shows the same
     * value as a real reading of 0.
     */
    public int getFootBreakStatus() {
        return footBreakStatus;
    }

    public void setFootBreakStatus(int footBreakStatus) {
        this.footBreakStatus = footBreakStatus;
    }

    public int getFootBreakStatusCount() {
        return footBreakStatusCount;
    }

    public void setFootBreakStatusCount(int footBreakStatusCount) {
        this.footBreakStatusCount = footBreakStatusCount;
    }

    public String getFrontOxySensor() {
        return frontOxySensor;
    }

    public void setFrontOxySensor(String frontOxySensor) {
        this.frontOxySensor = frontOxySensor;
    }

    public int getFrontOxySensorCount() {
        return frontOxySensorCount;
    }

    public void setFrontOxySensorCount(int frontOxySensorCount) {
        this.frontOxySensorCount = frontOxySensorCount;
    }

    public String getFuelEconomy() {
        return fuelEconomy;
    }

    public void setFuelEconomy(String fuelEconomy) {
        this.fuelEconomy = fuelEconomy;
    }

    public int getFuelEconomyCount() {
        return fuelEconomyCount;
    }

    public void setFuelEconomyCount(int fuelEconomyCount) {
        this.fuelEconomyCount = fuelEconomyCount;
    }

    public String getFuelInjec() {
        return fuelInjec;
    }

    public void setFuelInjec(String fuelInjec) {
        this.fuelInjec = fuelInjec;
    }

    public int getFuelInjecCount() {
        return fuelInjecCount;
    }

    public void setFuelInjecCount(int fuelInjecCount) {
        this.fuelInjecCount = fuelInjecCount;
    }

    /**
     * gdsSpeed, obdSpeed and pulseSpeed are held separately, each with its own count; setting one
     * never changes the other two.
     */
    public String getGdsSpeed() {
        return gdsSpeed;
    }

    public void setGdsSpeed(String gdsSpeed) {
        this.gdsSpeed = gdsSpeed;
    }

    public int getGdsSpeedCount() {
        return gdsSpeedCount;
    }

    public void setGdsSpeedCount(int gdsSpeedCount) {
        this.gdsSpeedCount = gdsSpeedCount;
    }

    public int getHandBreakStatus() {
        return handBreakStatus;
    }

    public void setHandBreakStatus(int handBreakStatus) {
        this.handBreakStatus = handBreakStatus;
    }

    public int getHandBreakStatusCount() {
        return handBreakStatusCount;
    }

    public void setHandBreakStatusCount(int handBreakStatusCount) {
        this.handBreakStatusCount = handBreakStatusCount;
    }

    public String getInletPressure() {
        return inletPressure;
    }

    public void setInletPressure(String inletPressure) {
        this.inletPressure = inletPressure;
    }

    public int getInletPressureCount() {
        return inletPressureCount;
    }

    public void setInletPressureCount(int inletPressureCount) {
        this.inletPressureCount = inletPressureCount;
    }

    /**
     * Kept as text, unlike the other status fields stored as int, so compare it as a String and
     * check for null first.
     */
    public String getN2oOverrunAlarmStatus() {
        return n2oOverrunAlarmStatus;
    }

    public void setN2oOverrunAlarmStatus(String n2oOverrunAlarmStatus) {
        this.n2oOverrunAlarmStatus = n2oOverrunAlarmStatus;
    }

    public int getN2oOverrunAlarmStatusCount() {
        return n2oOverrunAlarmStatusCount;
    }

    public void setN2oOverrunAlarmStatusCount(int n2oOverrunAlarmStatusCount) {
        this.n2oOverrunAlarmStatusCount = n2oOverrunAlarmStatusCount;
    }

    public String getNoxValue() {
        return noxValue;
    }

    public void setNoxValue(String noxValue) {
        this.noxValue = noxValue;
    }

    public int getNoxValueCount() {
        return noxValueCount;
    }

    public void setNoxValueCount(int noxValueCount) {
        this.noxValueCount = noxValueCount;
    }

    /**
     * Pairs with getObdPickStatus; 0 means no pick status has been stored.
     */
    public int getObdPickCollectStatusCount() {
        return obdPickCollectStatusCount;
    }

    public void setObdPickCollectStatusCount(int obdPickCollectStatusCount) {
        this.obdPickCollectStatusCount = obdPickCollectStatusCount;
    }

    public int getObdPickStatus() {
        return obdPickStatus;
    }

    public void setObdPickStatus(int obdPickStatus) {
        this.obdPickStatus = obdPickStatus;
    }

    public String getObdSpeed() {
        return obdSpeed;
    }

    public void setObdSpeed(String obdSpeed) {
        this.obdSpeed = obdSpeed;
    }

    public int getObdSpeedCount() {
        return obdSpeedCount;
    }

    public void setObdSpeedCount(int obdSpeedCount) {
        this.obdSpeedCount = obdSpeedCount;
    }

    /**
     * obdStatus and obdStatusCount change only through their own setters; no other setter here
     * touches them.
     */
    public int getObdStatus() {
        return obdStatus;
    }

    public void setObdStatus(int obdStatus) {
        this.obdStatus = obdStatus;
    }

    public int getObdStatusCount() {
        return obdStatusCount;
    }

    public void setObdStatusCount(int obdStatusCount) {
        this.obdStatusCount = obdStatusCount;
    }

    public String getOtherFuelEconomy() {
        return otherFuelEconomy;
    }

    public void setOtherFuelEconomy(String otherFuelEconomy) {
        this.otherFuelEconomy = otherFuelEconomy;
    }

    public int getOtherFuelEconomyCount() {
        return otherFuelEconomyCount;
    }

    public void setOtherFuelEconomyCount(int otherFuelEconomyCount) {
        this.otherFuelEconomyCount = otherFuelEconomyCount;
    }

    /**
     * Another speed source next to gdsSpeed and obdSpeed; null until it is first stored.
     */
    public String getPulseSpeed() {
        return pulseSpeed;
    }

    public void setPulseSpeed(String pulseSpeed) {
        this.pulseSpeed = pulseSpeed;
    }

    public int getPulseSpeedCount() {
        return pulseSpeedCount;
    }

    public void setPulseSpeedCount(int pulseSpeedCount) {
        this.pulseSpeedCount = pulseSpeedCount;
    }

    public String getRotationSpeed() {
        return rotationSpeed;
    }

    public void setRotationSpeed(String rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
    }

    public int getRotationSpeedCount() {
        return rotationSpeedCount;
    }

    public void setRotationSpeedCount(int rotationSpeedCount) {
        this.rotationSpeedCount = rotationSpeedCount;
    }

    public String getScrWorkStatus() {
        return scrWorkStatus;
    }

    public void setScrWorkStatus(String scrWorkStatus) {
        this.scrWorkStatus = scrWorkStatus;
    }

    public int getScrWorkStatusCount() {
        return scrWorkStatusCount;
    }

    public void setScrWorkStatusCount(int scrWorkStatusCount) {
        this.scrWorkStatusCount = scrWorkStatusCount;
    }

    /**
     * An int state with its own count in slutchStatusCount; 0 with a count of 0 means no reading
     * yet.
     */
    public int getSlutchStatus() {
        return slutchStatus;
    }

    public void setSlutchStatus(int slutchStatus) {
        this.slutchStatus = slutchStatus;
    }

    public int getSlutchStatusCount() {
        return slutchStatusCount;
    }

    public void setSlutchStatusCount(int slutchStatusCount) {
        this.slutchStatusCount = slutchStatusCount;
    }

    /**
     * Text value that stays null until setStalls is called; its count sits in stallsCount.
     */
    public String getStalls() {
        return stalls;
    }

    public void setStalls(String stalls) {
        this.stalls = stalls;
    }

    public int getStallsCount() {
        return stallsCount;
    }

    public void setStallsCount(int stallsCount) {
        this.stallsCount = stallsCount;
    }

    public String getThrottlePo() {
        return throttlePo;
    }

    public void setThrottlePo(String throttlePo) {
        this.throttlePo = throttlePo;
    }

    public int getThrottlePoCount() {
        return throttlePoCount;
    }

    public void setThrottlePoCount(int throttlePoCount) {
        this.throttlePoCount = throttlePoCount;
    }

    public String getTorque() {
        return torque;
    }

    public void setTorque(String torque) {
        this.torque = torque;
    }

    public int getTorqueCount() {
        return torqueCount;
    }

    public void setTorqueCount(int torqueCount) {
        this.torqueCount = torqueCount;
    }

    public String getTravelDistance() {
        return travelDistance;
    }

    public void setTravelDistance(String travelDistance) {
        this.travelDistance = travelDistance;
    }

    public int getTravelDistanceCount() {
        return travelDistanceCount;
    }

    public void setTravelDistanceCount(int travelDistanceCount) {
        this.travelDistanceCount = travelDistanceCount;
    }

    /**
     * travelOil and allOil are separate readings with separate counts; updating one leaves the
     * other as it was.
     */
    public String getTravelOil() {
        return travelOil;
    }

    public void setTravelOil(String travelOil) {
        this.travelOil = travelOil;
    }

    public int getTravelOilCount() {
        return travelOilCount;
    }

    public void setTravelOilCount(int travelOilCount) {
        this.travelOilCount = travelOilCount;
    }

    /**
     * Returns the last text stored, or null; no parsing or range check is done here.
     */
    public String getUreaLevel() {
        return ureaLevel;
    }

    public void setUreaLevel(String ureaLevel) {
        this.ureaLevel = ureaLevel;
    }

    public int getUreaLevelCount() {
        return ureaLevelCount;
    }

    public void setUreaLevelCount(int ureaLevelCount) {
        this.ureaLevelCount = ureaLevelCount;
    }

    /**
     * Returns the stored text unchanged, or null before the first write, so callers needing a
     * number must parse it themselves.
     */
    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public int getVoltageCount() {
        return voltageCount;
    }

    public void setVoltageCount(int voltageCount) {
        this.voltageCount = voltageCount;
    }

    /**
     * The value behind waterTmCount; null until setWaterTem is first called.
     */
    public String getWaterTem() {
        return waterTem;
    }

    public void setWaterTem(String waterTem) {
        this.waterTem = waterTem;
    }

    public int getWaterTmCount() {
        return waterTmCount;
    }

    /**
     * Stores the count for waterTem as given; the name differs from the value field, but the pair
     * works like every other one here.
     */
    public void setWaterTmCount(int waterTmCount) {
        this.waterTmCount = waterTmCount;
    }
}
