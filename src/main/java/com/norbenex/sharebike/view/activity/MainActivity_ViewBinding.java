/*
 * Wires MainActivity's drawer, toolbar, navigation view and right title button from the layout.
 * Clicks on the right title button go through a debouncing listener to onRightBtnClick, and unbind
 * clears these links. The navigation header's child views are not bound here; MainActivity finds
 * them itself in bindHeaderViews.
 */
package com.norbenex.sharebike.view.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


/**
 * butterKnife绑定view及事件
 */

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, and a second unbind then throws.
     */
    private MainActivity target;

    private View rightTitleBtnView;

    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        target.mDrawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mNavigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        // Kept as a View field so unbind can remove its click listener.
        rightTitleBtnView = Utils.findRequiredView(view, R.id.right_title_btn, "field 'mRightTitleBtn' and method 'onRightBtnClick'");
        target.mRightTitleBtn = Utils.castView(rightTitleBtnView, R.id.right_title_btn, "field 'mRightTitleBtn'", TextView.class);
        // Debouncing drops a repeat click that comes before the first is handled, so a quick
        // double tap calls onRightBtnClick once.
        rightTitleBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawer = null;
        target.mToolbar = null;
        target.mNavigationView = null;
        // Fields are nulled so the activity does not keep views after unbind; the listener below
        // is removed as well because it refers to the activity.
        target.mRightTitleBtn = null;

        rightTitleBtnView.setOnClickListener(null);
        rightTitleBtnView = null;
    }
}
