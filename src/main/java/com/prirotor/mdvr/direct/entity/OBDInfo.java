/*
 * Holds one flat record of vehicle diagnostic readings, each stored as a private int and exposed
 * only through getters and setters that copy the value in or out with no check or conversion. Many
 * readings come as a value field plus a companion field ending in Count, while the m-prefixed
 * fields have only the Count half. Several m-prefixed fields can be reached through two accessor
 * pairs, one with and one without the m in the name, and both pairs touch the same field. No
 * method reads or changes any field but its own, so calls may come in any order and nothing is
 * shared outside the instance.
 */
package com.prirotor.mdvr.direct.entity;

/**
 * obd info
 */

public class OBDInfo {
    /**
     * Begins the m-prefixed group, which runs to mStatisticsbreakCount and resumes later with
     * mStatisticshandbreakCount; none of these has a value field beside it, only the count. This
     * field is read by both getVehicleSpeedCount and getmVehicleSpeedCount, so a number written
     * through setVehicleSpeedCount is what getmVehicleSpeedCount returns, and the reverse.
     */
    private int mVehicleSpeedCount;

    private int mEngineSpeedCount;

    /**
     * Kept apart from engineLoadCount further down: the two are distinct ints with their own
     * accessors, so setting one leaves the other at whatever it held, or 0 if it was never set.
     */
    private int mEngineloadprecentCount;

    /**
     * Independent of allMileageCount; nothing copies between the two, so a caller that fills one
     * and reads the other gets 0 on a fresh instance.
     */
    private int mTotalmileageCount;

    private int mTripmileageCount;

    private int mCalcmileageCount;

    private int mTotalfuelconsCount;

    private int mTripmileageconsCount;

    private int mFuelinjectCount;

    private int mCalcFuelconsCount;

    /**
     * This field and mFueleconomylkmCount differ only by the trailing km in their names and have
     * separate accessors, so a write through setFueleconomylCount never reaches
     * getFueleconomylkmCount.
     */
    private int mFueleconomylCount;

    private int mFueleconomylkmCount;

    /**
     * Separate from voltageCount, which sits beside the voltage value field;
     * getBatteryvoltageCount and getmBatteryvoltageCount both reach this field, while
     * getVoltageCount does not.
     */
    private int mBatteryvoltageCount;

    private int mManifoldpressureCount;

    private int mOilpressureCount;

    private int mCoolanttempCount;

    private int mOiltempCount;

    private int mMafCount;

    private int mOilpositionCount;

    /**
     * mStatisticshandbreakCount, mBrakestateCount and mHandBrakestateCount are declared further
     * down, near stallsCount, rather than with these; declaration order has no effect on
     * behaviour, only on where to look for them.
     */
    private int mClutchCount;

    private int mStatisticsclutchCount;

    private int mStatisticsbreakCount;

    /**
     * Held as a bare int code; no constants or checks in this class limit it or attach meaning to
     * any code, so any int, including a negative one, is stored as given.
     */
    private int energyType;

    private int energyTypeCount;

    /**
     * Starts the value-and-count pairs: each value field is followed by a Count field of its own,
     * and the two are set and read separately, so updating allMileage does not change
     * allMileageCount.
     */
    private int allMileage;// total mileage

    private int allMileageCount;

    private int allOil; // total oil

    private int allOilCount;

    private int travelDistance; // driving distance

    private int travelDistanceCount;

    private int travelOil; //oil wear when driving

    private int travelOilCount;

    /**
     * Stored as an int, so any fraction in an economy figure must already be scaled or dropped
     * before setFuelEconomy is called; the class keeps exactly the integer it is given.
     */
    private int fuelEconomy; // oil mileage

    private int fuelEconomyCount;

    private int otherFuelEconomy; // Non-driving fuel economy

    private int otherFuelEconomyCount;

    private int rotationSpeed; //Speed of revolution

    private int rotationSpeedCount;

    /**
     * Three speed readings are kept side by side in separate fields with separate counts; this
     * class never compares or chooses between them, so any preference among them has to be applied
     * by the caller.
     */
    private int obdSpeed; //OBD speed

    private int obdSpeedCount;

    private int gdsSpeed; //GPS speed

    private int gdsSpeedCount;

    private int pulseSpeed;//Pulse speed

    private int pulseSpeedCount;

    /**
     * Holds its value independently of mBatteryvoltageCount above; only voltageCount pairs with it
     * by name.
     */
    private int voltage; //system voltage

    private int voltageCount;

    /**
     * The value field is spelled waterTem while its count is waterTmCount, and the accessors
     * follow those spellings, getWaterTem and getWaterTmCount, so a search on one name will not
     * find the other.
     */
    private int waterTem; //Coolant temperature

    private int waterTmCount;

    private int inletPressure; // Intake pressure

    private int inletPressureCount;

    private int airFlow;// air flow

    private int airFlowCount;

    private int fuelInjec; // fuel injection

    private int fuelInjecCount;

    private int engineLoad;//engine load

    private int engineLoadCount;

    private int throttlePo; //throttle position

    private int throttlePoCount;

    /**
     * Status readings are plain ints rather than booleans, so on a fresh instance they read 0, and
     * a reported 0 looks the same; nothing here marks a field as never set. The accessors keep
     * this field's spelling, getSlutchStatus and setSlutchStatus.
     */
    private int slutchStatus;// clutch status

    private int slutchStatusCount;

    private int footBreakStatus; // foot brake status

    private int footBreakStatusCount;

    private int handBreakStatus;// handbrake status

    private int handBreakStatusCount;

    /**
     * Pairs with stallsCount like the other value fields; no range is enforced, so any int is
     * kept.
     */
    private int stalls;

    private int stallsCount;

    /**
     * Unlike the earlier m-prefixed counts, this one is reachable only through
     * getmStatisticshandbreakCount and setmStatisticshandbreakCount; there is no accessor pair
     * without the m.
     */
    private int mStatisticshandbreakCount;

    /**
     * Declared apart from the other m-prefixed counts but, like them, read through both
     * getBrakestateCount and getmBrakestateCount; the same holds for mHandBrakestateCount on the
     * next line.
     */
    private int mBrakestateCount;

    private int mHandBrakestateCount;

    /**
     * From torque down to obdStatus each reading again pairs a value with its own Count field, and
     * each of those fields has a single accessor pair named after it.
     */
    private int torque;

    private int torqueCount;

    private int airCondition;

    private int airConditionCount;

    private int engineRunStatus;

    private int engineRunStatusCount;

    private int frontOxySensor;

    private int frontOxySensorCount;

    private int backOxySensor;

    private int backOxySensorCount;

    /**
     * An int level with no unit or range stated here; a caller must agree with whoever fills it on
     * the scale, since the class stores the number untouched.
     */
    private int ureaLevel;

    private int ureaLevelCount;

    private int scrWorkStatus;

    private int scrWorkStatusCount;

    private int n2oOverrunAlarmStatus;

    private int n2oOverrunAlarmStatusCount;

    private int noxValue;

    private int noxValueCount;

    private int obdStatus;

    /**
     * Last field; the class declares no constructor, equals, hashCode or toString, so a new
     * instance starts with every field at 0, equals compares identity, and copying one record into
     * another takes one setter call per field.
     */
    private int obdStatusCount;


    /**
     * Accessors without the m prefix for the m-prefixed counts begin here and run through
     * setHandBrakestateCount; each only returns or assigns its own field.
     */
    public int getVehicleSpeedCount() {
        return mVehicleSpeedCount;
    }

    public int getEngineSpeedCount() {
        return mEngineSpeedCount;
    }

    public int getEngineloadprecentCount() {
        return mEngineloadprecentCount;
    }

    public int getTotalmileageCount() {
        return mTotalmileageCount;
    }

    public int getTripmileageCount() {
        return mTripmileageCount;
    }

    public int getCalcmileageCount() {
        return mCalcmileageCount;
    }

    public int getTotalfuelconsCount() {
        return mTotalfuelconsCount;
    }

    public int getTripmileageconsCount() {
        return mTripmileageconsCount;
    }

    public int getFuelinjectCount() {
        return mFuelinjectCount;
    }

    public int getCalcFuelconsCount() {
        return mCalcFuelconsCount;
    }

    public int getFueleconomylCount() {
        return mFueleconomylCount;
    }

    public int getFueleconomylkmCount() {
        return mFueleconomylkmCount;
    }

    public int getBatteryvoltageCount() {
        return mBatteryvoltageCount;
    }

    public int getManifoldpressureCount() {
        return mManifoldpressureCount;
    }

    public int getOilpressureCount() {
        return mOilpressureCount;
    }

    public int getCoolanttempCount() {
        return mCoolanttempCount;
    }

    public int getOiltempCount() {
        return mOiltempCount;
    }

    public int getMafCount() {
        return mMafCount;
    }

    public int getOilpositionCount() {
        return mOilpositionCount;
    }

    public int getClutchCount() {
        return mClutchCount;
    }

    public int getStatisticsclutchCount() {
        return mStatisticsclutchCount;
    }

    public int getStatisticsbreakCount() {
        return mStatisticsbreakCount;
    }

    public int getBrakestateCount() {
        return mBrakestateCount;
    }

    public int getHandBrakestateCount() {
        return mHandBrakestateCount;
    }

    /**
     * Each setter parameter shares its field's name, so the this qualifier is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field would stay unchanged.
     */
    public void setVehicleSpeedCount(int mVehicleSpeedCount) {
        this.mVehicleSpeedCount = mVehicleSpeedCount;
    }

    public void setEngineSpeedCount(int mEngineSpeedCount) {
        this.mEngineSpeedCount = mEngineSpeedCount;
    }

    public void setEngineloadprecentCount(int mEngineloadprecentCount) {
        this.mEngineloadprecentCount = mEngineloadprecentCount;
    }

    public void setTotalmileageCount(int mTotalmileageCount) {
        this.mTotalmileageCount = mTotalmileageCount;
    }

    public void setTripmileageCount(int mTripmileageCount) {
        this.mTripmileageCount = mTripmileageCount;
    }

    public void setCalcmileageCount(int mCalcmileageCount) {
        this.mCalcmileageCount = mCalcmileageCount;
    }

    public void setTotalfuelconsCount(int mTotalfuelconsCount) {
        this.mTotalfuelconsCount = mTotalfuelconsCount;
    }

    public void setTripmileageconsCount(int mTripmileageconsCount) {
        this.mTripmileageconsCount = mTripmileageconsCount;
    }

    public void setFuelinjectCount(int mFuelinjectCount) {
        this.mFuelinjectCount = mFuelinjectCount;
    }

    public void setCalcFuelconsCount(int mCalcFuelconsCount) {
        this.mCalcFuelconsCount = mCalcFuelconsCount;
    }

    public void setFueleconomylCount(int mFueleconomylCount) {
        this.mFueleconomylCount = mFueleconomylCount;
    }

    public void setFueleconomylkmCount(int mFueleconomylkmCount) {
        this.mFueleconomylkmCount = mFueleconomylkmCount;
    }

    public void setBatteryvoltageCount(int mBatteryvoltageCount) {
        this.mBatteryvoltageCount = mBatteryvoltageCount;
    }

    public void setManifoldpressureCount(int mManifoldpressureCount) {
        this.mManifoldpressureCount = mManifoldpressureCount;
    }

    public void setOilpressureCount(int mOilpressureCount) {
        this.mOilpressureCount = mOilpressureCount;
    }

    public void setCoolanttempCount(int mCoolanttempCount) {
        this.mCoolanttempCount = mCoolanttempCount;
    }

    public void setOiltempCount(int mOiltempCount) {
        this.mOiltempCount = mOiltempCount;
    }

    public void setMafCount(int mMafCount) {
        this.mMafCount = mMafCount;
    }

    public void setOilpositionCount(int mOilpositionCount) {
        this.mOilpositionCount = mOilpositionCount;
    }

    public void setClutchCount(int mClutchCount) {
        this.mClutchCount = mClutchCount;
    }

    public void setStatisticsclutchCount(int mStatisticsclutchCount) {
        this.mStatisticsclutchCount = mStatisticsclutchCount;
    }

    public void setStatisticsbreakCount(int mStatisticsbreakCount) {
        this.mStatisticsbreakCount = mStatisticsbreakCount;
    }

    public void setBrakestateCount(int mBrakestateCount) {
        this.mBrakestateCount = mBrakestateCount;
    }

    public void setHandBrakestateCount(int mHandBrakestateCount) {
        this.mHandBrakestateCount = mHandBrakestateCount;
    }

    /**
     * A second accessor pair for the same fields as above, so getmVehicleSpeedCount and
     * getVehicleSpeedCount always return the same number; after setmVehicleSpeedCount(5),
     * getVehicleSpeedCount() returns 5.
     */
    public int getmVehicleSpeedCount() {
        return mVehicleSpeedCount;
    }

    public void setmVehicleSpeedCount(int mVehicleSpeedCount) {
        this.mVehicleSpeedCount = mVehicleSpeedCount;
    }

    public int getmEngineSpeedCount() {
        return mEngineSpeedCount;
    }

    public void setmEngineSpeedCount(int mEngineSpeedCount) {
        this.mEngineSpeedCount = mEngineSpeedCount;
    }

    public int getmEngineloadprecentCount() {
        return mEngineloadprecentCount;
    }

    public void setmEngineloadprecentCount(int mEngineloadprecentCount) {
        this.mEngineloadprecentCount = mEngineloadprecentCount;
    }

    public int getmTotalmileageCount() {
        return mTotalmileageCount;
    }

    public void setmTotalmileageCount(int mTotalmileageCount) {
        this.mTotalmileageCount = mTotalmileageCount;
    }

    public int getmTripmileageCount() {
        return mTripmileageCount;
    }

    public void setmTripmileageCount(int mTripmileageCount) {
        this.mTripmileageCount = mTripmileageCount;
    }

    public int getmCalcmileageCount() {
        return mCalcmileageCount;
    }

    public void setmCalcmileageCount(int mCalcmileageCount) {
        this.mCalcmileageCount = mCalcmileageCount;
    }

    public int getmTotalfuelconsCount() {
        return mTotalfuelconsCount;
    }

    public void setmTotalfuelconsCount(int mTotalfuelconsCount) {
        this.mTotalfuelconsCount = mTotalfuelconsCount;
    }

    public int getmTripmileageconsCount() {
        return mTripmileageconsCount;
    }

    public void setmTripmileageconsCount(int mTripmileageconsCount) {
        this.mTripmileageconsCount = mTripmileageconsCount;
    }

    public int getmFuelinjectCount() {
        return mFuelinjectCount;
    }

    public void setmFuelinjectCount(int mFuelinjectCount) {
        this.mFuelinjectCount = mFuelinjectCount;
    }

    public int getmCalcFuelconsCount() {
        return mCalcFuelconsCount;
    }

    public void setmCalcFuelconsCount(int mCalcFuelconsCount) {
        this.mCalcFuelconsCount = mCalcFuelconsCount;
    }

    public int getmFueleconomylCount() {
        return mFueleconomylCount;
    }

    public void setmFueleconomylCount(int mFueleconomylCount) {
        this.mFueleconomylCount = mFueleconomylCount;
    }

    public int getmFueleconomylkmCount() {
        return mFueleconomylkmCount;
    }

    public void setmFueleconomylkmCount(int mFueleconomylkmCount) {
        this.mFueleconomylkmCount = mFueleconomylkmCount;
    }

    public int getmBatteryvoltageCount() {
        return mBatteryvoltageCount;
    }

    public void setmBatteryvoltageCount(int mBatteryvoltageCount) {
        this.mBatteryvoltageCount = mBatteryvoltageCount;
    }

    public int getmManifoldpressureCount() {
        return mManifoldpressureCount;
    }

    public void setmManifoldpressureCount(int mManifoldpressureCount) {
        this.mManifoldpressureCount = mManifoldpressureCount;
    }

    public int getmOilpressureCount() {
        return mOilpressureCount;
    }

    public void setmOilpressureCount(int mOilpressureCount) {
        this.mOilpressureCount = mOilpressureCount;
    }

    public int getmCoolanttempCount() {
        return mCoolanttempCount;
    }

    public void setmCoolanttempCount(int mCoolanttempCount) {
        this.mCoolanttempCount = mCoolanttempCount;
    }

    public int getmOiltempCount() {
        return mOiltempCount;
    }

    public void setmOiltempCount(int mOiltempCount) {
        this.mOiltempCount = mOiltempCount;
    }

    public int getmMafCount() {
        return mMafCount;
    }

    public void setmMafCount(int mMafCount) {
        this.mMafCount = mMafCount;
    }

    public int getmOilpositionCount() {
        return mOilpositionCount;
    }

    public void setmOilpositionCount(int mOilpositionCount) {
        this.mOilpositionCount = mOilpositionCount;
    }

    public int getmClutchCount() {
        return mClutchCount;
    }

    public void setmClutchCount(int mClutchCount) {
        this.mClutchCount = mClutchCount;
    }

    public int getmStatisticsclutchCount() {
        return mStatisticsclutchCount;
    }

    public void setmStatisticsclutchCount(int mStatisticsclutchCount) {
        this.mStatisticsclutchCount = mStatisticsclutchCount;
    }

    public int getmStatisticsbreakCount() {
        return mStatisticsbreakCount;
    }

    public void setmStatisticsbreakCount(int mStatisticsbreakCount) {
        this.mStatisticsbreakCount = mStatisticsbreakCount;
    }

    /**
     * Value fields and their Count fields each have exactly one accessor pair, named after the
     * field.
     */
    public int getEnergyType() {
        return energyType;
    }

    /**
     * No range check: setEnergyType(-1) stores -1, and getEnergyType then returns -1.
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

    public int getAllMileage() {
        return allMileage;
    }

    /**
     * An int tops out at 2,147,483,647; if a caller narrows a wider value with a cast before
     * calling this, 2,147,483,648 arrives as -2,147,483,648 and is stored as is.
     */
    public void setAllMileage(int allMileage) {
        this.allMileage = allMileage;
    }

    public int getAllMileageCount() {
        return allMileageCount;
    }

    public void setAllMileageCount(int allMileageCount) {
        this.allMileageCount = allMileageCount;
    }

    public int getAllOil() {
        return allOil;
    }

    public void setAllOil(int allOil) {
        this.allOil = allOil;
    }

    public int getAllOilCount() {
        return allOilCount;
    }

    public void setAllOilCount(int allOilCount) {
        this.allOilCount = allOilCount;
    }

    public int getTravelDistance() {
        return travelDistance;
    }

    public void setTravelDistance(int travelDistance) {
        this.travelDistance = travelDistance;
    }

    public int getTravelDistanceCount() {
        return travelDistanceCount;
    }

    public void setTravelDistanceCount(int travelDistanceCount) {
        this.travelDistanceCount = travelDistanceCount;
    }

    public int getTravelOil() {
        return travelOil;
    }

    public void setTravelOil(int travelOil) {
        this.travelOil = travelOil;
    }

    public int getTravelOilCount() {
        return travelOilCount;
    }

    public void setTravelOilCount(int travelOilCount) {
        this.travelOilCount = travelOilCount;
    }

    public int getFuelEconomy() {
        return fuelEconomy;
    }

    /**
     * A caller casting a decimal figure loses the fraction before it gets here: (int) 7.8 passes
     * 7, and getFuelEconomy later returns 7.
     */
    public void setFuelEconomy(int fuelEconomy) {
        this.fuelEconomy = fuelEconomy;
    }

    public int getFuelEconomyCount() {
        return fuelEconomyCount;
    }

    public void setFuelEconomyCount(int fuelEconomyCount) {
        this.fuelEconomyCount = fuelEconomyCount;
    }

    public int getOtherFuelEconomy() {
        return otherFuelEconomy;
    }

    public void setOtherFuelEconomy(int otherFuelEconomy) {
        this.otherFuelEconomy = otherFuelEconomy;
    }

    public int getOtherFuelEconomyCount() {
        return otherFuelEconomyCount;
    }

    public void setOtherFuelEconomyCount(int otherFuelEconomyCount) {
        this.otherFuelEconomyCount = otherFuelEconomyCount;
    }

    public int getRotationSpeed() {
        return rotationSpeed;
    }

    public void setRotationSpeed(int rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
    }

    public int getRotationSpeedCount() {
        return rotationSpeedCount;
    }

    public void setRotationSpeedCount(int rotationSpeedCount) {
        this.rotationSpeedCount = rotationSpeedCount;
    }

    public int getObdSpeed() {
        return obdSpeed;
    }

    public void setObdSpeed(int obdSpeed) {
        this.obdSpeed = obdSpeed;
    }

    public int getObdSpeedCount() {
        return obdSpeedCount;
    }

    public void setObdSpeedCount(int obdSpeedCount) {
        this.obdSpeedCount = obdSpeedCount;
    }

    /**
     * Accessor names follow the field spelling gdsSpeed as it stands.
     */
    public int getGdsSpeed() {
        return gdsSpeed;
    }

    public void setGdsSpeed(int gdsSpeed) {
        this.gdsSpeed = gdsSpeed;
    }

    public int getGdsSpeedCount() {
        return gdsSpeedCount;
    }

    public void setGdsSpeedCount(int gdsSpeedCount) {
        this.gdsSpeedCount = gdsSpeedCount;
    }

    public int getPulseSpeed() {
        return pulseSpeed;
    }

    public void setPulseSpeed(int pulseSpeed) {
        this.pulseSpeed = pulseSpeed;
    }

    public int getPulseSpeedCount() {
        return pulseSpeedCount;
    }

    public void setPulseSpeedCount(int pulseSpeedCount) {
        this.pulseSpeedCount = pulseSpeedCount;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getVoltageCount() {
        return voltageCount;
    }

    public void setVoltageCount(int voltageCount) {
        this.voltageCount = voltageCount;
    }

    /**
     * Returns the field spelled waterTem; its count is read through getWaterTmCount, not a getter
     * named after waterTem.
     */
    public int getWaterTem() {
        return waterTem;
    }

    public void setWaterTem(int waterTem) {
        this.waterTem = waterTem;
    }

    public int getWaterTmCount() {
        return waterTmCount;
    }

    public void setWaterTmCount(int waterTmCount) {
        this.waterTmCount = waterTmCount;
    }

    public int getInletPressure() {
        return inletPressure;
    }

    public void setInletPressure(int inletPressure) {
        this.inletPressure = inletPressure;
    }

    public int getInletPressureCount() {
        return inletPressureCount;
    }

    public void setInletPressureCount(int inletPressureCount) {
        this.inletPressureCount = inletPressureCount;
    }

    public int getAirFlow() {
        return airFlow;
    }

    public void setAirFlow(int airFlow) {
        this.airFlow = airFlow;
    }

    public int getAirFlowCount() {
        return airFlowCount;
    }

    public void setAirFlowCount(int airFlowCount) {
        this.airFlowCount = airFlowCount;
    }

    public int getFuelInjec() {
        return fuelInjec;
    }

    public void setFuelInjec(int fuelInjec) {
        this.fuelInjec = fuelInjec;
    }

    public int getFuelInjecCount() {
        return fuelInjecCount;
    }

    public void setFuelInjecCount(int fuelInjecCount) {
        this.fuelInjecCount = fuelInjecCount;
    }

    public int getEngineLoad() {
        return engineLoad;
    }

    public void setEngineLoad(int engineLoad) {
        this.engineLoad = engineLoad;
    }

    public int getEngineLoadCount() {
        return engineLoadCount;
    }

    public void setEngineLoadCount(int engineLoadCount) {
        this.engineLoadCount = engineLoadCount;
    }

    public int getThrottlePo() {
        return throttlePo;
    }

    public void setThrottlePo(int throttlePo) {
        this.throttlePo = throttlePo;
    }

    public int getThrottlePoCount() {
        return throttlePoCount;
    }

    public void setThrottlePoCount(int throttlePoCount) {
        this.throttlePoCount = throttlePoCount;
    }

    /**
     * Named after the slutchStatus field as it stands; no status decoding happens here.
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

    public int getStalls() {
        return stalls;
    }

    public void setStalls(int stalls) {
        this.stalls = stalls;
    }

    public int getStallsCount() {
        return stallsCount;
    }

    public void setStallsCount(int stallsCount) {
        this.stallsCount = stallsCount;
    }

    /**
     * The only accessor pair for this count; there is no getStatisticshandbreakCount.
     */
    public int getmStatisticshandbreakCount() {
        return mStatisticshandbreakCount;
    }

    public void setmStatisticshandbreakCount(int mStatisticshandbreakCount) {
        this.mStatisticshandbreakCount = mStatisticshandbreakCount;
    }

    /**
     * A second path to mBrakestateCount besides getBrakestateCount; a write through either setter
     * is seen by both getters.
     */
    public int getmBrakestateCount() {
        return mBrakestateCount;
    }

    public void setmBrakestateCount(int mBrakestateCount) {
        this.mBrakestateCount = mBrakestateCount;
    }

    public int getmHandBrakestateCount() {
        return mHandBrakestateCount;
    }

    public void setmHandBrakestateCount(int mHandBrakestateCount) {
        this.mHandBrakestateCount = mHandBrakestateCount;
    }

    public int getTorque() {
        return torque;
    }

    public void setTorque(int torque) {
        this.torque = torque;
    }

    public int getTorqueCount() {
        return torqueCount;
    }

    public void setTorqueCount(int torqueCount) {
        this.torqueCount = torqueCount;
    }

    public int getAirCondition() {
        return airCondition;
    }

    public void setAirCondition(int airCondition) {
        this.airCondition = airCondition;
    }

    public int getAirConditionCount() {
        return airConditionCount;
    }

    public void setAirConditionCount(int airConditionCount) {
        this.airConditionCount = airConditionCount;
    }

    public int getEngineRunStatus() {
        return engineRunStatus;
    }

    public void setEngineRunStatus(int engineRunStatus) {
        this.engineRunStatus = engineRunStatus;
    }

    public int getEngineRunStatusCount() {
        return engineRunStatusCount;
    }

    public void setEngineRunStatusCount(int engineRunStatusCount) {
        this.engineRunStatusCount = engineRunStatusCount;
    }

    public int getFrontOxySensor() {
        return frontOxySensor;
    }

    public void setFrontOxySensor(int frontOxySensor) {
        this.frontOxySensor = frontOxySensor;
    }

    public int getFrontOxySensorCount() {
        return frontOxySensorCount;
    }

    public void setFrontOxySensorCount(int frontOxySensorCount) {
        this.frontOxySensorCount = frontOxySensorCount;
    }

    public int getBackOxySensor() {
        return backOxySensor;
    }

    public void setBackOxySensor(int backOxySensor) {
        this.backOxySensor = backOxySensor;
    }

    public int getBackOxySensorCount() {
        return backOxySensorCount;
    }

    public void setBackOxySensorCount(int backOxySensorCount) {
        this.backOxySensorCount = backOxySensorCount;
    }

    public int getUreaLevel() {
        return ureaLevel;
    }

    public void setUreaLevel(int ureaLevel) {
        this.ureaLevel = ureaLevel;
    }

    public int getUreaLevelCount() {
        return ureaLevelCount;
    }

    public void setUreaLevelCount(int ureaLevelCount) {
        this.ureaLevelCount = ureaLevelCount;
    }

    public int getScrWorkStatus() {
        return scrWorkStatus;
    }

    public void setScrWorkStatus(int scrWorkStatus) {
        this.scrWorkStatus = scrWorkStatus;
    }

    public int getScrWorkStatusCount() {
        return scrWorkStatusCount;
    }

    public void setScrWorkStatusCount(int scrWorkStatusCount) {
        this.scrWorkStatusCount = scrWorkStatusCount;
    }

    public int getN2oOverrunAlarmStatus() {
        return n2oOverrunAlarmStatus;
    }

    public void setN2oOverrunAlarmStatus(int n2oOverrunAlarmStatus) {
        this.n2oOverrunAlarmStatus = n2oOverrunAlarmStatus;
    }

    public int getN2oOverrunAlarmStatusCount() {
        return n2oOverrunAlarmStatusCount;
    }

    public void setN2oOverrunAlarmStatusCount(int n2oOverrunAlarmStatusCount) {
        this.n2oOverrunAlarmStatusCount = n2oOverrunAlarmStatusCount;
    }

    public int getNoxValue() {
        return noxValue;
    }

    public void setNoxValue(int noxValue) {
        this.noxValue = noxValue;
    }

    public int getNoxValueCount() {
        return noxValueCount;
    }

    public void setNoxValueCount(int noxValueCount) {
        this.noxValueCount = noxValueCount;
    }

    /**
     * Returns the stored int as is; this class gives no status code any meaning.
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

    /**
     * Like every setter here it overwrites the previous value, so repeated calls keep only the
     * most recent number.
     */
    public void setObdStatusCount(int obdStatusCount) {
        this.obdStatusCount = obdStatusCount;
    }
}
