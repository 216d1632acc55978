package com.norbenex.sharebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbenex.pay.NorbeNexPay;
import com.norbenex.sharebike.domain.entry.BalanceResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.view.activity.BillListActivity;
import com.norbenex.sharebike.view.activity.CertificationActivity;
import com.norbenex.sharebike.view.activity.RechargeActivity;
import com.norbenex.sharebike.view.activity.RefundBalanceActivity;
import com.norbenex.sharebike.view.activity.RefundSubmitActivity;
import com.norbenex.sharebike.view.activity.WalletActivity;
import com.norbenex.sharebike.view.fragment.RealNameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.observers.TestSubscriber;
import unnamed.PaymentApi;
import unnamed.SecondaryDataSourceProvider;
import unnamed.UserManager;

/** The wallet, recharge, deposit, refunds and bills, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @After
    public void endProcess() {
        NorbeNexPay.setPaidForTest(false);
        AppRun.endProcess();
    }

    /** The drawer's wallet entry opens the wallet, which shows the server's balance and deposit. */
    @Test
    public void drawerOpensWalletWithBalanceAndDeposit() {
        StartTest.logIn("13900000401");
        AppRun.pay(false, 20f);
        AppRun.pay(true, 0f);
        AppRun.grantPermissions();
        AppRun.launch();
        AppRun.idle(1500);
        Activity main = AppRun.next();

        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_wallet, 0);
        AppRun.idle(300);
        WalletActivity wallet = (WalletActivity) AppRun.next();
        AppRun.waitFor(() -> text(wallet, R.id.total_balance_text).equals("20"));

        assertTrue(AppRun.visibleTexts(wallet).contains(wallet.getString(R.string.total_cash_label, "199")));
    }

    /** A paid recharge grows the balance on the server and in the wallet. */
    @Test
    public void paidRechargeGrowsBalance() {
        WalletActivity wallet = openWallet("13900000402");
        NorbeNexPay.setPaidForTest(true);

        RechargeActivity recharge = (RechargeActivity) click(wallet, R.id.recharge_btn);
        tap(recharge, R.id.alipay_view);
        tap(recharge, R.id.ok_btn);
        AppRun.waitFor(recharge::isFinishing);
        shadowOf(wallet).receiveResult(shadowOf(wallet).getNextStartedActivityForResult().intent,
                shadowOf(recharge).getResultCode(), shadowOf(recharge).getResultIntent());

        assertEquals("10", text(wallet, R.id.total_balance_text));
        assertEquals(10f, serverBalance().getBalance(), 0f);
    }

    /** A recharge left unpaid (the pay gate's default): the user sees the reason and the balance stays. */
    @Test
    public void unpaidRechargeShowsReasonAndKeepsBalance() {
        WalletActivity wallet = openWallet("13900000403");

        RechargeActivity recharge = (RechargeActivity) click(wallet, R.id.recharge_btn);
        tap(recharge, R.id.alipay_view);
        tap(recharge, R.id.ok_btn);
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Alipay is not available on this device.", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        assertEquals(0f, serverBalance().getBalance(), 0f);
    }

    /** With no deposit the wallet's deposit row leads to the deposit step; paying it moves on. */
    @Test
    public void payDepositFromWallet() {
        WalletActivity wallet = openWallet("13900000404");
        NorbeNexPay.setPaidForTest(true);

        CertificationActivity certification = (CertificationActivity) click(wallet, R.id.cash_view);
        tap(certification, R.id.alipay_view);
        tap(certification, R.id.ok_btn);
        AppRun.waitFor(() -> UserManager.getInstance().isCashed());
        AppRun.idle(100);   // the screen reloads to the next step

        assertTrue(certification.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof RealNameFragment);
        assertEquals(199f, serverBalance().getCash(), 0f);
    }

    /** Refunding the deposit from the wallet, then the submitted screen. */
    @Test
    public void refundDepositFromWallet() {
        StartTest.logIn("13900000405");
        AppRun.pay(true, 0f);
        WalletActivity wallet = openLoggedInWallet();

        tap(wallet, R.id.cash_view);
        ((DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("showRefundCashDialog"))
                .getDialog().findViewById(R.id.negative_btn).performClick();
        AppRun.waitFor(wallet::isFinishing);

        RefundSubmitActivity submit = (RefundSubmitActivity) AppRun.next();
        assertTrue(AppRun.visibleTexts(submit).contains(submit.getString(R.string.refund_cash_submit_title)));
        assertEquals(0f, serverBalance().getCash(), 0f);
    }

    /** The balance refund form, then the submitted screen. */
    @Test
    public void refundBalanceFormThenSubmitted() {
        StartTest.logIn("13900000406");
        AppRun.pay(false, 50f);
        WalletActivity wallet = openLoggedInWallet();

        RefundBalanceActivity form = (RefundBalanceActivity) click(wallet, R.id.refund_balance_text);
        tap(form, R.id.wechatpay_view);
        ((EditText) form.findViewById(R.id.refund_account_edit)).setText("wx-li");
        ((EditText) form.findViewById(R.id.refund_name_edit)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.refund_card_no_edit)).setText("6222000011112222");
        tap(form, R.id.ok_btn);
        AppRun.waitFor(form::isFinishing);

        RefundSubmitActivity submit = (RefundSubmitActivity) AppRun.next();
        assertTrue(AppRun.visibleTexts(submit).contains(submit.getString(R.string.refund_balance_submit_title)));
        assertEquals(0f, serverBalance().getBalance(), 0f);
    }

    /** The bill list loads on open; a pull down shows a new bill; a pull up at the end loads the next page. */
    @Test
    public void billListRefreshesAndLoadsMore() {
        StartTest.logIn("13900000407");
        for (int yuan = 1; yuan <= 25; yuan++) {
            AppRun.pay(false, yuan);
        }
        BillListActivity bills = (BillListActivity) click(openLoggedInWallet(), R.id.secondary_page_title_btn_right);
        RecyclerView list = bills.findViewById(R.id.swipe_target);
        SwipeToLoadLayout layout = bills.findViewById(R.id.swipe_loadLayout);
        AppRun.idle(300);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("25", firstAmount(list));

        AppRun.pay(false, 30f);
        drag(layout, 100, 500);
        AppRun.waitFor(() -> !layout.isRefreshing());
        assertEquals("30", firstAmount(list));

        list.scrollToPosition(19);
        AppRun.idle(100);
        drag(layout, 500, 100);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 26);
    }

    // ------------------------------------------------------------------ helpers

    private static WalletActivity openWallet(String phone) {
        StartTest.logIn(phone);
        return openLoggedInWallet();
    }

    private static WalletActivity openLoggedInWallet() {
        Intent intent = WalletActivity.createIntent(AppRun.app());
        WalletActivity wallet = (WalletActivity) AppRun.open(intent);
        AppRun.waitFor(() -> text(wallet, R.id.total_balance_text).length() > 0);
        return wallet;
    }

    /** A user's tap; the app's click debouncing lets the next tap through once the main thread ran. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRun.idle(100);
    }

    /** Taps a view and returns the screen it opened. */
    private static Activity click(Activity activity, int id) {
        tap(activity, id);
        return AppRun.next();
    }

    /** The amount on the list's first row, once the list has been laid out. */
    private static String firstAmount(RecyclerView list) {
        AppRun.idle(100);
        View row = list.getChildAt(0);
        return row == null ? "" : ((TextView) row.findViewById(R.id.bill_amount)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A swipe on the view from y0 to y1 (pixels), as a finger would. */
    private static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /** The balance and deposit the server holds for the logged-in user. */
    @SuppressWarnings("unchecked")
    private static BalanceResponse serverBalance() {
        TestSubscriber<Object> answer = new TestSubscriber<>();
        new PaymentApi(SecondaryDataSourceProvider.getInstance(), AppRun.app()).queryBalance(answer);
        AppRun.waitFor(() -> answer.getValueCount() + answer.getOnErrorEvents().size() > 0);
        answer.assertNoErrors();
        return ((RemoteResponse<BalanceResponse>) answer.getOnNextEvents().get(0)).getData();
    }
}
