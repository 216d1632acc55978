/*
 * Handles a phone-number change step in which a number passed in as an argument is checked with a
 * verification code. A child VerifyCodeFragment, pre-filled with that number, holds the inputs.
 * This fragment enables or disables its OK button as the child reports valid or invalid input
 * through VerifyCodeListener. OK calls the presenter's submit. getTelephone and getVerifyCode read
 * the values back from the child, and the remaining view methods show a progress dialog, report
 * errors and pass completion on to the host activity.
 */
package com.norbenex.sharebike.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.ModifyTelephonePresenter;
import com.norbenex.sharebike.view.base.BaseMvpFragment;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.FragmentHelper;
import unnamed.ModifyTelephoneContract;
import unnamed.ModifyTelephoneListener;
import unnamed.RideView;
import android.support.v4.content.ContextCompat;

public class ModifyTelephoneTelephoneFragment extends BaseMvpFragment<ModifyTelephonePresenter>
        implements ModifyTelephoneContract.ModifyTelephoneView, VerifyCodeFragment.VerifyCodeListener {
    /**
     * Argument key read in onCreate; the value is handed unchanged to the child
     * VerifyCodeFragment.
     */
    public static final String EXTRA_TELEPHONE = "extra_telephone";

    private String telephone;

    @BindView(R.id.ok_btn)
    Button mOkBtn;

    private ModifyTelephoneListener listener;
    /**
     * Lives in the child fragment manager; after recreation this is the instance the system
     * restored, not a new one.
     */
    private VerifyCodeFragment verifyCodeFragment;
    private ProgressDialog progressDialog;

    public static ModifyTelephoneTelephoneFragment newInstance(String telephone){
        Bundle args = new Bundle();
        args.putString(EXTRA_TELEPHONE, telephone);
        ModifyTelephoneTelephoneFragment fragment = new ModifyTelephoneTelephoneFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // listener stays null unless the activity implements ModifyTelephoneListener. In that case
        // onVerifyCodeChecked() and onTelephoneModified() are silently dropped.
        if(activity instanceof ModifyTelephoneListener){
            listener = (ModifyTelephoneListener)activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            telephone = bundle.getString(EXTRA_TELEPHONE);
        }

        // On recreation the child manager has already restored the child, so it is looked up by
        // container id instead of adding a second VerifyCodeFragment on top of it.
        if(savedInstanceState != null){
            verifyCodeFragment = (VerifyCodeFragment) getChildFragmentManager().findFragmentById(R.id.contain_layout);
        }
        // Also covers a restored state with nothing in contain_layout, in which case a fresh child
        // is added.
        if(verifyCodeFragment == null){
            verifyCodeFragment = VerifyCodeFragment.newInstance(telephone);
            FragmentHelper.addFragment(getChildFragmentManager(), verifyCodeFragment, R.id.contain_layout);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // telephone was read in onCreate, which runs before onViewCreated; it is null if no
        // argument was given.
        getPresenter().setPhone(telephone);
    }

    @Override
    public void setOkButtonText(String verifyTip) {
        mOkBtn.setText(verifyTip);
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_telephone;
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void showToast(String tip) {
        // Shows a progress dialog with tip as its message under the tag loading_dlg. Each call
        // creates a new dialog and keeps only the latest in progressDialog, which is the only one
        // dismissLoading and onDestroy act on.
        progressDialog = new ProgressDialog();
        progressDialog.setMessage(tip);
        progressDialog.show(getFragmentManager(), "loading_dlg");
    }

    @Override
    public void showError(String tip) {
        showToast3(tip);
    }

    @Override
    public void dismissLoading() {
        if(progressDialog != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws if this runs
            // after the fragment's state has been saved.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Only a dialog that is still visible is dismissed, so one already closed by
        // dismissLoading is not dismissed again.
        if(progressDialog != null && progressDialog.isVisible()){
            progressDialog.dismissAllowingStateLoss();
        }

        super.onDestroy();
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    public String getTelephone() {
        // Both getters return null until onCreate has set up the child, so callers must expect a
        // null number or code.
        String oldVerifyCodeText = null;
        if(verifyCodeFragment != null){
            oldVerifyCodeText = verifyCodeFragment.getTelephone();
        }

        return  oldVerifyCodeText;
    }

    @Override
    public String getVerifyCode() {
        String newVerifyCodeText = null;
        if(verifyCodeFragment != null) {
            newVerifyCodeText = verifyCodeFragment.getVerifyCode();
        }

        return newVerifyCodeText;
    }

    /**
     * Enabling also swaps the background and text colour, so the button's look follows its state.
     */
    public void enableOkButton(){
        mOkBtn.setEnabled(true);
        mOkBtn.setBackgroundResource(R.drawable.button_enable_bg);
        mOkBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    public void disableOkButton(){
        mOkBtn.setEnabled(false);
        mOkBtn.setBackgroundResource(R.drawable.button_disable_bg);
        mOkBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
    }

    @Override
    public void onVerifyInputValid() {
        enableOkButton();
    }

    @Override
    public void onVerifyInputInvalid() {
        disableOkButton();
    }

    @OnClick(R.id.ok_btn)
    void onOkBtnClick(){
        // Reached through the debounced click listener set in the binding class.
        getPresenter().submit();
    }

    @Override
    public void onVerifyCodeChecked() {
        if(listener != null){
            listener.showNewTelephoneInput();
        }
    }

    @Override
    public void onTelephoneModified() {
        if(listener != null){
            listener.onTelephoneChanged();
        }
    }
}
