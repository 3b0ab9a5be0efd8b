/*
 * Posts a DelayedTask to a main-looper Handler, so it runs on the main thread after the given
 * number of milliseconds.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay.
 */
public class HandlerHelper {

    private static final HandlerHelper INSTANCE = new HandlerHelper();

    public static HandlerHelper getInstance() {
        return INSTANCE;
    }

    public void postDelayed(long delayMillis, final DelayedTask task) {
        // A new Handler is made per call and not kept, so a posted task cannot be cancelled. A
        // null task throws when the Runnable runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        }, delayMillis);
    }

    public interface DelayedTask {
        void execute();
    }
}
