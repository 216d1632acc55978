/*
 * Base for activities that do not use a presenter. initialize() creates the navigation helper,
 * registers the activity in the shared ActivityHolder and binds views with ButterKnife.
 * onDestroy() removes the activity from the holder again. Resume and pause are reported to Umeng
 * analytics in pairs.
 */
package com.norbenex.sharebike.view.base;

import butterknife.ButterKnife;

import com.norbenex.mvp.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityNavigator2;
import unnamed.ActivityHolder;

public abstract class BaseAppCompatActivity extends BaseActivity {
	
	private ActivityNavigator2 viewHelper;
	@Override
	public void initialize() {
		viewHelper = new ActivityNavigator2();
		super.initialize();
		ActivityHolder.getInstance().addActivity(this);
		if (isButterKnifeEnabled()) {
			ButterKnife.bind(this);
		}
	}

	public ActivityNavigator2 getViewHelper(){
		return this.viewHelper;
	}

	/**
	 * Subclasses override this to return false and skip ButterKnife binding in initialize().
	 */
	public boolean isButterKnifeEnabled() {
		return true;
	}

	@Override 
	protected void onDestroy() {
		super.onDestroy();
		ActivityHolder.getInstance().removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
