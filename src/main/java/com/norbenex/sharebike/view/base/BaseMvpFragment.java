/*
 * Presenter-based fragment base: creates a navigation helper in onCreate, binds views against the
 * root passed to bindView, and shows long toasts one at a time.
 */
package com.norbenex.sharebike.view.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norbenex.mvp.MvpBaseFragment;

import unnamed.ActivityNavigator2;
import unnamed.BasePresenter;

public abstract class BaseMvpFragment<P extends BasePresenter> extends MvpBaseFragment<P> {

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

    Toast toast;

    /**
     * Does nothing when the fragment is not attached to an activity; otherwise it cancels the last
     * toast first so only the newest message is shown.
     */
    protected void showToast3(String msg) {
        if (getActivity() != null) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
