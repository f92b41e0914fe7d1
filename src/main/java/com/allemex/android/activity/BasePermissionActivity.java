/*
 * Base activity that sends permission requests through the shared PermissionHelper singleton and
 * routes the system result back to its granted or denied callback.
 */
package com.allemex.android.activity;

import android.content.pm.PackageManager;
import android.util.Log;

import com.allemex.android.util.PermissionHelper;

public class BasePermissionActivity extends android.support.v7.app.AppCompatActivity {

    public void requestPermission(String permission, int requestCode, Runnable successCallback, Runnable failCallback) {
        PermissionHelper helper = PermissionHelper.getInstance();
        helper.requestPermission(this, permission, requestCode, successCallback, failCallback);
    }

    /**
     * Results whose code differs from the helper's stored code are ignored. Only the first grant
     * result decides, and an empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper helper = PermissionHelper.getInstance();
        if (helper.getRequestCode() == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("LOG ameno", "onPermissionSuccess");
                helper.runGrantedCallback();
            } else {
                Log.e("LOG ameno", "onPermissionFail");
                helper.runDeniedCallback();
            }
        }
    }
}
