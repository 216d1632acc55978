package com.norbenex.sharebike.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

/**
 * Shows a single-choice list of recharge amounts held as strings. selectedIndex starts at 0, so
 * the first row is highlighted before any tap. Tapping another row stores its index and rebinds
 * every row, so only one row shows the enabled background and white text. getSelectedAmount parses
 * the string at selectedIndex as a float.
 */
public class RechargeAmountAdapter extends RecyclerView.Adapter<RechargeAmountAdapter.AmountViewHolder> {

    private final LayoutInflater inflater;

    private String[] amounts;

    /**
     * Must stay below amounts.length for getSelectedAmount and for highlighting to work.
     * setAmounts does not change it.
     */
    private int selectedIndex;

    public RechargeAmountAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setAmounts(String[] amounts) {
        this.amounts = amounts;
        notifyDataSetChanged();
    }


    /**
     * Example: with amounts {"10", "20", "50"} and the third row tapped, this returns 50.0f. A
     * non-numeric entry makes Float.valueOf throw NumberFormatException.
     */
    public float getSelectedAmount() {
        return Float.valueOf(amounts[selectedIndex]);
    }

    @Override
    public AmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_charge_amount, parent, false);
        return new AmountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AmountViewHolder holder, int position) {
        holder.setAmount(amounts[position]);
        // The position is stored on the row view so the click handler, which receives only the
        // view, can tell which row was tapped.
        holder.itemView.setTag(position);

        // Both branches set the background and the text color, so a recycled row does not keep the
        // highlight of the row it used to show.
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
                // Tapping the row that is already selected does nothing. Otherwise, tapping row 2
                // while row 0 is selected sets selectedIndex to 2, and the full rebind repaints
                // both rows.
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
        return amounts == null ? 0 : amounts.length;
    }

    static class AmountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount)
        TextView mAmount;
        @BindString(R.string.recharge_amount_label)
        String rechargeAmountLabel;
        @BindColor(R.color.color_white)
        int color_white;
        @BindColor(R.color.color_333333)
        int color_333333;

        public AmountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setAmount(String amount) {
            // rechargeAmountLabel is used as a format string, and the amount string is substituted
            // into it.
            mAmount.setText(String.format(rechargeAmountLabel, amount));
        }

        /**
         * Only the text color changes here. The caller sets the matching background.
         */
        public void setSelected(boolean selected){
            if (selected) {
                mAmount.setTextColor(color_white

                );
            } else {
                mAmount.setTextColor(color_333333);
            }
        }
    }
}
