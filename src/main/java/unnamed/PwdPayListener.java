/*
 * Card listener for the password payment screen. Selecting a card stores the card and price, then
 * refreshes the shown price. It then sends the pay request, or shows dialog 15 when the card at
 * selectedIndex is incomplete. Bind-card requests drop the stored password and start bind-card,
 * after a mobile-password check when one exists.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.ui.PwdPayActivity;

// 支付Activity监听器
public class PwdPayListener implements PwdPayActivity.CardListener {
    final PwdPayActivity activity;
    
    public PwdPayListener(PwdPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCardSelected(PwdPayActivity.CardItem card, PayRequest.PayPrice price) {
        // A null card or price returns before any state changes.
        if (card == null || price == null) {
            return;
        }
        PwdPayActivity.setSelectedCard(activity, card);
        PwdPayActivity.setPayPrice(activity, price);
        PwdPayActivity.refreshPriceDisplay(activity);

        // selectedIndex -1, or a complete card at that index, leads to paying; otherwise the card
        // at selectedIndex replaces the one just stored before dialog 15.
        if (PwdPayActivity.getPayState(activity).selectedIndex == -1
                || PwdPayActivity.getCardList(activity)[PwdPayActivity.getPayState(activity).selectedIndex].isCompled()) {
            ActivityNavigator.navigateTo(activity, 33);
            PwdPayActivity.resetCardState(activity);
            if (PwdPayActivity.getPayState(activity).selectedIndex == -1) {
                PwdPayActivity.getMaskView(activity).setVisibility(View.VISIBLE);
                PwdPayActivity.sendPayRequest(activity);
            } else {
                PwdPayActivity.getMaskView(activity).setVisibility(View.VISIBLE);
                // For a real index, that list card becomes mBondCard in the bind-card params
                // before the request goes out.
                PwdPayActivity.getBindCardParams(activity).mBondCard = PwdPayActivity
                        .getCardList(activity)[PwdPayActivity.getPayState(activity).selectedIndex];
                PwdPayActivity.sendPayRequest(activity);
            }
        } else {
            PwdPayActivity.setSelectedCard(activity, PwdPayActivity.getCardList(activity)[PwdPayActivity.getPayState(activity).selectedIndex]);
            ActivityNavigator.showDialog(activity, 15, "");
        }
    }

    @Override
    public void onPwdCheckRequested(boolean enableFlag, boolean checkFlag, int resultCode,
            PwdPayActivity.PriceCallback callback) {
        PwdPayActivity.showPwdCheck(activity, enableFlag, checkFlag, resultCode, callback);
    }
    
    @Override
    public void onBindCardRequested(PwdPayActivity.CardItem card, PayRequest.PayPrice price) {
        PwdPayActivity.setSelectedCard(activity, card);
        // Any earlier password is dropped before the bind flow starts.
        PwdPayActivity.getPayState(activity).password = null;
        PwdPayActivity.setPayPrice(activity, price);
        PwdPayActivity.refreshPriceDisplay(activity);
        
        // With a mobile password, bind-card waits for PwdPayCardCallback to succeed; without one
        // it starts at once with the same arguments.
        if (PaymentState.getInstance().hasMobilePwd()) {
            BindManager.getInstance().requestPwdCheck(PwdPayActivity.getPayContext(activity), new PwdPayCardCallback(this));
        } else {
            PayNavigator.getInstance().startBindCard(PwdPayActivity.getPayContext(activity),
                    activity.getIntent(), false);
        }
    }
}
