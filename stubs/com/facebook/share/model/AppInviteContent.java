/*
 * Stand-in for the Facebook SDK's AppInviteContent: the app link that an invite carries and its
 * preview image, handed to the invite screen as extras.
 */
package com.facebook.share.model;

import android.os.Bundle;

public final class AppInviteContent {

    private final Builder builder;

    private AppInviteContent(Builder builder) {
        this.builder = builder;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("app_link_url", builder.applinkUrl);
        bundle.putString("preview_image_url", builder.previewImageUrl);
        return bundle;
    }

    public static final class Builder {

        private String applinkUrl;
        private String previewImageUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
