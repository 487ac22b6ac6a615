/*
 * Runs LoadingHandler.execute with its handler off the main thread; startLoad starts it.
 */
package app.miderel;

class ExecuteThread extends Thread {
    final LoadingHandler owner;

    ExecuteThread(LoadingHandler loadingHandler) {
        owner = loadingHandler;
    }

    @Override
    public void run() {
        owner.execute(owner.handler);
    }
}
