/*
 * Parcelable gift entry whose parcel form is empty: writeToParcel writes nothing and the Parcel
 * constructor reads nothing. Every instance therefore rebuilds the same way through CREATOR, a
 * GiftModelCreator.
 */
package an1.mellevia.popwindow.newpart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift of the gift list, Parcelable so that it can be handed between screens. No code reads a
 * field of it, so it holds none.
 */
public class giftModel implements Parcelable {
    public static final Parcelable.Creator<giftModel> CREATOR = new GiftModelCreator();

    giftModel(Parcel source) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
