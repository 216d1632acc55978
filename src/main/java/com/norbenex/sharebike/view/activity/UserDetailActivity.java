/*
 * Shows the current user's avatar, nickname, real name, phone and certification state. The
 * nickname, phone and avatar are edited on other screens launched for a result. initView fills the
 * fields from the presenter's current user. onActivityResult refreshes only the edited field from
 * UserManager and sets RESULT_OK for the launching screen. A picked avatar image is previewed from
 * its file path at once and uploaded through the presenter. The TimerView callbacks serve logout:
 * startTimer shows a confirmation dialog whose confirm button clears the cached user and finishes,
 * and stopTimer sets RESULT_OK.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.User;
import com.norbenex.sharebike.presenter.UserDetailPresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.CircleImageView;
import com.norbenex.sharebike.widget.CommonDialog;
import com.norbenex.sharebike.widget.ProgressDialog;

import java.io.File;

import unnamed.AppLogger;
import unnamed.ColorUtils;
import unnamed.FileUtils;
import unnamed.RideView;
import unnamed.TimerContract;
import unnamed.UriUtils;
import unnamed.UserManager;
import android.support.v4.content.ContextCompat;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserDetailActivity extends BaseMvpActivity<UserDetailPresenter> implements TimerContract.TimerView{
    /**
     * Request codes for the three editor screens; onActivityResult uses them to pick which field
     * to refresh.
     */
    private static final int REQUEST_CODE_NICK_NAME = 1;
    private static final int REQUEST_CODE_TELEPHONE_NUM = 2;
    private static final int REQUEST_CODE_HEADER_ICON = 3;

    @BindView(R.id.header_icon)
    CircleImageView mHeaderIcon;
    @BindView(R.id.nick_name_text)
    TextView mNickName;
    @BindView(R.id.name_text)
    TextView mRealName;
    @BindView(R.id.phone_text)
    TextView mPhone;
    @BindView(R.id.certification_text)
    TextView mCertificationState;

    /**
     * Created anew by each showLoading call; dismissLoading and onDestroy close whichever instance
     * was created last.
     */
    ProgressDialog loadingDialog;

    public static Intent createIntent(Context context){
        Intent intent = new Intent(context,UserDetailActivity.class);
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // A null user returns early and leaves every field at its layout default. The show helpers
        // repeat the null check because onActivityResult calls them with UserManager's user
        // directly.
        User user = getPresenter().getCurrentUser();
        if (user == null) {
            return;
        }
        showNickName(user);
        showPhone(user);
        showRealNameState(user);
        loadHeaderIcon(user);
    }

    private void loadHeaderIcon(User user) {
        if (user == null) {
            return;
        }
        // Loads the thumbnail URL into the circular view with the presenter's display options. The
        // local preview after picking a new icon uses the same options.
        ImageLoader.getInstance().displayImage(user.getThumbnailIcon(),
                mHeaderIcon,
                getPresenter().getImageOptions());
    }

    private void showNickName(User user) {
        if (user == null) {
            return;
        }
        // The raw nickname goes through ColorUtils.getNickname, so the initial load and the
        // refresh after an edit format it the same way.
        mNickName.setText(ColorUtils.getNickname(this,user.getNickName()));
    }

    private void showPhone(User user) {
        if (user == null) {
            return;
        }
        mPhone.setText(user.getTelephone());
    }

    private void showRealNameState(User user) {
        if (user == null) {
            return;
        }
        mRealName.setText(user.getRealName());
        // Certification is read from the UserManager singleton, not from the passed user, so this
        // text reflects the global state whatever User is given.
        if (UserManager.getInstance().isCertified()) {
            mCertificationState.setText(R.string.state_certified);
        } else {
            mCertificationState.setText(R.string.state_not_certified);
        }
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading(String message) {
        // setCancelable(false) means the dialog can't be dismissed by the user; only
        // dismissLoading or onDestroy close it.
        loadingDialog = new ProgressDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getSupportFragmentManager(), "UserDetailActivity_loading");
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void dismissLoading() {
        if(loadingDialog !=null){
            // dismissAllowingStateLoss still works after onSaveInstanceState, where a plain
            // dismiss would throw.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getString2(int messageId) {
        return getString(messageId);
    }

    @OnClick(R.id.logout_btn)
    void logoutClick() {
        // Only forwards to the presenter's showProgress; clearing the user happens after
        // confirmation in the dialog built by startTimer.
        getPresenter().showProgress();
    }

    @OnClick(R.id.nick_name_layout)
    void onNickNameClick() {
        viewHelper.openModifyNickName(this,REQUEST_CODE_NICK_NAME);
    }

    @OnClick(R.id.telephone_layout)
    void onTelephoneClick() {
        viewHelper.openModifyTelephone(this,REQUEST_CODE_TELEPHONE_NUM);
    }

    @OnClick(R.id.header_icon)
    void onIconClick() {
        // The chosen image returns in onActivityResult under REQUEST_CODE_HEADER_ICON, as a Uri in
        // data.getData().
        viewHelper.openSelectIconWithSize(this,REQUEST_CODE_HEADER_ICON);
    }

    /**
     * 显示退出登录确认框
     */
    @Override
    public void startTimer() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // The positive text is the cancel label and the negative text is the confirm label. Only
        // the negative button, shown in red, has a handler that logs out, and the builder is set
        // not cancelable.
        builder.setCancelable(false).setContent(R.string.logout_dialog_content)
                .setPositiveText(R.string.logout_dialog_cancel)
                .setNegativeText(R.string.ok_label, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the cached user, then closes the profile screen.
                        getPresenter().clearCachedUser();
                        finish();
                    }
                }).setNegativeColor(ContextCompat.getColor(this, R.color.color_e42319));
        CommonDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "logout_dlg");
    }

    @Override
    public void stopTimer() {
        // Only records RESULT_OK; the activity stays open.
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each edit result refreshes just its own field from UserManager and sets RESULT_OK.
        // Results with other codes, or not OK, change nothing.
        if (requestCode == REQUEST_CODE_NICK_NAME && resultCode == RESULT_OK) {
            showNickName(UserManager.getInstance().getUser());
            setResult(RESULT_OK);
        } else if (requestCode == REQUEST_CODE_TELEPHONE_NUM && resultCode == RESULT_OK) {
            showPhone(UserManager.getInstance().getUser());
            setResult(RESULT_OK);
        } else if (requestCode == REQUEST_CODE_HEADER_ICON && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            String localPath = FileUtils.getPathFromUri(this, data.getData());
            AppLogger.logDebugMessage("UserDetailActivity", "select image path:" + localPath);
            if (!TextUtils.isEmpty(localPath)) {
                // Shows the local file in the header straight away with the same display options,
                // then starts the upload, so the header changes before the upload result is known.
                ImageLoader.getInstance().displayImage(UriUtils.toFileUri(localPath), mHeaderIcon,
                        getPresenter().getImageOptions());
                getPresenter().uploadIcon(new File(localPath));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only a dialog that is still visible is dismissed, and this happens before
        // super.onDestroy runs.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }
}
