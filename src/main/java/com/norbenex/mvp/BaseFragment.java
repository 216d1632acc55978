/*
 * Inflates the layout from getLayoutId(), then gives the new root to bindView and after that to
 * initViews, so views are found before they are set up; both hooks do nothing unless a subclass
 * overrides them.
 */
package com.norbenex.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every fragment: inflates getLayoutId(), then bindView and initViews on the new root.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves the root unattached here; the fragment manager adds the returned
        // view to the container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        bindView(root);
        initViews(root);
        return root;
    }

    public abstract int getLayoutId();

    public void bindView(View root) {
    }

    public void initViews(View root) {
    }
}
