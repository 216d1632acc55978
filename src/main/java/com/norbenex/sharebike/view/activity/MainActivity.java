/*
 * Main screen hosting MainFragment inside a drawer layout, with a navigation header showing the
 * user's avatar, nickname, points and certification state from UserManager. initView wires the
 * toolbar toggle and drawer listeners, fills the header and installs the fragment. The header
 * refreshes again when the drawer opens (points), on request code 1 results (avatar and nickname)
 * and in onActivityResultOk (certification). onKeyDown handles back: a second press within 1500 ms
 * exits the process, using the static flags and exitTimer. MainFragment callbacks drive the logout
 * paths and show or hide the right title button.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.common.image_load.DisplayImageOptionsFactory;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.User;
import com.norbenex.sharebike.view.base.BaseAppCompatActivity;
import com.norbenex.sharebike.view.fragment.MainFragment;
import com.norbenex.sharebike.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityNavigator2;
import unnamed.AppInitializer;
import unnamed.AppLogger;
import unnamed.ColorUtils;
import unnamed.FragmentHelper;
import unnamed.SessionManager;
import unnamed.UserManager;
import android.support.v4.content.ContextCompat;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @des App主界面
 */

public class MainActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MainFragment.MainFragmentCallback {

    /**
     * Static, so both flags outlive this instance; onDestroy resets them. backPressedOnce marks a
     * first back press that is waiting for a second one, and exitTimerScheduled stops a second
     * reset task from being queued.
     */
    private static Boolean backPressedOnce = false;
    private static Boolean exitTimerScheduled = false;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.right_title_btn)
    TextView mRightTitleBtn;

    TextView nicknameText;
    CircleImageView headerIcon;
    ImageView certificationIcon;
    TextView certificationText;
    TextView totalPointsText;

    /**
     * Timer runs the reset task on its own background thread; onDestroy cancels it, after which it
     * cannot schedule anything more.
     */
    Timer exitTimer = new Timer();

    private ActivityNavigator2 navigator;//界面导航器

    private DisplayImageOptions imageOptions;
    private MainFragment mainFragment;
    /**
     * Last avatar URL handed to the image loader, so the image is only reloaded when the URL
     * changes.
     */
    private String lastIconUrl; //用于判断头像地址是否有改变

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public void initView() {
        super.initView();

        //设置toolbar、drawer
        setSupportActionBar(mToolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state once
        // the toggle is attached.
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Points are re-read each time the drawer opens, so a change made elsewhere shows
                // up without recreating this screen.
                refreshPoints();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        navigator = new ActivityNavigator2();

        // Header views must be found before refreshUserInfo and setHeaderClickListener use them;
        // otherwise those fields are still null.
        bindHeaderViews();
        //头像、昵称显示
        refreshUserInfo();
        setHeaderClickListener();
        // A null tint list keeps the menu icons in their own colors instead of one shared tint.
        mNavigationView.setItemIconTintList(null);

        setupMainFragment();
    }

    /**
     * 绑定Header bar view
     */
    private void bindHeaderViews() {
        // The header views live inside the navigation header at index 0, not in the activity
        // layout, so lookups go through headerView.
        View headerView = mNavigationView.getHeaderView(0);

        nicknameText = (TextView) headerView.findViewById(R.id.user_nickname);
        headerIcon = (CircleImageView) headerView.findViewById(R.id.header_icon);
        certificationIcon = (ImageView) headerView.findViewById(R.id.certification_icon);
        certificationText = (TextView) headerView.findViewById(R.id.certification_text);
        totalPointsText = (TextView) headerView.findViewById(R.id.total_points);
    }

    /**
     * 刷新头像、昵称、积分
     */
    private void refreshUserInfo() {
        refreshAvatarAndNickname();
        refreshPoints();
        refreshCertification();
    }

    /**
     * 刷新头像、昵称
     */
    private void refreshAvatarAndNickname() {
        User user = UserManager.getInstance().getUser();

        // With no user, the header keeps whatever it showed before.
        if (user != null) {
            // Options are built on first use and then reused.
            if (imageOptions == null) {
                imageOptions = DisplayImageOptionsFactory.createHeaderOptions();
            }

            // Example: on the first call lastIconUrl is null, so the URL is loaded and stored. A
            // later call with the same URL skips the load but still refreshes the nickname. If the
            // user has no icon URL, lastIconUrl stays null, so every call loads again.
            if (lastIconUrl == null || !TextUtils.equals(lastIconUrl, user.getThumbnailIcon())) {
                lastIconUrl = user.getThumbnailIcon();
                ImageLoader.getInstance().displayImage(user.getThumbnailIcon(), headerIcon, imageOptions);
            }
            nicknameText.setText(ColorUtils.getNickname(this, user.getNickName()));
        }
    }

    /**
     * 刷新积分数
     */
    private void refreshPoints() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // Points are formatted into total_points_label.
            totalPointsText.setText(getString(R.string.total_points_label, user.getPoints()));
        }
    }

    private void refreshCertification() {
        // Certification state is asked of UserManager directly and does not depend on a User
        // object being present.
        if (UserManager.getInstance().isCertified()) {
            certificationIcon.setImageResource(R.mipmap.icon_certified);
            certificationText.setText(R.string.state_certified);
            certificationText.setTextColor(ContextCompat.getColor(this, R.color.color_certified));
        } else {
            certificationIcon.setImageResource(R.mipmap.icon_uncertified);
            certificationText.setText(R.string.state_not_certified);
            certificationText.setTextColor(ContextCompat.getColor(this, R.color.color_not_certified));
        }
    }

    /**
     * 绑定头像点击事件
     */
    private void setHeaderClickListener() {
        headerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer closes first so it is not still open on return. User detail opens
                // with request code 1, whose RESULT_OK makes onActivityResult refresh the avatar
                // and nickname.
                if (mDrawer != null) {
                    mDrawer.closeDrawer(Gravity.START);
                }

                navigator.openUserDetail(MainActivity.this, 1);
            }
        });
    }

    private void setupMainFragment() {
        mainFragment = MainFragment.newInstance();
        // The instance is kept for onRightBtnClick, while onActivityResult looks up whatever
        // fragment currently sits in contain_layout.
        FragmentHelper.replaceFragment(getSupportFragmentManager(), mainFragment, R.id.contain_layout);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press instead of the screen being left.
        if (mDrawer != null && mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 侧边导航栏按钮响应事件
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Handle navigation view item clicks here.
        if (mDrawer != null) {
            // The drawer closes at once and the chosen screen opens 200 ms later through
            // postDelayed, giving the close animation time to run before the new activity appears.
            mDrawer.closeDrawer(Gravity.START);
        }

        final int itemId = item.getItemId();
        mDrawer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemId == R.id.nav_history) {
                    getViewHelper().openTripList(MainActivity.this);
                } else if (itemId == R.id.nav_wallet) {
                    getViewHelper().openWallet(MainActivity.this);
                } else if (itemId == R.id.nav_about) {
                }
            }
        }, 200);

        // Returning true marks the item as handled, so the navigation view shows it as selected.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a first press sets backPressedOnce, shows the tip and schedules a reset 1500 ms
        // later. A second press before the reset calls exitApp, and a press after it counts as a
        // first press again. An open drawer only closes and is not counted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//退出应用
            if (mDrawer != null && mDrawer.isDrawerOpen(Gravity.START)) {
                mDrawer.closeDrawer(Gravity.START);
            } else {
                if (!backPressedOnce) {
                    backPressedOnce = true;
                    Toast.makeText(this, getString(R.string.exit_retry_dlg_tip), Toast.LENGTH_SHORT).show();

                    // Keeps a second reset task from being queued while one is pending.
                    if (!exitTimerScheduled) {
                        exitTimerScheduled = true;

                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                backPressedOnce = false;
                                exitTimerScheduled = false;
                            }
                        };
                        exitTimer.schedule(task, 1500);
                    }
                } else {
                    exitApp();
                }
            }
        }

        // Returns false for every key, so this method never reports an event as consumed.
        return false;
    }

    /**
     * 执行程序退出
     */
    private void exitApp() {
        // Order: app-wide teardown, finish this activity, let MobclickAgent record the process
        // end, then System.exit(0) ends the process, so nothing after it runs.
        AppLogger.logWarn("MainActivity", "exit process.");

        AppInitializer.getInstance().destroyApp();
        finish();
        MobclickAgent.onKillProcess(this);
        System.exit(0);
    }

    @OnClick(R.id.right_title_btn)
    void onRightBtnClick() {
        // Null only until setupMainFragment has run.
        if (mainFragment != null) {
            mainFragment.pauseSport();
        }
    }

    @Override
    public void onSportPause() {
        // The fragment's pause and trip-end callbacks both end in forceLogout and differ only in
        // the toast text.
        forceLogout(getString(R.string.login_info_invalid_tip));
    }

    @Override
    public void onTripEnd() {
        forceLogout(getString(R.string.login_conflict_tip));
    }

    @Override
    public void onCertificationRequested() {
        // Logs out and opens login directly, without the app teardown and splash step that
        // forceLogout uses.
        SessionManager.getInstance().logout(this);
        getViewHelper().openLogin(this);
        finish();
    }

    /**
     * 登录无效，强制退出，并显示错误信息
     */
    private void forceLogout(String errorMsg) {
        // The toast is shown before finishing. App teardown then runs before logout, and the
        // splash screen takes this one's place.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();

        AppInitializer.getInstance().destroyApp();
        SessionManager.getInstance().logout(this);
        getViewHelper().openSplash(this);
        finish();
    }

    @Override
    public void onActivityResultOk() {
        refreshCertification();
    }

    @Override
    public void onParkingRequested() {
        // Shown on a parking request and hidden again on resume; its click asks the fragment to
        // pause.
        mRightTitleBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResumeRequested() {
        mRightTitleBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending reset and clears the static flags, so a half-finished double-back
        // sequence does not carry into the next instance.
        exitTimer.cancel();
        backPressedOnce = false;
        exitTimerScheduled = false;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebugMessage("MainActivity", "requestCode:" + requestCode + " resultCode:" + resultCode);

        // Request code 1 is the user-detail request started from the header click.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshAvatarAndNickname();
        }

        //MainFragment需要处理返回
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contain_layout);
        // Results are passed on by hand to the fragment in contain_layout before the base class
        // runs, so the fragment also sees request code 1 results.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data); //这里处理
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
