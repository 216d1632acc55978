/*
 * Screen for a ride paused in temporary parking. initData passes the lock ID, duration and
 * low-power flag from the intent to the presenter, which then drives this screen through SportView
 * callbacks. Several callbacks here act differently from their names: showLoading hides the stop
 * button, showError2 writes into the count-time text, hideLoading opens the main screen and
 * showEmpty finishes. The back key is swallowed, so the screen is left only through these
 * callbacks or the buttons.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.TempParkPresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;

import unnamed.RideView;
import unnamed.SportContract;

public class TempParkingActivity extends BaseMvpActivity<TempParkPresenter> implements SportContract.SportView {

    /**
     * Read back in initData; missing extras give a null lock ID, a duration of 0 and not low
     * power.
     */
    public static Intent createIntent(Context context, String lockId, long duration, boolean isLowPower) {
        Intent intent = new Intent(context, TempParkingActivity.class);
        intent.putExtra("TempParkingActivity_extra_lock_id", lockId);
        intent.putExtra("TempParkingActivity_extra_duration", duration);
        intent.putExtra("TempParkingActivity_extra_is_low_power", isLowPower);
        return intent;
    }

    @BindView(R.id.count_time_text)
    TextView mCountTimeText;

    @BindView(R.id.stop_btn)
    Button mStopBtn;

    /**
     * The stop button has the presenter lock the bike, and the re-unlock button has it show the
     * end dialog.
     */
    @OnClick(R.id.stop_btn)
    void stopCycling() {
        getPresenter().lockBike();
    }

    @OnClick(R.id.re_unlock_btn)
    void reUnlock() {
        getPresenter().showEndDialog();
    }

    @Override
    public void initData() {
        super.initData();
        String lockId = getIntent().getStringExtra("TempParkingActivity_extra_lock_id");
        long duration = getIntent().getLongExtra("TempParkingActivity_extra_duration", 0);
        boolean isLowPower = getIntent().getBooleanExtra("TempParkingActivity_extra_is_low_power", false);
        getPresenter().startTempPark(lockId, duration, isLowPower);
    }

    @Override
    public void showLoading() {
        mStopBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp_parking;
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
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public String getString2(int resId) {
        return this.getString(resId);
    }

    @Override
    public void showError2(String msg) {
        mCountTimeText.setText(msg);
    }

    @Override
    public void hideLoading() {
        getViewHelper().openMain(this);
    }

    @Override
    public void showEmpty() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from running, so
        // the back key does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
