/*
 * Reads the channel name from the app's manifest meta-data.
 */
package lib.channel.android.reader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取市场渠道号（清单 meta-data UMENG_CHANNEL），没有时返回 null
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and getString gives null when the
            // key is absent or its value is not a string.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package; the exception is mapped to null, the same
            // as a missing value.
            return null;
        }
    }
}
