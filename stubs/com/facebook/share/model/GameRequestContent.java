/*
 * Stand-in for the Facebook SDK's GameRequestContent: a game request (an invitation) to the
 * friends in "to", handed to the request screen as extras.
 */
package com.facebook.share.model;

import android.os.Bundle;

public final class GameRequestContent {

    /**
     * Only SEND here; the SDK's ActionType also has ASKFOR and TURN.
     */
    public enum ActionType {
        SEND
    }

    /** Which friends the request screen offers; the code sets none. */
    public enum Filters {
    }

    private final Builder builder;

    private GameRequestContent(Builder builder) {
        this.builder = builder;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("message", builder.message);
        bundle.putString("to", builder.to);
        bundle.putString("action_type", builder.actionType == null ? null : builder.actionType.name());
        bundle.putString("object_id", builder.objectId);
        bundle.putString("filters", builder.filters == null ? null : builder.filters.name());
        return bundle;
    }

    public static final class Builder {

        private String message;
        private String to;
        private ActionType actionType;
        private String objectId;
        private Filters filters;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTo(String to) {
            this.to = to;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        /**
         * Only null can be passed, since Filters has no constants here; the SDK's Filters has ones
         * such as APP_USERS and APP_NON_USERS.
         */
        public Builder setFilters(Filters filters) {
            this.filters = filters;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
