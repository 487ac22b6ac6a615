/*
 * Result listener that handles only code 0, finishing the owner with result code 1000 and the
 * cached JSON as text; other codes are ignored.
 */
package app.miderel;

import an1.mellevia.popup.JsonCacheAccessor;
import app.evlelin.use.ResultListener;

class PayLoginCallback implements ResultListener {
    final payActivityForNet owner;

    PayLoginCallback(payActivityForNet activity) {
        owner = activity;
    }

    @Override
    public void onResult(int what, String msg, Object cm) {
        switch (what) {
            case 0:
                owner.finishWithResult(1000, new JsonCacheAccessor().getCachedJson().toString());
                break;
            default:
        }
    }
}
