/*
 * Forwards a click on a server row's text to the holder's callback as status 1000, passing the
 * row's tag.
 */
package app.checkService;

import android.view.View;

class ServerItemClickListener  implements View.OnClickListener {
	final ServerItemHolder owner;

	ServerItemClickListener(ServerItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View itemRoot) {
		owner.getCallback().onResult(1000, (String) itemRoot.getTag(), itemRoot);
	}
}
