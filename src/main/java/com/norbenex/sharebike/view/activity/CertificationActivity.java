/*
 * Shows the certification step the user is at, taken from the user manager's state: 1 is the
 * finished step, 2 the real-name step and 3 the cash step. From that one value it sets the title,
 * the navigation bar's position and the fragment in the container. reload repeats all three, so a
 * fragment can move the screen on after the state changes. Fragments report back through
 * RealNameListener, which can also show a toast or close the screen with RESULT_OK.
 */
package com.norbenex.sharebike.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.view.base.BaseAppCompatActivity;
import com.norbenex.sharebike.view.fragment.CashFragment;
import com.norbenex.sharebike.view.fragment.CertificationFinishFragment;
import com.norbenex.sharebike.view.fragment.RealNameFragment;
import com.norbenex.sharebike.widget.CertificationNavlView;
import com.norbenex.sharebike.widget.TitleSecondaryView;

import unnamed.FragmentHelper;
import unnamed.RealNameListener;
import unnamed.UserManager;

/**
 * 认证
 */
public class CertificationActivity extends BaseAppCompatActivity implements RealNameListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, CertificationActivity.class);
    }

    @BindView(R.id.title_view)
    TitleSecondaryView mToolbar;

    @BindView(R.id.nav_certification)
    CertificationNavlView mNavView;

    @Override
    public void initViews() {
        super.initViews();
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * 界面初始化
     */
    private void setupViews() {
        // Read once per call, and all three setup steps use the same value, so they always agree;
        // reload reads it again.
        int status = UserManager.getInstance().getUserState();
        setToolbarTitle(status);
        setupNavigation(status);
        showStepFragment(status);
    }

    /**
     * 根据用户状态设置标题
     *
     * @param status 用户状态
     */
    private void setToolbarTitle(int status) {
        // Any state other than 1 to 3 leaves the title as it was.
        switch (status) {
            case 1:
                mToolbar.setTitle(getString(R.string.certification_finish_title));
                break;
            case 2:
                mToolbar.setTitle(getString(R.string.certification_real_name_title));
                break;
            case 3:
                mToolbar.setTitle(getString(R.string.certification_cash_title));
                break;
        }
    }

    /**
     * 根据用户状态设置导航的定点位置
     *
     * @param status 用户状态
     */
    private void setupNavigation(int status) {
        // The mapping runs in reverse order: state 3, the cash step, puts the bar at position 1,
        // and state 1, finished, puts it at position 3.
        switch (status) {
            case 1:
                mNavView.setupNav(3);
                break;
            case 2:
                mNavView.setupNav(2);
                break;
            case 3:
                mNavView.setupNav(1);
                break;
        }
    }

    /**
     * 根据状态显示fragment
     *
     * @param status 状态
     */
    private void showStepFragment(int status) {
        // Replacing rather than adding means a reload swaps out the current step; states outside 1
        // to 3 leave the container unchanged.
        switch (status) {
            case 1:
                FragmentHelper.replaceFragment(getSupportFragmentManager(), CertificationFinishFragment.newInstance(), R.id.container_layout);
                break;
            case 2:
                FragmentHelper.replaceFragment(getSupportFragmentManager(), RealNameFragment.newInstance(), R.id.container_layout);
                break;
            case 3:
                FragmentHelper.replaceFragment(getSupportFragmentManager(), CashFragment.getInstance(), R.id.container_layout);
                break;
            default:
                break;
        }
    }

    @Override
    public void reload() {
        // Rereads the user state, so after a state change the title, navigation position and
        // fragment all move to the new step together.
        setupViews();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishSuccess() {
        // Reports success to whichever screen started this one, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
