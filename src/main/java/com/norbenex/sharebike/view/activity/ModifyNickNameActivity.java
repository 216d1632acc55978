/*
 * Lets the user edit a nickname. Once the views are ready, initView asks ModifyNickNamePresenter
 * for the stored name, which comes back through showNickName, and the title's right button passes
 * the field's text to the presenter's saveNickName. The presenter answers through the
 * ModifyNickNameView callbacks. onNickNameSaved closes the screen with RESULT_OK, showToast and
 * dismissLoading open and close a ProgressDialog kept in progressDialog, and showError goes to
 * showToast2. The clear button reuses showNickName with an empty string.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.ModifyNickNamePresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.ProgressDialog;
import com.norbenex.sharebike.widget.TitleSecondaryView;

import unnamed.ModifyNickNameContract;
import unnamed.RideView;

public class ModifyNickNameActivity extends BaseMvpActivity<ModifyNickNamePresenter> implements ModifyNickNameContract.ModifyNickNameView {

    @BindView(R.id.title_view)
    TitleSecondaryView mTitleView;
    @BindView(R.id.nick_name_edit)
    EditText mNickNameView;
    @BindView(R.id.clear_btn)
    ImageView mClearBtn;

    /**
     * Holds the dialog last opened by showToast. Each call replaces the reference, so
     * dismissLoading and onDestroy reach only the most recent dialog.
     */
    ProgressDialog progressDialog;


    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, ModifyNickNameActivity.class);

        return intent;
    }

    @Override
    public void initView(){
        super.initView();

        bindTitleClick();

        // Asks the presenter for the current name, which arrives back through showNickName.
        getPresenter().showCurrentNickName();
    }

    /**
     * The title's right button saves whatever the field holds at that moment; the presenter drops
     * empty text.
     */
    private void bindTitleClick(){
        mTitleView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().saveNickName(mNickNameView.getText().toString());
            }
        });
    }

    @Override
    public void onNickNameSaved() {

        // RESULT_OK tells a caller that started this screen for a result that the name was saved;
        // finish() then closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showToast(String string) {
        progressDialog = new ProgressDialog();
        progressDialog.setMessage(string);
        progressDialog.show(getSupportFragmentManager(), "loading_dlg");
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void dismissLoading() {
        // The field stays null until showToast first runs, so this check lets dismissLoading be
        // called before any dialog exists.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @OnClick(R.id.clear_btn)
    void clearBtnClick(){
        // Clearing goes through showNickName so that its cursor rule also applies. With length 0,
        // no selection is set.
        showNickName("");
    }

    @Override
    protected void onDestroy() {
        // Only a dialog that is still visible is dismissed, and this happens before
        // super.onDestroy tears the activity down.
        if (progressDialog!=null&&progressDialog.isVisible()){
            progressDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public void showNickName(String nickName) {
        mNickNameView.setText(nickName);
        // Moves the cursor to the end of the text, so for "Rider" the selection goes to 5, while
        // empty text skips setSelection. nickName must be non-null because length() is read
        // directly.
        int length = nickName.length();
        if (length>0){
            mNickNameView.setSelection(length);
        }
    }
}
