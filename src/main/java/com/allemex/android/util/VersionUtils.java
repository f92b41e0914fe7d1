/*
 * Reads the installed app's version name through the package manager, looking up the app's own
 * package with no extra flags.
 */
package com.allemex.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {
    /**
     * The app's versionName from the package manager, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
