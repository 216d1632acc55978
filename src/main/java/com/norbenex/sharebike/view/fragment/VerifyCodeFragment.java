/*
 * Provides a phone-number and verification-code form, used on its own or as a child fragment, with
 * either a login layout or a plain one. The arguments choose the mode: newInstance pre-fills a
 * number and locks the phone field, and newLoginInstance selects the login layout. Each edit goes
 * to VerifyCodePresenter. onInputValid and onInputInvalid are passed on to a VerifyCodeListener
 * taken from the host activity or, if that is not one, the parent fragment. updateCountDown drives
 * the code button's text and state.
 */
package com.norbenex.sharebike.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.VerifyCodePresenter;
import com.norbenex.sharebike.view.base.BaseMvpFragment;

import unnamed.RideView;
import unnamed.RideContract;
import android.support.v4.content.ContextCompat;

public class VerifyCodeFragment extends BaseMvpFragment<VerifyCodePresenter> implements RideContract.RideStatsView {
    @BindView(R.id.telephone_text)
    EditText mTelephoneText;
    @BindView(R.id.verifycode_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.verifycode_text)
    EditText mVerifyCodeText;

    /**
     * Set in onCreate from the arguments and read by getLayoutId to choose between the two
     * layouts.
     */
    private boolean isLogin = false;
    private String telephone;
    private VerifyCodeListener listener;

	public static final String EXTRA_TELEPHONE = "extra_telephone";
    public static final String EXTRA_IS_LOGIN = "extra_is_login";

    /**
     * ModifyTelephoneTelephoneFragment implements this to enable and disable its OK button.
     */
    public interface VerifyCodeListener{
        void onVerifyInputValid();
        void onVerifyInputInvalid();
    }

    @OnTextChanged(value = R.id.telephone_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumTextChanged(Editable editable){
        // Passes the full phone text after every edit, so the presenter always sees the whole
        // value.
        getPresenter().onPhoneInput(editable.toString());
    }

    @OnTextChanged(value = R.id.verifycode_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onVerifyCodeTextChanged(Editable editable){
        getPresenter().onCodeInput(editable.toString());
    }

    public static VerifyCodeFragment newInstance(String telephone){
        Bundle args = new Bundle();
        args.putString(EXTRA_TELEPHONE, telephone);
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.setArguments(args);

        return fragment;
    }
    
    /**
     * Sets only the login flag and passes no number, so initViews leaves the phone field editable.
     */
    public static VerifyCodeFragment newLoginInstance(){
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_LOGIN, true);
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.setArguments(args);
        
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The activity takes priority; onViewCreated looks at the parent fragment only if this
        // left listener null.
        if(activity instanceof VerifyCodeListener){
            listener = (VerifyCodeListener)activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to the parent fragment when hosted as a child fragment.
        Fragment parentFragment = getParentFragment();
        if(listener == null && parentFragment != null && parentFragment instanceof VerifyCodeListener){
            listener = (VerifyCodeListener)parentFragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            telephone = bundle.getString(EXTRA_TELEPHONE);
            // A missing flag defaults to false, so newInstance fragments use the plain layout.
            isLogin = bundle.getBoolean(EXTRA_IS_LOGIN, false);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        // With a number supplied, the field is locked to it and the code button is enabled at
        // once, so a code can be requested without typing anything.
        if(!TextUtils.isEmpty(telephone)) {
            mTelephoneText.setText(telephone);
            mTelephoneText.setEnabled(false);
            
            enableVerifyCodeButton();
        }
    }


    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        if(isLogin){
            return R.layout.fragment_login_verify_code;
        }else{
            return R.layout.fragment_verify_code;
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

	@Override
	public void showToast(String tip) {
	}

	@Override
	public void showError(String tip) {
	}

	@Override
	public void dismissLoading() {
	}

    @Override
    public String getString2(int resId) {
        // Resolves through getContext, so the fragment must be attached.
        return getContext().getString(resId);
    }

    @Override
    public String getTelephone() {
        // For a pre-filled instance this is the locked number passed in.
        return mTelephoneText.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return mVerifyCodeText.getText().toString();
    }

    @Override
    public void disableVerifyCodeButton() {
        mVerifyCodeBtn.setEnabled(false);
        mVerifyCodeBtn.setBackgroundResource(R.drawable.button_disable_bg);
        mVerifyCodeBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
    }

    @Override
    public void enableVerifyCodeButton() {
        mVerifyCodeBtn.setEnabled(true);
        mVerifyCodeBtn.setText(R.string.login_get_verifycode_label);
        mVerifyCodeBtn.setBackgroundResource(R.drawable.button_enable_bg);
        mVerifyCodeBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    // A status of 1 means the countdown is still running.
    @Override
    public void updateCountDown(int seconds, int status) {
        // Example: status 1 with seconds 45 disables the button and shows
        // verifycode_count_time_label formatted with 45. Any other status re-enables it with the
        // request label.
        if(status == 1){
            disableVerifyCodeButton();
            mVerifyCodeBtn.setText(getString(R.string.verifycode_count_time_label, seconds));
        }else{
            enableVerifyCodeButton();
            mVerifyCodeBtn.setText(R.string.login_get_verifycode_label);
        }
    }

    @OnClick(R.id.verifycode_btn)
    void onVerifyBtnClick(){
        // The button is disabled while status 1 countdowns arrive, so further requests are blocked
        // until updateCountDown re-enables it.
        getPresenter().requestCode();
    }

    @Override
    public void onInputValid() {
        // Dropped when neither the activity nor the parent fragment implements VerifyCodeListener.
        if(listener != null){
            listener.onVerifyInputValid();
        }
    }

    @Override
    public void onInputInvalid() {
        if(listener != null){
            listener.onVerifyInputInvalid();
        }
    }
}
