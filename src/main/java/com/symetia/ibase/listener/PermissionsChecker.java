/*
 * Runs Android runtime permission checks for an array of permissions and reports the outcome
 * through PermissionCheckListener. doCheck stores the context, permissions and listener. Below API
 * 23 it reports access at once. Otherwise it reports access if all are granted, or asks the system
 * for the whole array under REQUEST_CODE. The Activity must forward its onRequestPermissionsResult
 * to the same instance that ran doCheck, because the callback relies on the stored context and
 * listener.
 */
package com.symetia.ibase.listener;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionsChecker  {

    private String[] permission;
    private PermissionCheckListener permissionCheckListener;
    private Context mContext;

    public static PermissionsChecker permissionsChecker;
    /**
     * onRequestPermissionsResult never compares requestCode against this, so any result forwarded
     * to it is treated as this check's result.
     */
    public static final int REQUEST_CODE = 0x0F;
    int checkCount = 2;

    public interface PermissionCheckListener {
        void permissionAccess();

        void permissionDenied();
    }

    /**
     * Returns the static field when it has been set. Otherwise each call builds a new object and
     * nothing stores it, so the caller must keep the instance that ran doCheck for the result
     * callback.
     */
    public static PermissionsChecker getInstance() {
        if (permissionsChecker != null) {
            return permissionsChecker;
        }
        return new PermissionsChecker();
    }

    /**
     *
     * 1. 检查版本
     * 2. 申请权限
     *
     * @param mContext
     * @param permission
     * @param permissionCheckListener
     */

    public void doCheck(Context mContext, String[] permission, PermissionCheckListener permissionCheckListener) {
        this.permissionCheckListener = permissionCheckListener;
        this.permission = permission;
        this.mContext = mContext;
        // 版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 (M) up, permissions are granted at runtime and must be checked and
            // requested.
            check();
        } else {
            // Before API 23, install-time grants apply, so access is reported without checking.
            this.permissionCheckListener.permissionAccess();
        }
    }

    /**
     * 权限申请结果处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty grantResults (request interrupted or cancelled) counts as denied. Otherwise the real
        // state is rechecked with checkSelfPermission rather than read from grantResults.
        if (grantResults.length == 0 || !checkAllPermissionGranted(mContext, permissions)) {
            // 具有被拒绝权限
            permissionCheckListener.permissionDenied();
        } else {
            // permissionAccess is reached only when every permission in the result checks as
            // granted now.
            permissionCheckListener.permissionAccess();
        }
    }

    private void check() {
        // 全部授予
        if (checkAllPermissionGranted(mContext, permission)) {
            permissionCheckListener.permissionAccess();
        } else {
            // 申请权限
            requestAllPermission(mContext, permission);
        }
    }

    /**
     * 检测所有权限，检出未授予的权限
     *
     * @param permission
     * @return
     */
    private boolean checkAllPermissionGranted(Context mContext, String[] permission) {
        // The loop stops at the first permission not granted. An empty array passes, so doCheck
        // reports access.
        for (String p : permission) {
//            requestPermissions  检查权限后的结果
            int result = ActivityCompat.checkSelfPermission(mContext, p);
//            将permission中所有权限遍历一遍，以此判断系统中未勾选外存等权限后的结果
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请所有权限（包括已授权的）
     *
     * @param mContext
     * @param permission
     */
    private void requestAllPermission(Context mContext, String[] permission) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here. The whole array is requested, including permissions already granted.
        ActivityCompat.requestPermissions((Activity) mContext, permission, REQUEST_CODE);
    }

    /**
     * 遍历每个权限，并检查是否需要进行二次申请
     *
     * @param mContext
     * @param permission
     * @return
     */
    private boolean checkshouldShowRequestPermissionRationale(Context mContext, String[] permission) {
//        遍历每个权限，并检查是否需要进行二次申请
        for (String p : permission) {
//             上次被拒绝且未选中不再提示时为true
            boolean result = ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.mContext, p);
            // Returns true at the first permission for which the system advises showing a
            // rationale. It reads the stored this.mContext, not the mContext parameter.
            if (result) {
                return true;
            }
        }
        /**
         * 返回true，说明上次被拒绝后没有选中不在提醒权限，需要重新提醒权限；
         * 返回 false，则不进行提醒
         */
        return false;
    }


}
