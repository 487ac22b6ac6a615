/*
 * Creator for MelleviaAutoScrollTextView.SavedState. createFromParcel passes the parcel to
 * SavedState's Parcel constructor, which has to read in the order SavedState writes. newArray
 * returns an array of the given size filled with nulls.
 */
package app.evlelin.use;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MelleviaAutoScrollTextView.SavedState instances from a Parcel, as the Parcelable
 * contract requires.
 */
class SavedStateCreator implements Parcelable.Creator<MelleviaAutoScrollTextView.SavedState> {
    @Override
    public MelleviaAutoScrollTextView.SavedState createFromParcel(Parcel source) {
        return new MelleviaAutoScrollTextView.SavedState(source);
    }

    @Override
    public MelleviaAutoScrollTextView.SavedState[] newArray(int size) {
        return new MelleviaAutoScrollTextView.SavedState[size];
    }
}
