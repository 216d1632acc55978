/*
 * Screen where the user types a bike lock number and asks to unlock it, acting as the view of an
 * MVP pair with InputBikeNoPresenter. initView starts with the OK button disabled and attaches a
 * text watcher that switches the entry to a larger look and enables OK once any character is
 * present. The OK click goes to the presenter's unlock(), and the presenter works with the screen
 * through getBikeNo, showLoading, dismissLoading, showError and onLockSuccess. The progressDialog
 * field is shared by showLoading, dismissLoading and onDestroy.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.InputBikeNoPresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.InputBikeNoContract;
import unnamed.RideView;
import unnamed.ScreenUtils;
import android.support.v4.content.ContextCompat;

/**
 * 根据车锁号进行开锁。
 */

public class InputLockNoActivity extends BaseMvpActivity<InputBikeNoPresenter> implements InputBikeNoContract.InputBikeNoView {

    /**
     * Null until showLoading first runs, which is why dismissLoading and onDestroy check it; each
     * later showLoading call overwrites the reference.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.bike_no_edit)
    EditText mBikeNoEdit;
    @BindView(R.id.ok_btn)
    Button mOkBtn;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    public static Intent newIntent(Context context) {
        return new Intent(context, InputLockNoActivity.class);
    }

    @Override
    public void initView() {
        super.initView();
        // Set before the watcher is attached because the watcher reacts only to later edits, so
        // the initially empty field would otherwise leave OK in whatever state the layout gave it.
        setOkButtonEnabled(false);
        setupBikeNoEdit();
    }

    private void setupBikeNoEdit() {
        // Computed once and captured by the watcher below, so every edit reuses the same two
        // paddings instead of converting again per keystroke.
        final int INPUT_STATE_EMPTY_PADDING = ScreenUtils.dpToPx(this, 20.f);
        final int INPUT_STATE_FILL_PADDING = ScreenUtils.dpToPx(this, 10.5f);

        mBikeNoEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness matters. Any single character gives the filled look (scale 1.3,
                // font_size_30, fill padding) and enables OK. Deleting back to zero characters
                // restores scale 1.0, font_size_4 and the empty padding and disables OK. This runs
                // on every edit, so reapplying the same state is harmless.
                if (s.length() > 0) {
                    mBikeNoEdit.setScaleX(1.3f);
                    // getDimensionPixelSize already yields pixels, so the unit has to be
                    // COMPLEX_UNIT_PX; a scaled unit here would convert the size a second time.
                    mBikeNoEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_30));
                    mBikeNoEdit.setPadding(0, INPUT_STATE_FILL_PADDING, 0, INPUT_STATE_FILL_PADDING);
                    setOkButtonEnabled(true);
                } else {
                    mBikeNoEdit.setScaleX(1.0f);
                    mBikeNoEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_4));
                    mBikeNoEdit.setPadding(0, INPUT_STATE_EMPTY_PADDING, 0, INPUT_STATE_EMPTY_PADDING);
                    setOkButtonEnabled(false);
                }
            }
        });
    }

    /**
     * Keeps the enabled flag, background and text color in step, so the button's look matches
     * whether it accepts clicks.
     */
    private void setOkButtonEnabled(boolean enabled) {
        if (enabled) {
            mOkBtn.setEnabled(true);
            mOkBtn.setBackgroundResource(R.drawable.button_enable_bg);
            mOkBtn.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        } else {
            mOkBtn.setEnabled(false);
            mOkBtn.setBackgroundResource(R.drawable.button_disable_bg);
            mOkBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }

    /**
     * The view handed to the MVP base class is this activity itself.
     */
    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_bike_no;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * Presenter errors appear only as a toast.
     */
    @Override
    public void showError(String errorMsg) {
        this.showToast2(errorMsg);
    }

    /**
     * Flashlight handling is left entirely to the presenter.
     */
    @OnClick(R.id.light_btn)
    void lightBtnClick() {
        getPresenter().toggleFlashLight();
    }

    @Override
    public void showLoading(String message) {
        // A new non-cancelable dialog is made per call, so back cannot close it; only
        // dismissLoading or onDestroy does.
        progressDialog = new ProgressDialog();
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show(getSupportFragmentManager(), "InputLockNoActivity_load");
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss avoids an exception if the activity's state was already
            // saved when the dismissal arrives.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a dialog that is still visible is dismissed, after the base teardown has run.
        if (progressDialog != null && progressDialog.isVisible()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.ok_btn)
    void onBtnClick() {
        // No number is passed here; getBikeNo is the accessor the view offers for it.
        getPresenter().unlock();
    }

    @Override
    public String getBikeNo() {
        // Raw text with no trimming or validation; the OK gating only ensures it was non-empty
        // when OK was tapped.
        return mBikeNoEdit.getText().toString();
    }

    @Override
    public void onLockSuccess() {
        // The next screen is opened before finishing, so back does not return to number entry.
        getViewHelper().openUnlock(this);
        finish();
    }

}
