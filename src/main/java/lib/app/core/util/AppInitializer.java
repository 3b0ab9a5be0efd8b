package lib.app.core.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 应用启动时初始化工具库
 */
public class AppInitializer {

    public static void init(Application application) {
        Utils.init(application);
    }
}
