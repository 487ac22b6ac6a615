/*
 * Stand-in for Google Play services' GoogleApiClient (sign-in service, not rebuilt). connect()
 * reports, on the main thread, connected with the device's default account, which is the one
 * local account until clearDefaultAccount or a revoke clears it; without one it reports
 * SIGN_IN_REQUIRED, whose resolution (AccountPickerActivity) picks the local account again. A test
 * makes the next connect fail with another ConnectionResult error code through nextConnectionError.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public static final String LOCAL_ACCOUNT = "player@localhost";

    static volatile String defaultAccount = LOCAL_ACCOUNT;

    /** Set by a test: the error code the next connect fails with (0: none). */
    public static volatile int nextConnectionError;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        /**
         * addApi and addScope ignore their arguments here; the real Builder keeps the APIs and
         * scopes that the connection asks for.
         */
        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new ArrayList<>(callbacks), new ArrayList<>(failedListeners));
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private volatile boolean connected;
    private volatile boolean connecting;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        main.post(this::finishConnect);
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public void disconnect() {
        connected = false;
        connecting = false;
    }

    /** The signed-in account's name, or null while not connected. */
    public String getAccountName() {
        return connected ? defaultAccount : null;
    }

    public void clearDefaultAccount() {
        defaultAccount = null;
    }

    private void finishConnect() {
        if (!connecting) {
            return;
        }
        connecting = false;
        int error = nextConnectionError;
        nextConnectionError = 0;
        if (error == 0 && defaultAccount == null) {
            error = ConnectionResult.SIGN_IN_REQUIRED;
        }
        if (error != 0) {
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(new ConnectionResult(error));
            }
            return;
        }
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }
}
