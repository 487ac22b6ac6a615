/*
 * Starts a CredentialLoginTask with exactly the first three arguments; with fewer than three, an
 * ArrayIndexOutOfBoundsException is thrown before any task runs.
 */
package an1.galrerio.auth;

import android.view.View;

public class CredentialLoginPresenter extends BasePresenter{
	
	public CredentialLoginPresenter(LoginHost callback,View view)
	{
		super(callback, view);
	}
	
	public void login(String...args)
	{
		CredentialLoginTask task = new CredentialLoginTask(this);
		task.execute(args[0],args[1],args[2]);
	}

}
