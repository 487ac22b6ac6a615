/*
 * Every lookup goes through getId, which asks Resources.getIdentifier for the name under the given
 * type in the context's own package. getStringByName then loads the text only when the id is not
 * 0.
 */
package calvator.paymentStuff.totoleJob;

import android.content.Context;

/**
 * Looks the module's resources up by name, so that the module needs no generated R class.
 * An unknown name gives the id 0.
 */
public class getIdStuff {

	public int getLayoutIdByName(Context context, String name) {
		return getId(context, name, "layout");
	}

	public int getIdByName(Context context, String name) {
		return getId(context, name, "id");
	}

	public int getDrawableIdByName(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public int getStringIdByName(Context context, String name) {
		return getId(context, name, "string");
	}

	/**
	 * The text of the string resource, or null when there is none by that name.
	 */
	public String getStringByName(Context context, String name) {
		int id = getStringIdByName(context, name);
		// For example, a name with no string resource gives id 0 and so null, instead of calling
		// getString with an invalid id.
		return id == 0 ? null : context.getString(id);
	}

	private int getId(Context context, String name, String type) {
		// getIdentifier searches by name on each call, which is slower than a compiled id, so a
		// caller that repeats a lookup can keep the id.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
