package com.norbenex.sharebike.view.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * butterKnife绑定view及事件
 */

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    private View rightTitleBtnView;

    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        // These fields must be bound before initView runs, because initView uses the drawer,
        // toolbar and navigation view directly.
        target.mDrawer = ViewFinder.findRequiredViewAsType(view, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        target.mToolbar = ViewFinder.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mNavigationView = ViewFinder.findRequiredViewAsType(view, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        // The right title button is looked up once and serves both as the field and the click
        // source.
        rightTitleBtnView = ViewFinder.findRequiredView(view, R.id.right_title_btn, "field 'mRightTitleBtn' and method 'onRightBtnClick'");
        target.mRightTitleBtn = ViewFinder.castView(rightTitleBtnView, R.id.right_title_btn, "field 'mRightTitleBtn'", TextView.class);
        rightTitleBtnView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                // The click only pauses the sport in MainFragment; the button's visibility is set
                // elsewhere in the activity.
                target.onRightBtnClick();
            }
        });
    }

}
