/*
 * Counts running tasks: updateAndCheck increments when a task starts and decrements when it ends,
 * and then reports whether any remain. hasActiveTasks treats any count of 0 or below as idle and
 * resets it to 0. For example, two decrements from 0 leave -2 until the next check sets it back to
 * 0.
 */
package app.miderel;

import app.totalset.Logger;

/**
 * Task counter for managing concurrent task execution.
 */
public class TaskCounter {
    private int activeCount = 0;

    public boolean hasActiveTasks() {
        boolean hasTask = false;
        // Logs the count on every check, before any correction to 0.
        Logger.getInstance().log("controlNums", "threadNums = "
                + activeCount);
        if (activeCount <= 0) {
            activeCount = 0;
        } else {
            hasTask = true;
        }
        return hasTask;
    }

    public boolean updateAndCheck(boolean increment) {
        if (increment) {
            increment();
        } else {
            decrement();
        }
        return hasActiveTasks();
    }

    public void increment() {
        activeCount++;
    }

    public void decrement() {
        activeCount--;
    }

    public void reset() {
        activeCount = 0;
    }
}
