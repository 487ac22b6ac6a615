/*
 * Stand-in for the Facebook SDK's LoginManager (sign-in service, not rebuilt). A log-in starts
 * FacebookActivity for a result; when the activity hands that result to the CallbackManager that
 * the callback was registered on, a completed log-in makes up the one local user: an access token
 * ("local.<user id>.<random>") with the permissions asked for, and its Profile, set before the callback hears of it.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class LoginManager {

    public static final String LOCAL_USER_ID = "100000000000001";
    public static final String LOCAL_USER_NAME = "Local User";

    private static LoginManager instance;

    private volatile List<String> askedPermissions = new ArrayList<>();

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(FacebookActivity.LOGIN_REQUEST, callback, this::complete);
    }

    /**
     * Permissions are not checked here, where the SDK throws a FacebookException when a publish
     * permission is asked for as a read one, or the other way round.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        askedPermissions = permissions == null ? new ArrayList<>() : new ArrayList<>(permissions);
        Bundle request = new Bundle();
        request.putStringArrayList("permissions", new ArrayList<>(askedPermissions));
        FacebookActivity.start(activity, FacebookActivity.LOGIN_REQUEST, request);
    }

    private LoginResult complete(Intent data) {
        AccessToken.setCurrentAccessToken(new AccessToken("local." + LOCAL_USER_ID + "." + UUID.randomUUID(), askedPermissions));
        Profile.setCurrentProfile(new Profile(LOCAL_USER_ID, LOCAL_USER_NAME));
        return new LoginResult();
    }
}
