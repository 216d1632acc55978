/*
 * Wires InputLockNoActivity's layout to its fields and click handlers, and undoes that wiring in
 * unbind. The constructor looks up the scroll view, number entry and OK button by id, and routes
 * clicks on OK and on the light button to onBtnClick and lightBtnClick through debouncing
 * listeners. The View references kept in fields exist so unbind can detach those listeners.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


/**
 * @desc butterKnife注入view
 */

public class InputLockNoActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private InputLockNoActivity target;

    private View okBtnView;

    private View lightBtnView;

    public InputLockNoActivity_ViewBinding(InputLockNoActivity target, View view) {
        this.target = target;

        // Bind view
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mBikeNoEdit = Utils.findRequiredViewAsType(view, R.id.bike_no_edit, "field 'mBikeNoEdit'", EditText.class);
        // Found once as a plain View so the same reference can be cast into mOkBtn and also carry
        // the click listener.
        okBtnView = Utils.findRequiredView(view, R.id.ok_btn, "field 'mOkBtn' and method 'onBtnClick'");
        target.mOkBtn = Utils.castView(okBtnView, R.id.ok_btn, "field 'mOkBtn'", Button.class);
        // DebouncingOnClickListener drops a click that arrives before the previous one is handled,
        // so a quick double tap calls onBtnClick once.
        okBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick();
            }
        });
        // The light button has no field on the activity; it is bound only for its click.
        lightBtnView = Utils.findRequiredView(view, R.id.light_btn, "method 'lightBtnClick'");
        lightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lightBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        InputLockNoActivity target = this.target;
        // Calling unbind a second time throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mBikeNoEdit = null;
        target.mOkBtn = null;

        okBtnView.setOnClickListener(null);
        okBtnView = null;
        lightBtnView.setOnClickListener(null);
        lightBtnView = null;
    }
}
