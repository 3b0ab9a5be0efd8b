/*
 * Loads the generated root class of each listed module by reflection, adds every route group it
 * declares to ARouter, and initialises ARouter after all modules have been tried.
 */
package lib.router.android.base.launcher;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter 初始化：先登记注解处理器生成的各模块路由表，再 init。
 */
public class RouterHelper {
    /**
     * Each name is the suffix of a generated class ARouter$$Root$$<name>, so adding a module means
     * adding its name here.
     */
    private static final String[] MODULES = {"arouterapi", "app"};

    public static void init(Application application) {
        for (String module : MODULES) {
            try {
                IRouteRoot root = (IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module).newInstance();
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                // loadInto fills the map from group name to group class; each group is then
                // instantiated and added dynamically.
                root.loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
                }
            } catch (Exception e) {
                // A module whose class is absent or fails to load is logged and skipped; the other
                // modules still load and init still runs.
                Log.e("RouterHelper", "routes of module " + module + " not loaded", e);
            }
        }
        ARouter.init(application);
    }
}
