package app.miderel;

import app.evlelin.use.ResultCallback2;

/**
 * No-op callback.
 */
class NullDialogCallback implements ResultCallback2 {
    /**
     * Accepts any result and takes no action.
     */
    final payActivityForNet activity;

    NullDialogCallback(payActivityForNet activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String actionName, Object data) {
        // No-op
    }
}
