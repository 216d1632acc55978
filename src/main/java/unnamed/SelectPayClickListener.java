/*
 * Pay button handler. Users with a mobile password start paying through startPay(1). Others are
 * sent to card binding with the activity's launch intent and true.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.SelectPayActivity;

public class SelectPayClickListener implements View.OnClickListener {
    final SelectPayActivity activity;

    public SelectPayClickListener(SelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PaymentState.getInstance().hasMobilePwd()) {
            this.activity.startPay(1);
        } else {
            PayNavigator.getInstance().startBindCard(this.activity.getActivity(), this.activity.getActivity().getIntent(), true);
        }
    }
}
