package com.norbenex.sharebike.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

/**
 * Offers a single-choice list of repair type labels, with the same selection mechanism as the
 * recharge amount list. It reuses the row_charge_amount layout and its amount text view. Tapping a
 * row stores its index in selectedIndex and rebinds all rows. getSelectedType returns the label at
 * that index, or an empty string while no array has been set.
 */
public class RepairTypeAdapter extends RecyclerView.Adapter<RepairTypeAdapter.RepairViewHolder> {
    private final LayoutInflater inflater;
    private String[] types;

    /**
     * Starts at 0, so the first type counts as selected before any tap. setTypes leaves it
     * unchanged.
     */
    private int selectedIndex;

    public RepairTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setTypes(String[] types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public String getSelectedType() {
        // Example: with types {"A", "B"}, after a tap on the second row this returns "B". With
        // types still null it returns "" instead of throwing.
        return types == null ? "" : types[selectedIndex];
    }

    @Override
    public RepairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_charge_amount, parent, false);
        return new RepairViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepairViewHolder holder, int position) {
        holder.setText(types[position]);
        // The row's position is saved as its tag so the shared-style click handler can read which
        // row was tapped.
        holder.itemView.setTag(position);

        // Both branches set the background and the text color, so recycled rows never keep a stale
        // highlight.
        if (position == selectedIndex) {
            holder.itemView.setBackgroundResource(R.drawable.button_enable_bg);
            holder.setSelected(true);
        } else {
            holder.setSelected(false);
            holder.itemView.setBackgroundResource(R.drawable.button_recharge_disable_bg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int) v.getTag();
                // A tap on the selected row does nothing. Any other tap moves the selection and
                // triggers a full rebind.
                if (position != selectedIndex) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.length;
    }

    static class RepairViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount)
        TextView mAmount;
        @BindColor(R.color.color_white)
        int color_white;
        @BindColor(R.color.color_333333)
        int color_333333;

        public RepairViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The type label is shown as it is, without the label format that the recharge row
         * applies.
         */
        public void setText(String amount) {
            mAmount.setText(amount);
        }

        public void setSelected(boolean selected) {
            if (selected) {
                mAmount.setTextColor(color_white);
            } else {
                mAmount.setTextColor(color_333333);
            }
        }
    }
}
