/*
 * Process-wide navigator for the payment flow that opens the bind-card, password-pay, order and
 * result screens. Before a bind screen starts, it stores the bind request that screen reads in
 * PayDataStore under the request's id. The pay result methods report timing and outcome events
 * through RecordUtil and hand the result to PaymentState before opening PayResultActivity.
 * runAfterCheck goes through a password check whose BindCallback calls back into the bind-card
 * methods, and startOrderHome keeps a callback that clearCallback fires once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.paysdk.datamodel.BindFastRequest;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.ui.BindCardNoActivity;
import com.baidu.paysdk.ui.OrderHomeActivity;
import com.baidu.paysdk.ui.PayResultActivity;
import com.baidu.paysdk.ui.PwdPayActivity;
import com.baidu.paysdk.ui.SelectBindCardActivity;
import com.baidu.wallet.base.datamodel.CardData;
import com.baidu.wallet.core.BaseActivity;

public final class PayNavigator {

    private static PayNavigator instance;

    private ResultCallback resultCallback;

    private CallbackRegistry.DialogHolder dialog;

    public interface ResultCallback {
        public void onFinish();
    }

    private PayNavigator() {
    }

    /**
     * Created on the first call and reused afterwards, so the stored callback outlives the
     * activity that set it.
     */
    public static PayNavigator getInstance() {
        if (PayNavigator.instance == null) {
            PayNavigator.instance = new PayNavigator();
        }
        return PayNavigator.instance;
    }

    /**
     * Overloads are chosen by the argument's declared type. Callers passing a Context use this one
     * even for a BaseActivity, while a BaseActivity argument goes through a(intent) below.
     */
    private void startActivity(Context ctx, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ctx.startActivity(intent);
    }

    private void startActivity(BaseActivity ctx, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ctx.a(intent);
    }

    /**
     * type is passed to BindCallback, where 0 leads to startSelectBindCard and 1 to startBindCard
     * once the check succeeds.
     */
    public void runAfterCheck(int type, Context ctx, Intent intent) {
        BindManager.getInstance().requestPwdCheck(ctx, new BindCallback(this, type, ctx, intent));
    }

    /**
     * Does nothing unless both arguments are non-null. It reuses the pending bind request if one
     * is stored, sets its bind source to 2 and flags the screen as first in the bind flow.
     */
    public void startSelectBindCard(Context ctx, Intent intent) {
        if (ctx != null && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean("bind_is_first", true);
            BindFastRequest request = (BindFastRequest) PayDataStore.getInstance().get(
                    "key_bind_card_request");
            if (request == null) {
                request = new BindFastRequest();
            }
            request.mBindFrom = 2;
            PayDataStore.getInstance().put(request.getRequestId(), request);
            startActivity(ctx, bundle, SelectBindCardActivity.class);
            if (ctx instanceof BaseActivity) {
                ((BaseActivity) ctx).B();
            }
        }
    }

    /**
     * Unlike startSelectBindCard, a null intent still proceeds with an empty bundle. withSelect
     * sets the first-in-flow flag and also decides whether B() is called on the caller.
     */
    public void startBindCard(Context ctx, Intent intent, boolean withSelect) {
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("bind_is_first", withSelect);
        BindFastRequest request = (BindFastRequest) PayDataStore.getInstance().get(
                "key_bind_card_request");
        if (request == null) {
            request = new BindFastRequest();
        }
        request.mBindFrom = 0;
        PayDataStore.getInstance().put(request.getRequestId(), request);
        startActivity(ctx, bundle, BindCardNoActivity.class);
        if (withSelect && (ctx instanceof BaseActivity)) {
            ((BaseActivity) ctx).B();
        }
    }

    /**
     * Always builds a fresh request carrying the given card instead of reusing a stored one, and
     * starts the screen without extras.
     */
    public void startBindCardWithCard(Context ctx, CardData.BondCard card) {
        BindFastRequest request = new BindFastRequest();
        request.mBindFrom = 2;
        request.mBondCard = card;
        PayDataStore.getInstance().put(request.getRequestId(), request);
        ctx.startActivity(new Intent(ctx, BindCardNoActivity.class));
    }

    /**
     * A null intent gives an empty bundle; ctx must be non-null, because B() is called on it
     * afterwards.
     */
    public void startPwdPay(BaseActivity ctx, Intent intent) {
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        } else {
            bundle = new Bundle();
        }
        startActivity(ctx, bundle, PwdPayActivity.class);
        ctx.B();
    }

    /**
     * Reports the failure, then stores data marked as failed in PaymentState before opening the
     * result screen.
     */
    public void showPayFail(BaseActivity activity, PayResultActivity.PayResultContent data, int errorCode,
            Boolean isBindPay) {
        PayRequest request = (PayRequest) PayDataStore.getInstance().get("key_pay_request");
        String spNo = "";
        String orderNo = "";
        if (request != null) {
            spNo = request.mSpNO;
            orderNo = request.mOrderNo;
        }
        RecordUtil.recordStartEventWithLabel(activity, "timePay", spNo);
        ActivityNavigator.finishActivity(activity, 0);
        // A null isBindPay skips both statistics events. Otherwise the detail label joins the
        // code, spNo, orderNo and network; for example, 5001, S1, O2 and wifi give
        // 5001_S1_O2_wifi_ followed by the timestamp.
        if (isBindPay != null) {
            RecordUtil.recordEventValue(activity,
                    isBindPay.booleanValue() ? "bindPayFail" : "onekeyPayFail", errorCode);
            RecordUtil.recordEndEventLabel(activity,
                    isBindPay.booleanValue() ? "bindPayFailDetail" : "onekeyPayFailDetail",
                    RecordUtil.joinWithTimestamp("" + errorCode, spNo, orderNo,
                            RecordUtil.getNetworkType(activity)));
        }
        // data may be null, in which case null is stored as the result content.
        if (data != null) {
            data.isPaySuccess = false;
        }
        PaymentState.getInstance().setPayResultContent(data);
        activity.b(PayResultActivity.class);
    }

    /**
     * Same sequence as showPayFail but with data marked successful. The success event is always
     * recorded, labeled with spNo only.
     */
    public void showPaySuccess(BaseActivity activity, PayResultActivity.PayResultContent data, boolean isBindPay) {
        PayRequest request = (PayRequest) PayDataStore.getInstance().get("key_pay_request");
        String spNo = "";
        if (request != null) {
            spNo = request.mSpNO;
        }
        RecordUtil.recordStartEventWithLabel(activity, "timePay", spNo);
        LogUtil.logPaySuccess();
        ActivityNavigator.finishActivity(activity, 0);
        RecordUtil.recordEndEventLabel(activity, isBindPay ? "bindPaySuccess" : "onekeyPaySuccess",
                spNo);
        if (data != null) {
            data.isPaySuccess = true;
        }
        PaymentState.getInstance().setPayResultContent(data);
        activity.b(PayResultActivity.class);
    }

    /**
     * Ignored unless both arguments are non-null; the callback replaces any earlier one and is
     * fired later by clearCallback.
     */
    public void startOrderHome(BaseActivity activity, ResultCallback fallback) {
        if (activity != null && fallback != null) {
            this.resultCallback = fallback;
            Intent intent = new Intent(activity, OrderHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public void dismissDialog(String tag) {
        CallbackRegistry.getInstance().clear();
    }

    /**
     * Dismisses the registry's current dialog, if there is one, before clearing the registry, then
     * calls BaseActivity.y().
     */
    public void dismissAll() {
        CallbackRegistry.DialogHolder currentDialog = CallbackRegistry.getInstance().current();
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        CallbackRegistry.getInstance().clear();
        BaseActivity.y();
    }

    /**
     * Same as startSelectBindCard, except the bind source is 6 when PaymentState reports a mobile
     * password and 2 otherwise.
     */
    public void startSelectBindCardFromTask(Context context, Intent intent) {
        if (context != null && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean("bind_is_first", true);
            BindFastRequest request = (BindFastRequest) PayDataStore.getInstance().get(
                    "key_bind_card_request");
            if (request == null) {
                request = new BindFastRequest();
            }
            if (PaymentState.getInstance().hasMobilePwd()) {
                request.mBindFrom = 6;
            } else {
                request.mBindFrom = 2;
            }
            PayDataStore.getInstance().put(request.getRequestId(), request);
            startActivity(context, bundle, SelectBindCardActivity.class);
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).B();
            }
        }
    }

    public void release() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = null;
        BaseActivity.y();
    }

    /**
     * onFinish runs at most once per stored callback, because the field is cleared right after it
     * runs.
     */
    public void clearCallback() {
        if (resultCallback != null) {
            resultCallback.onFinish();
            resultCallback = null;
        }
    }
}
