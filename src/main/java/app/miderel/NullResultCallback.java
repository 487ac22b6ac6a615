package app.miderel;

import app.evlelin.use.ResultCallback2;

/**
 * No-op callback handler implementation.
 */
class NullResultCallback implements ResultCallback2 {
    /**
     * Accepts any result and takes no action.
     */
    final payActivityForNet activity;

    NullResultCallback(payActivityForNet activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String actionName, Object data) {
        // No-op
    }
}
