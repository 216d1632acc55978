package com.norbenex.mvp;

import android.os.Bundle;

import unnamed.BasePresenter;
import unnamed.RideView;

/**
 * A fragment with a presenter: P comes from the type argument and is given the view on create;
 * it lets go of the view on destroy. The fragment itself forwards resume and pause if it needs
 * them.
 */
public abstract class MvpBaseFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = Presenters.create(getClass());
        presenter.setView(getMvpView());
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract RideView getMvpView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
