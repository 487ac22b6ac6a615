package an1.mellevia.popwindow.Discussiongroup.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One topic of the discussion board.
 */
public class ThemModel implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ThemModelCreator();

	private int id;
	private String gameRoleName;
	private String title;
	private String content;
	private String time;

	public ThemModel() {
	}

	ThemModel(Parcel parcel) {
		id = parcel.readInt();
		gameRoleName = parcel.readString();
		title = parcel.readString();
		content = parcel.readString();
		time = parcel.readString();
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeString(gameRoleName);
		parcel.writeString(title);
		parcel.writeString(content);
		parcel.writeString(time);
	}

	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}

	/** the time it was posted */
	public String a() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/** the body */
	public String b() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** the title */
	public String e() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
