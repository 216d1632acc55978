/*
 * Click handler for one row of SignChannelListActivity's channel list. It configures a
 * SignPresenter from the activity's bind request and the chosen channel, then runs it. The bind
 * request's mBindFrom value drives each choice: what goes to setCardInfo, whether verification is
 * switched off, and which service type is sent. The presenter is created through ComponentFactory
 * on the first click and cached on the activity, so later clicks reuse the same object.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.datamodel.SignBank;
import com.baidu.paysdk.ui.SignChannelListActivity;

public class SignChannelItemListener implements View.OnClickListener {
    final SignChannelListActivity.ChannelAdapter owner;
    /**
     * Position of this row, fixed when the listener is created.
     */
    final int index;

    public SignChannelItemListener(SignChannelListActivity.ChannelAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The list may have changed since the row was bound. With 3 channels, an index of 3 is
        // ignored and no progress dialog appears.
        if (this.index < SignChannelListActivity.ChannelAdapter.getChannelList(this.owner).size()) {
            // A progress dialog with the "ebpay_safe_handle" text is shown before the presenter
            // runs.
            ActivityNavigator.showDialog(this.owner.activity, -2, ResourceUtil.getString(this.owner.activity.getActivity(), "ebpay_safe_handle"));
            if (SignChannelListActivity.getSignPresenter(this.owner.activity) == null) {
                SignChannelListActivity.setSignPresenter(this.owner.activity, (SignPresenter) ComponentFactory.getInstance().create(this.owner.activity.getActivity(), 4, "SignChannelListActivity"));
            }
            // The activity is set as the response target on every click, including for a reused
            // presenter.
            SignChannelListActivity.getSignPresenter(this.owner.activity).setResponseCallback(this.owner.activity);
            // The card data sent depends on the flow that started the binding
            if (SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 3 && SignChannelListActivity.getBindRequest(this.owner.activity).mBondCard != null) {
                // With mBindFrom 3 and a bonded card, setCardInfo gets the bank card plus the
                // bonded account number. With mBindFrom 3 and no bonded card, the code falls to
                // the last else and passes the bank card with an empty account.
                SignChannelListActivity.getSignPresenter(this.owner.activity).setCardInfo(SignChannelListActivity.getBindRequest(this.owner.activity).getmBankCard(), SignChannelListActivity.getBindRequest(this.owner.activity).mBondCard.account_no);
            } else if (SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 2 || SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 5) {
                // For 2 or 5 with a mobile password, the bank card moves to the second argument
                // and the first stays empty. With neither a password nor a bonded card,
                // setCardInfo is not called on this click.
                if (PaymentState.getInstance().hasMobilePwd()) {
                    SignChannelListActivity.getSignPresenter(this.owner.activity).setCardInfo("", SignChannelListActivity.getBindRequest(this.owner.activity).getmBankCard());
                } else if (SignChannelListActivity.getBindRequest(this.owner.activity).mBondCard != null) {
                    SignChannelListActivity.getSignPresenter(this.owner.activity).setCardInfo(SignChannelListActivity.getBindRequest(this.owner.activity).getmBankCard(), SignChannelListActivity.getBindRequest(this.owner.activity).mBondCard.account_no);
                }
            } else {
                // Covers 0, 1 and any other value: the bank card is sent with an empty account.
                SignChannelListActivity.getSignPresenter(this.owner.activity).setCardInfo(SignChannelListActivity.getBindRequest(this.owner.activity).getmBankCard(), "");
            }
            // 3 is the value BindManager.requestBindCard sets, so that flow skips verification.
            if (SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 3) {
                SignChannelListActivity.getSignPresenter(this.owner.activity).needVerify = false;
            }
            // The chosen channel's bank_code becomes the sub bank code, read after the bounds
            // check has passed.
            SignChannelListActivity.getBindRequest(this.owner.activity).setSubBankCode(SignChannelListActivity.ChannelAdapter.getChannelList(this.owner).get(this.index).bank_code);
            if (SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 0 || SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 2) {
                // Both 0 and 2 read the easypay service from PaymentState's direct pay content, so
                // that content has to be loaded for these flows.
                SignChannelListActivity.getSignPresenter(this.owner.activity).setServiceType(PaymentState.getInstance().getDirectPayContent().pay.easypay.getService());
            }
            if (SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 1) {
                SignChannelListActivity.getSignPresenter(this.owner.activity).setServiceType("bind_card");
            }
            // Values outside 0, 1, 2, 3 and 5 get no service type from this listener.
            if (SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 5) {
                SignChannelListActivity.getSignPresenter(this.owner.activity).setServiceType("repair_card_info");
            }
            if (SignChannelListActivity.getBindRequest(this.owner.activity).getmBindFrom() == 3) {
                SignChannelListActivity.getSignPresenter(this.owner.activity).needVerify = false;
                SignChannelListActivity.getSignPresenter(this.owner.activity).setServiceType("find_password");
            }
            // Runs only after card info, sub bank code and service type have been set for this
            // click.
            SignChannelListActivity.getSignPresenter(this.owner.activity).execute();
        }
    }
}
