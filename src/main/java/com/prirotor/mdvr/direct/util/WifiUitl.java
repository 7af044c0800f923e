/*
 * Wraps one shared WifiManager, stored through setmWifiManager, in static helpers for scanning,
 * saving and removing network configurations and joining an access point, plus a few reachability
 * and address checks. Most helpers return an empty list, false, -1, null or "" when the manager
 * has not been set, but startStan and the reflective connect path use it directly, so
 * setmWifiManager must run first. The main path is connectToSsid: it picks a cipher from a
 * capabilities string, confirms the SSID in the latest scan results, disables the current network
 * if it differs, builds and adds a configuration with createWifiConfiguration and addNetWork, then
 * joins it through connect. connect tries a non-public connect method by reflection before falling
 * back to enableNetwork and reconnect. openWifi, closeWifi and the network checks take their own
 * system services from a Context instead of the shared field.
 */
package com.prirotor.mdvr.direct.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.socks.library.KLog;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WifiUitl {
    /**
     * Process-wide state shared by every static helper; null until setmWifiManager is called.
     */
    private static WifiManager mWifiManager;

    public static void setmWifiManager(WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    public static WifiManager getWifiManager() {
        return mWifiManager;
    }

    /**
     * 扫描热点
     */
    public static boolean startStan() {
        // Precondition: setmWifiManager must have been called, as the manager is used here without
        // a null check.
        return mWifiManager.startScan();
    }

    /**
     * 获取扫描结果
     */
    public static List<ScanResult> getScanResults() {
        if (mWifiManager == null) {
            return new ArrayList<>();
        }
        // The platform list can be null; it is replaced by an empty list so callers such as
        // connectToSsid can iterate without checking.
        List<ScanResult> mScanResults = mWifiManager.getScanResults();
        if (mScanResults == null) {
            mScanResults = new ArrayList<>();
        }
        return mScanResults;
    }

    /**
     * 热点是否真实存在
     */
    public static boolean isWifiApExist(String wifiApName) {
        if (mWifiManager == null) return false;
        // Matches the last scan's results by exact, case-sensitive SSID; an empty scan gives
        // false.
        for (ScanResult scanResult : mWifiManager.getScanResults()) {
            if (scanResult.SSID.equals(wifiApName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * enable Wifi network
     */
    public static void enableWifiNetwork(Activity context) {
        // isConnect only reports whether the Wi-Fi radio is switched on, so an enabled radio ends
        // the method even when no network is joined.
        if (isConnect()){
            return;
        }
        // From Android 10 (API 29) the Settings Wi-Fi panel is shown for the user with request
        // code 1, which the activity's onActivityResult receives; on older releases the radio is
        // switched on directly.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            // open build-in wlan
            Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
            context.startActivityForResult(intent, 1);
        }else {
            if (mWifiManager == null) {
                return;
            }
            if (!mWifiManager.isWifiEnabled()) {
                mWifiManager.setWifiEnabled(true);
            }
        }
    }

    /**
     * create WifiLock
     */
    public static WifiManager.WifiLock createWifiLock() {
        WifiManager.WifiLock mWifiLock = null;
        if (mWifiManager != null) {
            // A scan-only lock tagged "easy_check"; it is created but not acquired here, so it has
            // no effect until a caller acquires it.
            mWifiLock = mWifiManager.createWifiLock(WifiManager.WIFI_MODE_SCAN_ONLY, "easy_check");
        }
        return mWifiLock;
    }

    /**
     * Joins a saved network by id. A non-null result from connectWifiByReflectMethod means the
     * non-public connect method was found and invoked, so enableNetwork and reconnect are skipped;
     * otherwise enableNetwork(netId, true) and reconnect start the join. The return is false only
     * when the fallback finds no manager; the results of enableNetwork and reconnect are logged,
     * not returned.
     */
    public static boolean connect(int netId) {
        Method connectMethod = connectWifiByReflectMethod(netId);
        if (connectMethod == null) {
            if (mWifiManager == null) {
                KLog.e("wifi--", "wifi-- mWifiManager.enableNetwork mWifiManager == null  ");
                return false;
            }
            boolean enableResult = mWifiManager.enableNetwork(netId, true);
            KLog.e("wifi--", "wifi-- mWifiManager.enableNetwork result =   " + enableResult);
            boolean reconnectResult = mWifiManager.reconnect();
            KLog.e("wifi--", "wifi-- mWifiManager.reconnect result =   " + reconnectResult);
        }
        KLog.e("wifi--", "wifi-- mWifiManager.connect with reflect  ");
        return true;
    }

    /**
     * Looks up a non-public WifiManager method by API level and returns it only if invoking it did
     * not throw. API 17 to 28: the first declared method named "connect" (any case) whose first
     * parameter is int, called with the id and a null second argument. API 14 and 15: a
     * "connectNetwork" method with an int first parameter, called with the id alone. API 16 and
     * every other level return null, so connect falls back to the public calls.
     */
    private static Method connectWifiByReflectMethod(int netId) {
        Method connectMethod = null;
        if (Build.VERSION.SDK_INT >= 17 && Build.VERSION.SDK_INT < 29) {
            Method[] methods = mWifiManager.getClass().getDeclaredMethods();
            for (Method methodSub : methods) {
                if ("connect".equalsIgnoreCase(methodSub.getName())) {
                    Class<?>[] types = methodSub.getParameterTypes();
                    if (types != null && types.length > 0) {
                        if ("int".equalsIgnoreCase(types[0].getName())) {
                            connectMethod = methodSub;
                            break;
                        }
                    }
                }
            }
            if (connectMethod != null) {
                try {
                    connectMethod.invoke(mWifiManager, netId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning null on failure sends connect to the enableNetwork fallback.
                    return null;
                }
            }
        } else if (Build.VERSION.SDK_INT == 16) {

        } else if (Build.VERSION.SDK_INT < 16 && Build.VERSION.SDK_INT >= 14) {
            Method[] methods = mWifiManager.getClass().getDeclaredMethods();
            for (Method methodSub : methods) {
                if ("connectNetwork".equalsIgnoreCase(methodSub.getName())) {
                    Class<?>[] types = methodSub.getParameterTypes();
                    if (types != null && types.length > 0) {
                        if ("int".equalsIgnoreCase(types[0].getName())) {
                            // There is no break here, so when several overloads match, the last
                            // one in declaration order is used.
                            connectMethod = methodSub;
                        }
                    }
                }
            }
            if (connectMethod != null) {
                try {
                    connectMethod.invoke(mWifiManager, netId);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return connectMethod;
    }

    /**
     * 判断指定的wifi配置信息是否已经存在
     */
    public static WifiConfiguration IsExsits(String SSID) {
        if (mWifiManager == null) {
            return null;
        }
        WifiConfiguration mExistConfig = null;
        List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
        if (existingConfigs == null) {
            return null;
        }
        for (WifiConfiguration existingConfig : existingConfigs) {
            if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                mExistConfig = existingConfig;
                break;
            }
        }
        return mExistConfig;
    }

    /**
     * 创建client
     */
    public static WifiConfiguration createWifiConfiguration(String SSID, String Password, WifiCipherType mWifiCipher) {
        WifiConfiguration mWifiConfiguration = new WifiConfiguration();
        mWifiConfiguration.allowedAuthAlgorithms.clear();
        mWifiConfiguration.allowedGroupCiphers.clear();
        mWifiConfiguration.allowedKeyManagement.clear();
        mWifiConfiguration.allowedPairwiseCiphers.clear();
        mWifiConfiguration.allowedProtocols.clear();
        // Every configuration built here gets the same fixed priority of 10000.
        mWifiConfiguration.priority = 10000;
        mWifiConfiguration.SSID = "\"" + SSID + "\"";
        WifiConfiguration mExistConfig = IsExsits(SSID);
        if (mExistConfig != null) {
            if (mWifiManager != null) {
                mWifiManager.removeNetwork(mExistConfig.networkId);
            }
        }
        if (mWifiCipher == WifiCipherType.WIFICIPHER_NOPASS) {
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (mWifiCipher == WifiCipherType.WIFICIPHER_WEP) {
            // A WEP key of 10, 26 or 58 characters made only of hex digits is stored raw as hex;
            // anything else is quoted and so read as an ASCII key. Example:
            // "0123456789ABCDEF0123456789" (26 hex characters) is stored as is, while "secret"
            // becomes "\"secret\"". Password must be non-null for the WEP, WPA and WPA2 branches.
            int length = Password.length();
            if ((length == 10 || length == 26 || length == 58) &&
                    Password.matches("[0-9A-Fa-f]*")) {
                mWifiConfiguration.wepKeys[0] = Password;
            } else {
                mWifiConfiguration.wepKeys[0] = "\"" + Password + "\"";
            }
            mWifiConfiguration.hiddenSSID = true;
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (mWifiCipher == WifiCipherType.WIFICIPHER_WPA) {
            // A quoted pre-shared key is read as an ASCII passphrase rather than a raw hex key.
            mWifiConfiguration.preSharedKey = "\"" + Password + "\"";
            mWifiConfiguration.hiddenSSID = true;
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            mWifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        } else if (mWifiCipher == WifiCipherType.WIFICIPHER_WPA2)  //WPA2-PSK
        {
            mWifiConfiguration.preSharedKey = "\"" + Password + "\"";
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            // Only the WPA2 branch limits the protocol to RSN; the WPA branch leaves
            // allowedProtocols empty.
            mWifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            mWifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        } else {
            return null;
        }
        return mWifiConfiguration;
    }

    /**
     * 判断密码是否为16进制的WEP密码
     */
    private static boolean isHexWepKey(String wepKey) {
        // Same length rule as the WEP branch of createWifiConfiguration, e.g. "abcdef0123" gives
        // true while "abcdefg012" fails the hex check at 'g'.
        int len = wepKey.length();
        if (len != 10 && len != 26 && len != 58) {
            return false;
        }
        return isHex(wepKey);
    }

    /**
     * 判断字符是否为16进制的字符
     */
    private static boolean isHex(String s) {
        // Walks back from the last character and stops at the first non-hex one; an empty string
        // returns true.
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                continue;
            }
            if (c >= 'A' && c <= 'F') {
                continue;
            }
            if (c >= 'a' && c <= 'f') {
                continue;
            }
            return false;
        }
        return true;
    }

    public static int addNetWork(WifiConfiguration wifiConfiguration) {
        if (mWifiManager == null) {
            return -1;
        }
        // Returns the platform's new network id, or -1 when the manager is unset; a failed add is
        // also reported as -1, which connectToSsid checks.
        int id = mWifiManager.addNetwork(wifiConfiguration);
        return id;
    }

    /**
     * 获取信号强度
     */
    public static int getSignalNumsLevel(int rssi, int numLevels) {
        // Maps an RSSI in dBm to a level from 0 to numLevels - 1, so with numLevels 5 the
        // strongest signals give 4.
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }

    public static WifiInfo getConntectionInfo() {
        if (mWifiManager == null) {
            return null;
        }
        return mWifiManager.getConnectionInfo();
    }

    /**
     * 获取wifi配置信息
     */
    public static WifiConfiguration isConfiguration(String ssid) {
        if (mWifiManager == null) {
            return null;
        }
        List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                // Same quoted-SSID match as IsExsits, returning straight from the loop.
                if (existingConfig.SSID.equals("\"" + ssid + "\"")) {
                    return existingConfig;
                }
            }
        }
        return null;
    }

    public static boolean removeConfiguration(int netID) {
        if (mWifiManager == null) return false;
        return mWifiManager.removeNetwork(netID);
    }

    public static boolean saveConfiguration() {
        if (mWifiManager == null) return false;
        return mWifiManager.saveConfiguration();
    }

    public static boolean disconnect() {
        if (mWifiManager != null) {
            return mWifiManager.disconnect();
        }
        return false;
    }

    public static boolean isConnect() {
        if (mWifiManager != null) {
            // Reports whether the Wi-Fi radio is enabled, not whether a network is joined.
            return mWifiManager.isWifiEnabled();
        }
        return false;
    }

    public static boolean disableNetwork(int netId) {
        if (mWifiManager == null) return false;
        return mWifiManager.disableNetwork(netId);
    }

    public static boolean removeNetwork(int netid) {
        if (mWifiManager == null) return false;
        return mWifiManager.removeNetwork(netid);
    }

    public static String getMac() {
        if (mWifiManager == null) return "";
        return mWifiManager.getConnectionInfo().getMacAddress();
    }

    public static boolean reconnect() {
        if (mWifiManager == null) {
            return false;
        }
        return mWifiManager.reconnect();
    }

    public static String getGateway() {
        if (mWifiManager == null) return "";
        // The DHCP gateway is an int address converted by NetworkUtils.intToInetAddress; an empty
        // string is returned when that conversion gives null.
        InetAddress inetAddress = NetworkUtils.intToInetAddress(mWifiManager.getDhcpInfo().gateway);
        return inetAddress == null ? "" : inetAddress.getHostAddress();
    }

    /**
     * 判断Ip是否为gds登录
     */
    public static boolean isGdsLogin(String mIp) {
        String[] params = mIp.split("\\.");
        if (params != null && params.length > 3) {
            int p = Integer.valueOf(params[2]);
            if (p == 2) {
                return true;
            }
        }
        return false;

    }

    /**
     * open WiFi
     */
    public static void openWifi(Context mContext) {
        // Uses a local WifiManager from the given Context rather than the shared field, so it does
        // not depend on setmWifiManager.
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * close WiFi
     */
    public static void closeWifi(Context mContext) {
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    public static boolean isNetworkAvailable(String mServerIp) {
        try {
            URL url = new URL(mServerIp);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            try {
                urlConn.setUseCaches(false);
                urlConn.setConnectTimeout(3000);
                int responseCode = urlConn.getResponseCode();
                if (200 == responseCode) {
                    return true;
                }
            } finally {
                urlConn.disconnect();
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return false;
    }

    public static boolean isOpenDataNetWork(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True while the mobile connection is connected or still connecting; a device without a
        // mobile network gets null here and so false.
        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (gprs != null && gprs.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检测是否有网络
     */
    public static boolean isNetworkAvailable(Context context, String mUrlString) {
        // Mobile data short-circuits, so the HTTP probe runs only when it is off; that probe does
        // network I/O, which Android refuses on the main thread.
        if (isOpenDataNetWork(context)) {
            return true;
        } else if (isNetworkAvailable(mUrlString)) {
            return true;
        }
        return false;

    }

    /**
     * 判断指定热点是否需要密码
     */
    public static boolean isNeedPassword(ScanResult scanResult) {
        if (scanResult.capabilities != null) {
            // A trimmed capabilities string that is empty or starts with "[ESS]" is treated as an
            // open network, so "[ESS]" gives false and "[WPA2-PSK-CCMP][ESS]" gives true; a null
            // capabilities string gives true.
            String mCapabilities = scanResult.capabilities.trim();
            if (mCapabilities != null && (mCapabilities.equals("") || mCapabilities.startsWith("[ESS]"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The four cipher types createWifiConfiguration can build; connectToSsid derives one from a
     * capabilities string.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_WPA2
    }

    public static boolean connectToSsid(String mSsidToConnect, String pwd, String mCapabilities) {
        // Open network is the default when the capabilities name none of WEP, WPA2 or WPA.
        WifiCipherType mWifiCipherType = WifiCipherType.WIFICIPHER_NOPASS;
        if (mCapabilities == null) {
            mCapabilities = "";
        }
        if (mCapabilities.contains("WEP")) {
            mWifiCipherType = WifiCipherType.WIFICIPHER_WEP;
        } else if (mCapabilities.contains("WPA2")) {
            mWifiCipherType = WifiCipherType.WIFICIPHER_WPA2;
        } else if (mCapabilities.contains("WPA")) {
            mWifiCipherType = WifiCipherType.WIFICIPHER_WPA;
        }
        // Only an SSID seen in the last scan is tried; with no manager this list is empty, so the
        // method returns false before getWifiManager is dereferenced below.
        List<ScanResult> scanResults = WifiUitl.getScanResults();
        boolean isSSidExist = false;
        for (ScanResult scanResultsub : scanResults) {
            if (scanResultsub.SSID.equals(mSsidToConnect)) {
                isSSidExist = true;
                break;
            }
        }
        KLog.e("wifi--", "wifi-- isSSidExist =  " + isSSidExist);
        if (!isSSidExist) {
            return false;
        }
        WifiConfiguration existWiFiConfig = WifiUitl.isConfiguration(mSsidToConnect);
        WifiInfo currentWifiInfo = WifiUitl.getWifiManager().getConnectionInfo(); //current connect wifi
        // A network id of -1 means no connection. getSSID returns the name in
        // quotes, so these are stripped before comparing.
        if (currentWifiInfo != null && currentWifiInfo.getNetworkId() >= 0) {  //has connected a ssid
            if (!mSsidToConnect.equals(currentWifiInfo.getSSID().replace("\"", ""))) {  // the ssid which has connected is not the same as wanna ssid
                // The other network is disabled so the device does not stay on it instead of the
                // target.
                WifiUitl.disableNetwork(currentWifiInfo.getNetworkId());
            } else {   //  the same
                // The same SSID with a non-zero IP address counts as already connected; without an
                // address yet, the configuration is rebuilt and joined again.
                if (currentWifiInfo.getNetworkId() != -1 && currentWifiInfo.getIpAddress() != 0) {
                    KLog.e("wifi--", "wifi-- already connected to  " + mSsidToConnect);
                    return true;
                }
            }
        }
        // netId stays 0 unless a saved configuration exists. A new one is added when none existed,
        // when removing the old one succeeded, or when the old id is 0. Example: old id 5 removed
        // gives a new configuration; failing to remove id 5 reuses id 5 and adds nothing.
        int netId = 0;
        WifiConfiguration tempConfiguration = null;
        if (existWiFiConfig != null) {   // wifi configuration already exists
            netId = existWiFiConfig.networkId;
            boolean removeResult = WifiUitl.removeConfiguration(existWiFiConfig.networkId);
            if (!removeResult) { // remove failed
                tempConfiguration = existWiFiConfig;
            }
        }
        if (tempConfiguration == null || netId == 0) {
            WifiConfiguration configuration = WifiUitl.createWifiConfiguration(mSsidToConnect, pwd, mWifiCipherType);
            netId = WifiUitl.addNetWork(configuration);
            KLog.e("wifi--", "wifi-- addNetWork result netid =  " + netId);
        }
        // netId is -1 when addNetwork failed; no connect is tried then.
        if (netId == -1) {
            return false;
        }
        boolean connectResult = WifiUitl.connect(netId);
        KLog.e("wifi--", "wifi-- connect last result =   " + connectResult);
        WifiUitl.createWifiLock();
        return connectResult;
    }


}
