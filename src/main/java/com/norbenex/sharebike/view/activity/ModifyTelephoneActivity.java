/*
 * Hosts the phone-number change steps in one container, starting with ModifyTelephoneTipFragment
 * for the signed-in user's current number. The ModifyTelephoneListener callbacks replace
 * contain_layout with ModifyTelephoneTelephoneFragment, first given the stored number and then
 * given null, and set a matching title each time. onTelephoneChanged ends the screen with
 * RESULT_OK.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.User;
import com.norbenex.sharebike.view.base.BaseAppCompatActivity;
import com.norbenex.sharebike.view.fragment.ModifyTelephoneTelephoneFragment;
import com.norbenex.sharebike.view.fragment.ModifyTelephoneTipFragment;
import com.norbenex.sharebike.widget.TitleSecondaryView;

import unnamed.FragmentHelper;
import unnamed.ModifyTelephoneListener;
import unnamed.UserManager;

public class ModifyTelephoneActivity extends BaseAppCompatActivity implements ModifyTelephoneListener {

    @BindView(R.id.title_view)
    TitleSecondaryView mTitleView;

    /**
     * The current number, read once in initView and passed to the tip fragment and to the
     * old-number fragment.
     */
    private String telephone;

    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, ModifyTelephoneActivity.class);

        return intent;
    }

    @Override
    public void initView(){
        super.initView();

        User user = UserManager.getInstance().getUser();
        // Without a signed-in user there is no number to show, so the screen closes at once and no
        // fragment is added.
        if (user == null){
            finish();
            return;
        }
        telephone = user.getTelephone();
        FragmentHelper.replaceFragment(getSupportFragmentManager(), ModifyTelephoneTipFragment.newInstance(telephone), R.id.contain_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_telephone;
    }

    @Override
    public void showOldTelephoneVerify() {
        mTitleView.setTitle(R.string.validate_old_telephone_title);
        FragmentHelper.replaceFragment(getSupportFragmentManager(), ModifyTelephoneTelephoneFragment.newInstance(telephone), R.id.contain_layout);
    }

    @Override
    public void showNewTelephoneInput() {
        mTitleView.setTitle(R.string.new_telephone_title);
        // Uses the same fragment class as the old-number step, created with null in place of the
        // stored number.
        FragmentHelper.replaceFragment(getSupportFragmentManager(), ModifyTelephoneTelephoneFragment.newInstance(null), R.id.contain_layout);
    }

    @Override
    public void onTelephoneChanged() {
        // RESULT_OK lets the screen that started this one know the number changed.
        setResult(RESULT_OK);
        finish();
    }
}
