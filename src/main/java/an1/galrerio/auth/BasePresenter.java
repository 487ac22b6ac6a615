/*
 * Shared base for the presenters: it holds the host, the Context taken from the host once at
 * construction, the view that tasks show and hide while loading, and the fixed tempId key used
 * with UserInfo.
 */
package an1.galrerio.auth;

import android.content.Context;
import android.view.View;

public abstract class BasePresenter {

	protected LoginHost callback = null;
	protected Context context = null;
	protected View view = null;
	protected String tempId = "mytempid";

	public BasePresenter(LoginHost callback, View view) {
		this.callback = callback;
		this.context = callback.getContext();
		this.view = view;
	}

}
