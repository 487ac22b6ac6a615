/*
 * Hands a finished HttpTask's outcome to its listener on the thread that the task's handler runs
 * on.
 */
package app.device;

class CallbackRunner implements Runnable {
    final HttpTask task;

    CallbackRunner(HttpTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Status 1000 (no response) always takes this branch, but a null body that comes with
        // status 200 goes to the else branch unchanged.
        if ("".equals(task.body) || "null".equals(task.body) || 200 != task.statusCode) {
            task.listener.onResult("\u8acb\u6c42\u7570\u5e38", 100, "", 2);
        } else {
            task.listener.onResult(task.body, task.statusCode, task.tag, task.requestId);
        }
    }
}
