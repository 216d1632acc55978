/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the screen choosing a bound card. The wallet server is not here, so no bound card is
 * listed.
 */
package com.baidu.paysdk.ui;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.baidu.paysdk.datamodel.BindFastRequest;
import com.baidu.wallet.base.datamodel.CardData;

import java.util.ArrayList;
import java.util.List;

import unnamed.PayDataStore;

public class SelectBindCardActivity extends PayBaseActivity {

    private final List<CardData.BondCard> cards = new ArrayList<>();

    private int selectedIndex = -1;

    private BaseAdapter cardAdapter;

    public void startPageForResult(Class<?> screen, int requestCode) {
        startActivityForResult(new Intent(this, screen), requestCode);
    }

    public static void setSelectedIndex(SelectBindCardActivity activity, int index) {
        activity.selectedIndex = index;
    }

    public static BaseAdapter getCardAdapter(SelectBindCardActivity activity) {
        if (activity.cardAdapter == null) {
            activity.cardAdapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_list_item_single_choice, activity.cards);
        }
        return activity.cardAdapter;
    }

    public static CardData.BondCard getSelectedCard(SelectBindCardActivity activity) {
        int index = activity.selectedIndex;
        return index >= 0 && index < activity.cards.size() ? activity.cards.get(index) : null;
    }

    /** Binds a card not yet bound: the card-number screen opens. */
    public static void addNewCard(SelectBindCardActivity activity) {
        activity.startActivity(new Intent(activity, BindCardNoActivity.class));
    }

    /** The chosen card goes into the binding request; its details are filled in next. */
    public static void onCardSelected(SelectBindCardActivity activity, CardData.BondCard card) {
        Object stored = PayDataStore.getInstance().get("key_bind_card_request");
        BindFastRequest request = stored instanceof BindFastRequest
                ? (BindFastRequest) stored : new BindFastRequest();
        request.mBondCard = card;
        PayDataStore.getInstance().put(request.getRequestId(), request);
        activity.startActivity(new Intent(activity, BindCardNoActivity.class));
    }
}
