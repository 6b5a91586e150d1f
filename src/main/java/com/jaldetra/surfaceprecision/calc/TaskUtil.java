package com.jaldetra.surfaceprecision.calc;

import android.os.Handler;

/**
 * Cancels posted tasks.
 */
public class TaskUtil {

    /**
     * Removes the pending runnable from the handler; a null handler or runnable does nothing.
     */
    public static void removeTask(Handler handler, Runnable task) {
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
        }
    }
}
