/*
 * ResultListener that takes any result code, action name and data and does nothing with them.
 */
package app.miderel;

import app.evlelin.use.ResultListener;

/**
 * No-op callback.
 */
class NullDialogCallback implements ResultListener {
    final payActivityForNet activity;

    NullDialogCallback(payActivityForNet activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String actionName, Object data) {
        // No-op
    }
}
