/*
 * Repair report for one bike lock whose id arrives through newIntent. initView sets up a
 * two-column grid of repair types, and onPostCreate asks RepairPresenter to show the bike code,
 * which comes back through showLockId. camera_btn starts an image picker for REQ_PICK_IMAGE,
 * onActivityResult turns the returned Uri into a file path for the presenter, and delete_btn asks
 * the presenter to clear the image. The preview is exposed through getImageView and
 * setImageLayoutVisibility. ok_btn calls submitRepair, the form is read through getType and
 * getRemark, and onRepairSubmitted closes the screen.
 */
package com.norbenex.sharebike.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.RepairPresenter;
import com.norbenex.sharebike.view.adapter.RepairTypeAdapter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.FileUtils;
import unnamed.RepairContract;
import unnamed.RideView;

public class RepairActivity extends BaseMvpActivity<RepairPresenter> implements RepairContract.RepairView {

    @BindView(R.id.repair_list)
    RecyclerView mRepairList;
    @BindView(R.id.lock_id_text)
    TextView mLockIdText;
    @BindView(R.id.remark_text)
    EditText mRemark;
    @BindView(R.id.repair_img_layout)
    RelativeLayout mRepairImgLayout;
    @BindView(R.id.repair_img)
    ImageView mRepairImg;

    /**
     * Read from the intent in initView and passed to the presenter in onPostCreate. It is null if
     * the extra was absent.
     */
    private String lockId;

    private ProgressDialog progressDialog;

    private RepairTypeAdapter typeAdapter;

    public static Intent newIntent(Context context, String lockId) {
        Intent intent = new Intent(context, RepairActivity.class);
        intent.putExtra(KEY_LOCK_ID, lockId);

        return intent;
    }

    @OnClick(R.id.ok_btn)
    void repairClick() {
        getPresenter().submitRepair();
    }

    @OnClick(R.id.camera_btn)
    void cameraClick() {
        getViewHelper().openSelectIcon(this, REQ_PICK_IMAGE);
    }

    @OnClick(R.id.delete_btn)
    void deleteRepairImg() {
        getPresenter().clearImage();
    }

    @Override
    public void initView() {
        // Read before super.initView, so the id is already set when the base setup runs.
        lockId = getIntent().getStringExtra(KEY_LOCK_ID);
        super.initView();
        setupRepairList();
    }

    private void setupRepairList() {
        typeAdapter = new RepairTypeAdapter(this);
        // Two columns, so five types fill three rows with the last row half empty.
        mRepairList.setLayoutManager(new GridLayoutManager(this, 2));
        mRepairList.setAdapter(typeAdapter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart have finished.
        loadLockInfo();
    }

    private void loadLockInfo() {
        getPresenter().showBikeCode(lockId);
    }

    @Override
    public void showLockId(String lockId) {
        mLockIdText.setText(lockId);
    }

    @Override
    public void onRepairSubmitted() {
        finish();
    }

    @Override
    public String getType() {
        return typeAdapter.getSelectedType();
    }

    @Override
    public String getRemark() {
        return mRemark.getText().toString();
    }

    @Override
    public void setTypes(String[] strings) {
        // Types come in from the presenter and typeAdapter must already exist, so this depends on
        // setupRepairList having run.
        typeAdapter.setTypes(strings);
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading(String string) {
        progressDialog = new ProgressDialog();
        // Not cancelable, so a back press leaves the dialog up until dismissLoading or onDestroy
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), "RepairActivity_Load");
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    public ImageView getImageView() {
        // Hands out the preview view itself, so the caller of RepairView sets the image on it
        // directly.
        return mRepairImg;
    }

    @Override
    public void setImageLayoutVisibility(int visibility) {
        mRepairImgLayout.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match, so a cancelled pick for REQ_PICK_IMAGE
        // also falls through to super.
        if (requestCode == REQ_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                // FileUtils converts the returned Uri to a file path. A null or empty path is
                // dropped and nothing reaches the presenter.
                String path = FileUtils.getPathFromUri(RepairActivity.this, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().setImagePath(path);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resolves to "RepairActivity.extra.lock_id".
     */
    private static final String KEY_LOCK_ID = RepairActivity.class.getSimpleName() + ".extra.lock_id";

    /**
     * Request code for the image picker, which onActivityResult checks before reading the result.
     */
    private static final int REQ_PICK_IMAGE = 1;
}
