package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;

import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.SmartpadAiCalibrationViewModel;
import com.symetia.sdk2.biz.GeneralImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login and the device configuration as the calibration screens read and write it. */
@RunWith(RobolectricTestRunner.class)
public class LoginConfigTest {

    @Before
    public void logIn() throws Exception {
        DeviceLogin.login();
    }

    /** A wrong password gives the code FragmentLoginDevice shows as "wrong user or password". */
    @Test
    public void wrongPasswordGivesCode5() {
        assertEquals(5, GeneralImpl.getInstance(0).loginDevice(DeviceLogin.IP, DeviceLogin.PORT,
                "admin", "not-the-password", DeviceLogin.NO_PUSHES, true));
    }

    /** The turn-signal source the view model writes (MDVR.GSP.FLR) is what a new read returns. */
    @Test
    public void writtenParameterReadsBack() throws Exception {
        int next = turnSignalType() == 2 ? 1 : 2;
        SmartpadAiCalibrationViewModel writer = new SmartpadAiCalibrationViewModel();
        writer.setTurningSignalType(next);
        DeviceLogin.await("set result", 5000, () -> writer.liveData_setTurningSignalTypeResult.getValue() != null);
        assertEquals(0, (int) writer.liveData_setTurningSignalTypeResult.getValue());
        assertEquals(next, turnSignalType());
    }

    /** In a positional array SET, an empty object leaves that element as it was. */
    @Test
    public void emptyObjectLeavesElementUnchanged() throws Exception {
        // a non-default mode on channel 1 first (the read caches the list setDebugMode edits)
        int first = debugMode(0) == 1 ? 2 : 1;
        SmartpadAiCalibrationViewModel vm = new SmartpadAiCalibrationViewModel();
        vm.setDebugMode(0, first);
        DeviceLogin.await("set result", 5000, () -> vm.liveData_SetDebugModeResult.getValue() != null);
        assertEquals(0, (int) vm.liveData_SetDebugModeResult.getValue());
        int wanted = debugMode(1) == 3 ? 2 : 3;
        assertEquals(0, GeneralImpl.getInstance(0).setMDVRConfig(
                "{\"MDVR\":{\"IPCCTR\":[{},{\"OPM\":" + wanted + "}]}}"));
        assertEquals(first, debugMode(0));
        assertEquals(wanted, debugMode(1));
    }

    private static int turnSignalType() throws Exception {
        SmartpadAiCalibrationViewModel vm = new SmartpadAiCalibrationViewModel();
        vm.getTurningSignalType();
        DeviceLogin.await("FLR", 5000, () -> vm.liveData_getTurningSignalType.getValue() != null);
        return vm.liveData_getTurningSignalType.getValue();
    }

    private static int debugMode(int channel) throws Exception {
        SmartpadAiCalibrationViewModel vm = new SmartpadAiCalibrationViewModel();
        vm.getIPCDebugMode(channel);
        DeviceLogin.await("IPCCTR OPM", 5000, () -> vm.liveData_getDebugMode.getValue() != null);
        return vm.liveData_getDebugMode.getValue();
    }
}
