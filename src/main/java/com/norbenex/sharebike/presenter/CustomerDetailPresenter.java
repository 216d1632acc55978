/*
 * Looks up a string-array resource by its alias name in the app's package and hands its items to
 * the view.
 */
package com.norbenex.sharebike.presenter;

import android.content.res.Resources;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.ImageListContract;

public class CustomerDetailPresenter extends BasePresenter<ImageListContract.ImageListView> {

    public void loadArray(String alias) {
        Resources resources = getView().getContext2().getResources();
        // getIdentifier returns 0 when no array has this name, and getStringArray then throws
        // Resources.NotFoundException.
        int rId = resources.getIdentifier(alias, "array", getView().getContext2().getPackageName());
        AppLogger.logDebugMessage("CustomerDetailPresenter", "rId:" + rId);
        String[] items = resources.getStringArray(rId);
        getView().showDetails(items);
    }
}
