/*
 * Stand-in for the Facebook SDK's SharePhoto: one picture to share.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {

    /**
     * Bitmap only; the SDK's SharePhoto can also take an image URL.
     */
    final Bitmap bitmap;

    private SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static final class Builder {

        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap);
        }
    }
}
