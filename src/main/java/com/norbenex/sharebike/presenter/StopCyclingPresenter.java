/*
 * Presenter for ViewContract that adds nothing to what BasePresenter provides.
 */
package com.norbenex.sharebike.presenter;

import unnamed.BasePresenter;
import unnamed.ViewContract;

public class StopCyclingPresenter extends BasePresenter<ViewContract> {
}
