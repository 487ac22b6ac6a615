/*
 * Stand-in for the Facebook SDK's GraphResponse: the JSON that a GraphRequest answered with, or
 * null when it failed.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Failure is only a null JSON; the SDK's response also carries a FacebookRequestError.
     */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
