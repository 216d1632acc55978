/*
 * Builds a fixed list of six Customer entries, each with an icon resource, a title string and an
 * alias, and shows it in the view.
 */
package com.norbenex.sharebike.presenter;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.Customer;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.BasePresenter;
import unnamed.CustomerContract;

public class CustomerPresenter extends BasePresenter<CustomerContract.CustomerView> {

    public void loadCustomers() {
        Collection<Customer> customers = buildCustomers();
        getView().showCustomers(customers);
    }

    /**
     * Entries go into an ArrayList, so list order follows the blocks below, from the repair entry
     * first to the agreement entry last.
     */
    private Collection<Customer> buildCustomers() {
        Collection<Customer> customers = new ArrayList<>();
        // One variable is reused, but each block assigns a new Customer, so no two entries share
        // an object.
        Customer customer = null;

        customer = new Customer();
        customer.setrId(R.mipmap.icon_complaint);
        // getString2 goes through getView(), so this must run while a view is attached.
        customer.setTitle(getView().getString2(R.string.customer_repair));
        // If this alias is passed to CustomerDetailPresenter.loadArray, an array resource with
        // exactly this name must exist.
        customer.setAlias("customer_repair");
        customers.add(customer);

        customer = new Customer();
        customer.setrId(R.mipmap.icon_lock);
        customer.setTitle(getView().getString2(R.string.customer_lock));
        customer.setAlias("customer_lock");
        customers.add(customer);

        customer = new Customer();
        customer.setrId(R.mipmap.icon_wallet);
        customer.setTitle(getView().getString2(R.string.customer_cash));
        customer.setAlias("customer_cash");
        customers.add(customer);

        customer = new Customer();
        customer.setrId(R.mipmap.icon_register);
        customer.setTitle(getView().getString2(R.string.customer_register));
        customer.setAlias("customer_register");
        customers.add(customer);

        customer = new Customer();
        customer.setrId(R.mipmap.icon_contact);
        customer.setTitle(getView().getString2(R.string.customer_contact));
        customer.setAlias("customer_contact");
        customers.add(customer);

        customer = new Customer();
        customer.setrId(R.mipmap.icon_agreement);
        customer.setTitle(getView().getString2(R.string.customer_agreement));
        customer.setAlias("customer_agreement");
        customers.add(customer);

        return customers;
    }
}
