/*
 * Parcelable.Creator that rebuilds giftModel objects through giftModel's Parcel constructor and
 * makes typed arrays of the requested size.
 */
package an1.mellevia.popwindow.newpart;

import android.os.Parcel;
import android.os.Parcelable;

class GiftModelCreator implements Parcelable.Creator<giftModel> {
    @Override
    public giftModel createFromParcel(Parcel source) {
        return new giftModel(source);
    }

    @Override
    public giftModel[] newArray(int size) {
        return new giftModel[size];
    }
}
