/*
 * Parcelable creator for the in-game model: createFromParcel passes the parcel to the model's
 * Parcel constructor, and newArray returns a null-filled array of the given size.
 */
package an1.payfor_mycard_model;

import android.os.Parcel;
import android.os.Parcelable;

class IngameParcelableCreator implements Parcelable.Creator<MycardIngame_mobile_DJ_model> {
    IngameParcelableCreator() {
    }

    public MycardIngame_mobile_DJ_model createFromParcel(Parcel source) {
        return new MycardIngame_mobile_DJ_model(source);
    }

    public MycardIngame_mobile_DJ_model[] newArray(int size) {
        return new MycardIngame_mobile_DJ_model[size];
    }
}
