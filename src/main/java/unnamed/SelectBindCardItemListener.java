/*
 * List handler for the card rows. The parameter named index is the clicked row's adapter position,
 * and the one named position carries the row id. The index is stored before the adapter redraws
 * and before getSelectedCard is read.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.paysdk.ui.SelectBindCardActivity;

public class SelectBindCardItemListener implements AdapterView.OnItemClickListener {
    final SelectBindCardActivity activity;

    public SelectBindCardItemListener(SelectBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long position) {
        SelectBindCardActivity.setSelectedIndex(this.activity, index);
        SelectBindCardActivity.getCardAdapter(this.activity).notifyDataSetChanged();
        SelectBindCardActivity.onCardSelected(this.activity, SelectBindCardActivity.getSelectedCard(this.activity));
    }
}
