package com.norbenex.mvp;

import android.os.Bundle;

import unnamed.BasePresenter;
import unnamed.RideView;

/**
 * A screen with a presenter: P comes from the type argument, is created and given the view
 * before the hooks run, follows resume and pause, and lets go of the view on destroy.
 */
public abstract class MvpBaseActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = Presenters.create(getClass());
        presenter.setView(getMvpView());
        super.onCreate(savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract RideView getMvpView();

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
