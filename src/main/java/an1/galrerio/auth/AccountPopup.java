package an1.galrerio.auth;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The saved-accounts list of the login screen, shown inside its list root. Picking an account
 * fills the account and password fields and hides the list. The setters may run on a worker
 * thread, so only show, refresh, bind and the pick touch views.
 */
public class AccountPopup implements AdapterView.OnItemClickListener {
	private final Activity activity;
	// account -> password, as AccountHelper.newran reads them
	private HashMap accounts = new HashMap();
	private String[] savedCredentials = new String[2];
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter = null;
	private View listRoot = null;
	private EditText userEdit = null;
	private EditText passwordEdit = null;

	public AccountPopup(Activity activity) {
		this.activity = activity;
	}

	public void setAccounts(HashMap<String, Long> accounts) {
		this.accounts = accounts;
	}

	// {account, password} remembered at the last login, or nulls
	public void setSavedCredentials(String[] credentials) {
		this.savedCredentials = credentials;
	}

	// puts the remembered account into the fields
	public void show() {
		if (userEdit != null && savedCredentials[0] != null) {
			userEdit.setText(savedCredentials[0]);
			passwordEdit.setText(savedCredentials[1]);
		}
	}

	public void refresh() {
		names.clear();
		names.addAll(accounts.keySet());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void bind(View listRoot, EditText userEdit, EditText passwordEdit) {
		this.listRoot = listRoot;
		this.userEdit = userEdit;
		this.passwordEdit = passwordEdit;
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names);
		ListView listView = new ListView(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		((ViewGroup) listRoot).addView(listView);
		show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = names.get(position);
		userEdit.setText(name);
		passwordEdit.setText(String.valueOf(accounts.get(name)));
		listRoot.setVisibility(View.INVISIBLE);
	}
}
