// Stand-in for Umeng analytics' MobclickAgent: no analytics service here, so events go nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /**
     * Only LEGACY_MANUAL is here; Umeng's PageMode also has AUTO, MANUAL and LEGACY_AUTO.
     */
    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
