package com.prirotor.mdvr.direct;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * "Start the app" under Robolectric from a plain main(): MyApp (which starts the stand-in device)
 * and the launcher WifiListActivity, through AppStartTest#launcherShowsLoginForm, which writes a
 * screenshot of the first screen to target/screenshots/. Used by the run-app profile.
 */
public class RunApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(AppStartTest.class, "launcherShowsLoginForm"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println("RunApp: " + result.getRunCount() + " run, " + result.getFailureCount() + " failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
