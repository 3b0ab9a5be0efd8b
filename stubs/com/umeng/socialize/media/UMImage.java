// Stand-in for Umeng share's UMImage: a share thumbnail by URL; no share service here reads it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
