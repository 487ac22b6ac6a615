/*
 * Stand-in for the Facebook SDK's SharePhotoContent: pictures to share.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {

    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    @Override
    public Bundle toBundle() {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (SharePhoto photo : photos) {
            bitmaps.add(photo.bitmap);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("photos", bitmaps);
        return bundle;
    }

    public static final class Builder {

        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder setPhotos(List<SharePhoto> photos) {
            this.photos.clear();
            this.photos.addAll(photos);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos));
        }
    }
}
