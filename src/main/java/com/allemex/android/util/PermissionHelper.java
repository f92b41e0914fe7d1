/*
 * Keeps one shared instance that remembers the callbacks and request code of the latest permission
 * request. requestPermission runs the granted callback at once when the permission is already held
 * or the platform predates runtime permissions. Otherwise the activity's permission-result handler
 * is expected to match getRequestCode and then call runGrantedCallback or runDeniedCallback.
 */
package com.allemex.android.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionHelper {
    private static PermissionHelper instance;
    private int requestCode;
    private Runnable grantedCallback;
    private Runnable deniedCallback;

    public static PermissionHelper getInstance() {
        instance = (instance == null ? new PermissionHelper() : instance);
        return instance;
    }

    /**
     * Solicita el permiso indicado si es necesario (Android 6.0+)
     */
    public void requestPermission(final Activity activity, String permission, int requestCode, Runnable grantedCallback, Runnable deniedCallback) {
        // Each call overwrites the previous request's callbacks and code, so only one request can
        // be pending at a time.
        this.grantedCallback = grantedCallback;
        this.deniedCallback = deniedCallback;
        this.requestCode = requestCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // En Android 6.0+ el permiso se pide en tiempo de ejecución
            if (activity.checkSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        new String[]{permission}, requestCode);
            } else {
                runGrantedCallback();
            }
        } else {
            runGrantedCallback();
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * A null callback is skipped.
     */
    public void runDeniedCallback() {
        if (deniedCallback != null)
            deniedCallback.run();
    }

    public void runGrantedCallback() {
        if (grantedCallback != null)
            grantedCallback.run();
    }
}
