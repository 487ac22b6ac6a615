package app.cyrino;

import android.view.View;
import android.widget.AdapterView;

import an1.itemlist.DetailListAdapter;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final MycardMember_mobile_DJ_Activity activity;
    private final DetailListAdapter adapter;

    MemberItemClickListener(MycardMember_mobile_DJ_Activity activity, DetailListAdapter detailListAdapter) {
        this.activity = activity;
        this.adapter = detailListAdapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the tapped row, then notifies a change so the list redraws its rows for the new
        // selection and stays where it was scrolled.
        this.adapter.setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
    }
}
