package an1.mellevia.popwindow.Discussiongroup.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reply to a topic of the discussion board; a topic (ThemModel) adds its id and title.
 */
public class ThemModel_Chirld implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ThemModelChildCreator();

	private String gameRoleName;
	private String content;
	private String time;

	public ThemModel_Chirld() {
	}

	ThemModel_Chirld(Parcel parcel) {
		gameRoleName = parcel.readString();
		content = parcel.readString();
		time = parcel.readString();
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(gameRoleName);
		parcel.writeString(content);
		parcel.writeString(time);
	}

	public int describeContents() {
		return 0;
	}

	/** the time it was posted */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/** the body */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}
}
