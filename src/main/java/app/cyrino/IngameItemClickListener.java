package app.cyrino;

import android.view.View;
import android.widget.AdapterView;

import an1.itemlist.MycardListAdapter;

class IngameItemClickListener implements AdapterView.OnItemClickListener {
    final MycardIngame_mobile_DJ_Activity activity;
    private final MycardListAdapter adapter;

    IngameItemClickListener(MycardIngame_mobile_DJ_Activity activity, MycardListAdapter mycardListAdapter) {
        this.activity = activity;
        this.adapter = mycardListAdapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the tapped row, then notifies a change so the list redraws its rows for the new
        // selection and stays where it was scrolled.
        this.adapter.setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
    }
}
