/*
 * Collects a real name and an ID number and submits them through RealNamePresenter. Each edit of
 * either field is passed to the presenter, and the presenter can turn the OK button on or off
 * through enableOkButton and disableOkButton. OK calls submit. Results reach the host activity
 * through notifyRealNameSuccess or notifyRealNameStatus when it implements RealNameListener. A
 * progress dialog shown by showToast stays up until dismissLoading or onDestroy.
 */
package com.norbenex.sharebike.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.RealNamePresenter;
import com.norbenex.sharebike.view.base.BaseMvpFragment;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.RealNameContract;
import unnamed.RealNameListener;
import unnamed.RideView;
import android.support.v4.content.ContextCompat;

public class RealNameFragment extends BaseMvpFragment<RealNamePresenter> implements RealNameContract.RealNameView{
    @BindView(R.id.real_name_text)
    EditText mNameEdit;
    @BindView(R.id.id_text)
    EditText mIdText;
    @BindView(R.id.ok_btn)
    Button mOkBtn;

    private ProgressDialog progressDialog;

    private RealNameListener listener;

    public static RealNameFragment newInstance() {
        RealNameFragment fragment = new RealNameFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(activity instanceof RealNameListener){
            listener = (RealNameListener)activity;
        }
    }

    @OnTextChanged(value = R.id.real_name_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumTextChanged(Editable editable){
        getPresenter().onRealNameChanged(editable.toString());
    }

    @OnTextChanged(value = R.id.id_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onVerifyCodeTextChanged(Editable editable){
        getPresenter().onIdCardChanged(editable.toString());
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_name;
    }

    @Override
    public Context getContext2() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void showToast(String tip) {
        // Shows a progress dialog tagged certification_dlg. Only the newest instance is kept, so a
        // later call leaves any earlier dialog out of reach of dismissLoading.
        progressDialog = new ProgressDialog();
        progressDialog.setMessage(tip);
        progressDialog.show(getFragmentManager(), "certification_dlg");
    }

    @Override
    public void showError(String tip) {
        showToast3(tip);
    }

    @Override
    public void dismissLoading() {
        if(progressDialog != null) {
            // dismissAllowingStateLoss does not throw when state has already been saved.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    public void enableOkButton() {
        mOkBtn.setEnabled(true);
        mOkBtn.setBackgroundResource(R.drawable.button_enable_bg);
        mOkBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    @Override
    public void disableOkButton() {
        mOkBtn.setEnabled(false);
        mOkBtn.setBackgroundResource(R.drawable.button_disable_bg);
        mOkBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
    }

    @Override
    public void notifyRealNameSuccess() {
        // Success and status reports are dropped when the host activity does not implement
        // RealNameListener.
        if(listener != null){
            listener.reload();
        }
    }

    @Override
    public void notifyRealNameStatus(String status) {
        if(listener != null){
            listener.showToast(status);
        }
    }

    @Override
    public String getRealName() {
        // Reads the text at call time, not the last value sent to the presenter.
        return mNameEdit.getText().toString();
    }

    @Override
    public String getIdNumber() {
        return mIdText.getText().toString();
    }

    @OnClick(R.id.ok_btn)
    void onOkBtnClick(){
        getPresenter().submit();
    }

    @Override
    public void onDestroy() {
        // Only a visible dialog is dismissed, just before the fragment is torn down.
        if(progressDialog != null && progressDialog.isVisible()){
            progressDialog.dismissAllowingStateLoss();
        }

        super.onDestroy();
    }
}
