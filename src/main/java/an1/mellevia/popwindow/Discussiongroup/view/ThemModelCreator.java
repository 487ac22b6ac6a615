/*
 * Parcelable creator for ThemModel: the untyped createFromParcel and newArray only forward to
 * createModel, which calls the Parcel constructor, and to newModelArray, which allocates an
 * all-null array.
 */
package an1.mellevia.popwindow.Discussiongroup.view;

import android.os.Parcel;
import android.os.Parcelable;

class ThemModelCreator implements Parcelable.Creator
{
    public ThemModelCreator ()
    {
    }

    public ThemModel createModel (Parcel parcel)
    {
        return new ThemModel (parcel);
    }

    public ThemModel[] newModelArray (int size)
    {
        return new ThemModel[size];
    }

    public Object createFromParcel (Parcel parcel)
    {
        return createModel(parcel);
    }

    public Object[] newArray (int size)
    {
        return newModelArray(size);
    }
}
