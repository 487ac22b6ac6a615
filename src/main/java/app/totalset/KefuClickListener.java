/*
 * Click handler for buttontokf that starts KefuActivity from the context saved on the owning view,
 * which initClick stores before it attaches this listener.
 */
package app.totalset;

import an1.mellevia.popwindow.kefuservice.KefuActivity;

import android.content.Intent;
import android.view.View;

class KefuClickListener implements View.OnClickListener {
	final buttontokf owner;

	KefuClickListener(buttontokf owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, KefuActivity.class);
		owner.context.startActivity(intent);
	}
}
