/*
 * Base for fragments that do not use a presenter: each instance gets its own navigation helper in
 * onCreate, so viewHelper is null before that, and bindView binds ButterKnife fields and click
 * handlers against the given root view.
 */
package com.norbenex.sharebike.view.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import unnamed.ActivityNavigator2;

public abstract class BaseFragment extends com.norbenex.mvp.BaseFragment {

    protected ActivityNavigator2 viewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHelper = new ActivityNavigator2();
    }

    @Override
    public void bindView(View root) {
        ButterKnife.bind(this, root);
    }
}
