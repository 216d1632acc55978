/*
 * Summary screen shown after a ride ends. It reads a TripInfo and a wallet balance from the
 * launching intent and shows the ride cost, the duration, parking points or a penalty, and the
 * balance or arrears. StopCyclingActivity_ViewBinding fills the view fields and routes the detail
 * and wallet taps to the handlers at the end. initData reads the extras and fills every view once;
 * nothing later updates them.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.presenter.StopCyclingPresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.HorizontalLabelView;

import unnamed.AppLogger;
import unnamed.ColorUtils;
import unnamed.RideView;
import unnamed.SportUtils;
import unnamed.ViewContract;
import android.support.v4.content.ContextCompat;

public class StopCyclingActivity extends BaseMvpActivity<StopCyclingPresenter> implements ViewContract {

    @BindView(R.id.riding_label)
    HorizontalLabelView mRidingLabel;

    @BindView(R.id.wallet_label)
    HorizontalLabelView mWalletLabel;

    @BindView(R.id.riding_cost)
    TextView mCost;

    @BindView(R.id.points_view)
    RelativeLayout mPointsView;

    @BindView(R.id.points_text)
    TextView mPointText;

    private TripInfo tripInfo;

    /**
     * Wallet balance after the ride; a negative value is shown as arrears.
     */
    private float balance;

    /**
     * The TripInfo goes in as a Serializable extra and is read back with getSerializableExtra in
     * initData.
     */
    public static Intent createIntent(Context context, TripInfo tripInfo, float balance) {
        Intent intent = new Intent(context, StopCyclingActivity.class);
        intent.putExtra("extra_exercise", tripInfo);
        intent.putExtra("extra_balance", balance);
        return intent;
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stop_cycling;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showError(String errorMsg) {
        this.showToast2(errorMsg);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public String getString2(int resId) {
        return this.getString(resId);
    }

    @Override
    public void initData() {
        super.initData();
        // The TripInfo extra is required, because the log line below and showTripInfo call its
        // getters directly.
        tripInfo = (TripInfo) getIntent().getSerializableExtra("extra_exercise");
        // A missing balance extra reads as 0 and is shown as a normal balance.
        balance = getIntent().getFloatExtra("extra_balance", 0);
        AppLogger.writeLog(String.valueOf(tripInfo.getTripId()), "StopCyclingActivity", "show tripDetail:" + tripInfo);
        showTripInfo(tripInfo);
        showBalance(balance);
    }

    private void showTripInfo(TripInfo tripInfo) {
        showCost(tripInfo.getCost());
        showDuration(tripInfo.getDuration());
        showPoints(tripInfo.getPoints(), tripInfo.getBreakContractMoney());
    }

    private void showCost(float cost) {
        mCost.setText(getString(R.string.cost_format_label, ColorUtils.formatNumber(cost, "###.##")));
    }

    private void showDuration(long duration) {
        mRidingLabel.setValue(getString(R.string.riding_duration_format_label, SportUtils.formatDuration(duration)));
    }

    private void showPoints(int points, float money) {
        // Zero points leaves the points row as the layout defines it.
        if (points == 0) {
            return;
        }
        mPointsView.setVisibility(View.VISIBLE);
        // Positive points show the valid-parking label. Negative points show the invalid label,
        // with the penalty amount highlighted.
        if (points > 0) {
            mPointText.setText(getString(R.string.valid_parking_points_label, points));
        } else {
            String moneyText = ColorUtils.formatNumber(money, "###.##");
            String detailContent = getString(R.string.invalid_parking_points_label, moneyText, points);
            // The span covers only the amount: for moneyText "2.5", which is three characters, it
            // runs from 16 to 19, exclusive at both ends.
            SpannableString spannableString = new SpannableString(detailContent);
            int color = ContextCompat.getColor(this, R.color.color_e42319);
            // the amount starts at a fixed offset of 16 in the label
            spannableString.setSpan(new ForegroundColorSpan(color), 16, moneyText.length() + 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPointText.setText(spannableString);
        }
    }

    private void showBalance(float balance) {
        // Any negative balance shows the arrears text in color_e42319, the same color as the
        // penalty amount; zero and positive balances show the formatted number.
        if (balance < 0) {
            mWalletLabel.setValue(getString(R.string.trip_arrears_label));
            mWalletLabel.setValueTextColor(ContextCompat.getColor(this, R.color.color_e42319));
        } else {
            mWalletLabel.setValue(getString(R.string.trip_balance_value, ColorUtils.formatNumber(balance, "###.##")));
        }
    }

    @OnClick(R.id.detail_label)
    void onTripDetailClick() {
        // Opens the detail screen with the same TripInfo this screen received.
        viewHelper.openTripDetail(this, tripInfo);
    }

    @OnClick(R.id.wallet_label)
    void onWalletClick() {
        viewHelper.openWallet(this);
    }
}
