/*
 * Stand-in for the Facebook SDK's CallbackManager: the activity hands it the results of the
 * screens the SDK started (FacebookActivity), and it passes each to the callback registered on it
 * for that request code. Data with FacebookActivity.EXTRA_ERROR is an error (a failed log-in is a
 * FacebookAuthorizationException), RESULT_OK a success and anything else a cancel.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManager {

    public static final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Makes a request's success result, once the screen has completed it. */
    public interface Completion {
        Object complete(Intent data);
    }

    private final Map<Integer, FacebookCallback<Object>> callbacks = new HashMap<>();
    private final Map<Integer, Completion> completions = new HashMap<>();

    private CallbackManager() {
    }

    /** Registers the callback for a request code, in place of any earlier one. */
    @SuppressWarnings("unchecked")
    public synchronized void register(int requestCode, FacebookCallback<?> callback, Completion completion) {
        callbacks.put(requestCode, (FacebookCallback<Object>) callback);
        completions.put(requestCode, completion);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<Object> callback;
        Completion completion;
        synchronized (this) {
            callback = callbacks.get(requestCode);
            completion = completions.get(requestCode);
        }
        if (callback == null) {
            return false;
        }
        // The outcome comes from EXTRA_ERROR and resultCode alone, where the SDK parses the
        // screen's own result data.
        String error = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ERROR);
        if (error != null) {
            callback.onError(requestCode == FacebookActivity.LOGIN_REQUEST
                    ? new FacebookAuthorizationException(error) : new FacebookException(error));
        } else if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(completion.complete(data));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
