/*
 * One static stack of live activities is shared by the whole process. Screens push and remove
 * themselves through register and unregister, and the finish methods walk the stack from the top
 * down.
 */
package app.common.manager;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 界面栈管理：每个界面在 onCreate 时入栈、onDestroy 时出栈，用于一次关闭多个界面。
 */
public class ActivityStackManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final ActivityStackManager instance = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void register(Activity activity) {
        // The contains check keeps an activity from being pushed twice if register runs again for
        // it.
        if (!activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    public void unregister(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭除 cls 之外的所有界面
     */
    public void finishAllExcept(Class<?> cls) {
        // Walking from the top index down means remove(i) never shifts an element that is still to
        // be visited. Every instance of cls stays where it was.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!cls.isInstance(activity)) {
                activity.finish();
                activityStack.remove(i);
            }
        }
    }

    /**
     * 关闭 cls 之上的所有界面，回到 cls
     */
    public void popTo(Class<? extends Activity> cls) {
        // The loop stops at the topmost instance of cls, which stays open. If there is none, the
        // whole stack is finished and emptied.
        while (!activityStack.isEmpty() && !cls.isInstance(activityStack.peek())) {
            activityStack.pop().finish();
        }
    }

    /**
     * 关闭所有界面，退出应用
     */
    public void exit(Context context) {
        // pop removes each activity before finish, so a later unregister from its onDestroy finds
        // nothing to remove.
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
