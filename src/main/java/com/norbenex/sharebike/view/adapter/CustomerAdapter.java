/*
 * Lists customer entries as rows with a title and an icon, and reports taps through an optional
 * CustomerClickListener. setCustomers replaces the list and triggers a full rebind.
 * onBindViewHolder then attaches a click handler tied to that position's customer before filling
 * the row. The listener can be set before or after rows are bound, because the handler reads the
 * field only when a tap happens.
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
import com.norbenex.sharebike.metadata.Customer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {
    private final LayoutInflater inflater;
    private List<Customer> customers;
    /**
     * Null until setOnItemClickListener is called. Taps are ignored while it is null.
     */
    private CustomerClickListener clickListener;

    public CustomerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        customers = Collections.emptyList();
    }

    /**
     * The argument must be a List at runtime because of the cast, and it is kept by reference.
     * Null leaves the adapter with 0 items.
     */
    public void setCustomers(Collection<Customer> customers) {
        this.customers = (List<Customer>) customers;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CustomerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_customer, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        final Customer customer = customers.get(position);
        // A new handler is set on every bind, so a recycled row reports the customer it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCustomerClick(customer);
                }
            }
        });
        holder.bind(customer);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it does not follow a customer if the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return customers == null ? 0 : customers.size();
    }

    /**
     * Receives the Customer object that was captured when the tapped row was bound.
     */
    public interface CustomerClickListener {
        void onCustomerClick(Customer customer);

    }

    static class CustomerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.image)
        ImageView mImage;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Customer customer) {
            mTitle.setText(customer.getTitle());
            // getrId must return a drawable resource id, because it is passed straight to
            // setImageResource.
            mImage.setImageResource(customer.getrId());
        }
    }
}
