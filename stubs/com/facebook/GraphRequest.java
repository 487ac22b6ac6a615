/*
 * Stand-in for the Facebook SDK's GraphRequest (social service, not rebuilt). It answers
 * "me/invitable_friends" for a signed-in user from the short friend list held here, which a test
 * may replace; each friend is {id, name}. The answer has the Graph shape the code reads (data, each
 * friend with id, name and picture.data.url): "limit" friends a page, and while more remain the
 * URL of the next page (paging.next), which the stand-in server answers (stubserver.InviteEndpoints).
 * With no access token, or for another path, the response has no JSON. Callbacks arrive on the
 * main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public static List<String[]> invitableFriends = new ArrayList<>(Arrays.asList(
            new String[] {"1001", "Friend One"},
            new String[] {"1002", "Friend Two"},
            new String[] {"1003", "Friend Three"}));

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Posts each answer to the main looper with no network call and returns nothing, where the SDK
     * queries the Graph API and returns a GraphRequestAsyncTask.
     */
    public static void executeBatchAsync(GraphRequest... requests) {
        Handler main = new Handler(Looper.getMainLooper());
        for (GraphRequest request : requests) {
            main.post(() -> request.callback.onCompleted(new GraphResponse(request.answer())));
        }
    }

    private JSONObject answer() {
        if (accessToken == null || !"me/invitable_friends".equals(graphPath)) {
            return null;
        }
        try {
            // Only "limit" is read from the parameters; fields and every other parameter are
            // ignored, where the Graph API honours them.
            return invitableFriends(accessToken.getToken(), 0, parameters.getString("limit"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page of invitable friends from index "after" on, at most "limit" (all when null) of them. */
    public static JSONObject invitableFriends(String token, int after, String limit) throws JSONException {
        int size = limit == null ? invitableFriends.size() : Integer.parseInt(limit);
        int end = Math.min(invitableFriends.size(), after + size);
        JSONArray data = new JSONArray();
        for (String[] friend : invitableFriends.subList(after, end)) {
            JSONObject url = new JSONObject().put("url", "http://localhost/picture/" + friend[0]);
            data.put(new JSONObject().put("id", friend[0]).put("name", friend[1])
                    .put("picture", new JSONObject().put("data", url)));
        }
        JSONObject page = new JSONObject().put("data", data);
        if (end < invitableFriends.size()) {
            page.put("paging", new JSONObject().put("next", "http://graph.facebook.com/me/invitable_friends?access_token="
                    + token + "&limit=" + size + "&after=" + end));
        }
        return page;
    }
}
