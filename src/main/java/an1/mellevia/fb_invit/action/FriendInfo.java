/*
 * Plain holder for one friend's display name, picture URL and id; FriendsAdapter reads the name
 * and URL to fill a row and the id to decide the checkbox.
 */
package an1.mellevia.fb_invit.action;

public class FriendInfo {
	private String name;
	private String imageUrl;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
