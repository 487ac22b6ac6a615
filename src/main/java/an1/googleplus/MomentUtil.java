package an1.googleplus;

/**
 * The app-activity types that the Google+ sign-in asks leave to write.
 */
public class MomentUtil {
	public static final String[] ACTIONS = { "http://schemas.google.com/AddActivity" };
}
