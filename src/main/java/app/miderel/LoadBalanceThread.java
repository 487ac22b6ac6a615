package app.miderel;

class LoadBalanceThread extends Thread {
    final payActivityForNet owner;

    LoadBalanceThread(payActivityForNet activity) {
        owner = activity;
    }

    @Override
    public void run() {
        // Runs startLogin(0, 0) on this worker thread.
        owner.startLogin(0, 0);
    }
}
