/*
 * Parcelable creator for ThemModel_Chirld: createFromParcel rebuilds one object through its Parcel
 * constructor, and newArray returns an array of the requested size with every slot null.
 */
package an1.mellevia.popwindow.Discussiongroup.view;

import android.os.Parcel;
import android.os.Parcelable;

class ThemModelChildCreator implements Parcelable.Creator {
	public ThemModelChildCreator() {
	}

	public ThemModel_Chirld createChildModel(Parcel parcel) {
		return new ThemModel_Chirld(parcel);
	}

	public ThemModel_Chirld[] newChildModelArray(int size) {
		return new ThemModel_Chirld[size];
	}

	public Object createFromParcel(Parcel parcel) {
		return createChildModel(parcel);
	}

	public Object[] newArray(int size) {
		return newChildModelArray(size);
	}

}
