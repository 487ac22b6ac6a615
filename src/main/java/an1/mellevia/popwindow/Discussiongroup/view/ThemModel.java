package an1.mellevia.popwindow.Discussiongroup.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One topic of the discussion board: a post with an id and a title.
 */
public class ThemModel extends ThemModel_Chirld {
	public static final Parcelable.Creator CREATOR = new ThemModelCreator();

	private int id;
	private String title;

	public ThemModel() {
	}

	ThemModel(Parcel parcel) {
		super(parcel);
		id = parcel.readInt();
		title = parcel.readString();
	}

	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeInt(id);
		parcel.writeString(title);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/** the title */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
