// Stand-in for MaterialRefreshLayout's Util: the dp to px conversion its callers use.
package com.cjj;

import android.content.Context;

public class Util {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
