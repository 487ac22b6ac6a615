/*
 * Behaves like NullDialogCallback: a ResultListener built with the activity that does nothing on
 * any result.
 */
package app.miderel;

import app.evlelin.use.ResultListener;

/**
 * No-op callback handler implementation.
 */
class NullResultCallback implements ResultListener {
    final payActivityForNet activity;

    NullResultCallback(payActivityForNet activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String actionName, Object data) {
        // No-op
    }
}
