/*
 * Both public getters read the PackageInfo of the app's own package through one private lookup.
 * The version code comes back converted to a string and the version name as stored.
 */
package com.renmelia.api_lib.network.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version code and name.
 */
public class DeviceUtils {

    public static String getVersionCode(Context context) {
        return String.valueOf(packageInfo(context).versionCode);
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package becomes an unchecked IllegalStateException, so callers need no
            // try block.
            throw new IllegalStateException(e);
        }
    }
}
