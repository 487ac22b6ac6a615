/*
 * Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with its title, description
 * and image.
 */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public final class ShareLinkContent extends ShareContent {

    private final Builder builder;

    private ShareLinkContent(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("title", builder.contentTitle);
        bundle.putString("description", builder.contentDescription);
        bundle.putParcelable("image_url", builder.imageUrl);
        bundle.putParcelable("content_url", builder.contentUrl);
        return bundle;
    }

    public static final class Builder {

        private String contentTitle;
        private String contentDescription;
        private Uri imageUrl;
        private Uri contentUrl;

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
