/*
 * Shows an array of description strings, one per row. details stays null until setDetails is
 * called. getItemCount reports 0 until then, so onBindViewHolder is never asked to index into a
 * null array. Each bind passes details[position] to the holder's text view.
 */
package com.norbenex.sharebike.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

public class CustomerDetailAdapter extends RecyclerView.Adapter<CustomerDetailAdapter.CustomerDetailViewHolder> {
    private final LayoutInflater inflater;
    /**
     * The caller's array is stored as it is. Later changes to it show only after another
     * setDetails or notify call.
     */
    private String[] details;

    public CustomerDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CustomerDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_customer_detail, parent, false);
        return new CustomerDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerDetailViewHolder holder, int position) {
        holder.setDescription(details[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.length;
    }

    /**
     * Passing null clears the list. The full notifyDataSetChanged rebinds every visible row.
     */
    public void setDetails(String[] details) {
        this.details = details;
        notifyDataSetChanged();
    }

    static class CustomerDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.desc_text)
        TextView mDescText;

        public CustomerDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setDescription(String description) {
            mDescText.setText(description);
        }
    }
}
