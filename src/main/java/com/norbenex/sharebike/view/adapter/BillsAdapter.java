/*
 * Feeds a RecyclerView with bill rows. setBills swaps in a list and asks for a full rebind,
 * onCreateViewHolder inflates row_bill, and onBindViewHolder passes the bill at each position to
 * BillViewHolder.bind. bind fills the title, amount, date and description, and colors the type
 * marker. The list starts empty, so nothing shows until setBills is called. getLastBillId reads
 * the id of the final entry in whatever list is current.
 */
package com.norbenex.sharebike.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.BillInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.ColorUtils;

public class BillsAdapter extends RecyclerView.Adapter<BillsAdapter.BillViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Kept by reference, not copied. getItemCount and getLastBillId both tolerate null.
     */
    private List<BillInfo> bills;

    public BillsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        bills = Collections.emptyList();
    }

    /**
     * Returns null when there are no bills, or else the id of the last element. For example, with
     * three bills it reads index 2.
     */
    public String getLastBillId() {
        return (bills == null || bills.isEmpty()) ? null
                : bills.get(bills.size() - 1).getId();
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_bill, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        holder.bind(bills.get(position));
    }

    @Override
    public int getItemCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list order changes.
        return position;
    }

    /**
     * The argument must really be a List at runtime, or the cast throws ClassCastException.
     * Passing null empties the view, because getItemCount then returns 0.
     */
    public void setBills(Collection<BillInfo> bills) {
        this.bills = (List<BillInfo>) bills;
        notifyDataSetChanged();
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bill_type_image)
        ImageView mBillType;
        @BindView(R.id.bill_title)
        TextView mBillTitle;
        @BindView(R.id.bill_amount)
        TextView mBillAmount;
        @BindView(R.id.bill_date)
        TextView mBillDate;
        @BindView(R.id.bill_desc)
        TextView mBillDesc;

        public BillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view is set on each call, so a recycled row never keeps text or color from an
         * earlier bill.
         */
        public void bind(BillInfo bill) {
            mBillTitle.setText(bill.getBillTitle());
            // The money value is turned into text by ColorUtils.formatNumber with the pattern
            // "###.##" before display.
            mBillAmount.setText(ColorUtils.formatNumber(bill.getMoney(), "###.##"));
            mBillDate.setText(bill.getBillDate());
            mBillDesc.setText(bill.getBillDesc());
            // A bill type of exactly 4 gets the green circle. Every other value, including
            // unexpected ones, gets the red circle.
            if (bill.getBillType() == 4) {
                mBillType.setImageResource(R.drawable.shape_circle_green);
            } else {
                mBillType.setImageResource(R.drawable.shape_circle_red);
            }
        }
    }
}
