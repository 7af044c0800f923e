package com.prirotor.mdvr.direct.permission;

import android.content.Context;
import android.location.LocationManager;

public class PermissionHelper {

    /**
     * Whether the system location service is on (GPS or network provider). Wi-Fi scan results
     * need it on Android 6 and later.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
