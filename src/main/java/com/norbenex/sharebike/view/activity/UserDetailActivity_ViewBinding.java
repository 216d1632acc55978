/*
 * Binds UserDetailActivity's five view fields and its four click handlers by id. The header icon
 * is both a field and a click target, so it is found once, cast for the field and given a
 * listener. logout_btn, nick_name_layout and telephone_layout are click targets only. Every lookup
 * is required, so a missing id or a wrong widget type throws during binding. The clickable views
 * are kept in this binding's fields.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class UserDetailActivity_ViewBinding implements Unbinder {
    private UserDetailActivity target;
    private View headerIconView;
    private View logoutButton;
    private View nickNameLayout;
    private View telephoneLayout;

    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View view){
        this.target = target;
        // The description names both the field and the method, and appears in the exception raised
        // if header_icon is missing.
        View view1 = Utils.findRequiredView(view,R.id.header_icon,"field 'mHeaderIcon' and method 'onIconClick'");
        target.mHeaderIcon = Utils.castView(view1,R.id.header_icon,"field 'mHeaderIcon'", CircleImageView.class);
        this.headerIconView = view1;
        // Clicks are debounced, so a fast double tap opens the icon picker once rather than twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onIconClick();
            }
        });

        target.mNickName = Utils.findRequiredViewAsType(view,R.id.nick_name_text,"field 'mNickName'",TextView.class);
        target.mRealName = Utils.findRequiredViewAsType(view,R.id.name_text,"field 'mRealName'",TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(view,R.id.phone_text,"field 'mPhone'",TextView.class);
        target.mCertificationState = Utils.findRequiredViewAsType(view,R.id.certification_text,"field 'mCertificationState'",TextView.class);

        // view1 is reused for each click-only view. Each reference is stored in a field before the
        // next lookup overwrites the local.
        view1 = Utils.findRequiredView(view,R.id.logout_btn,"method 'logoutClick'");
        this.logoutButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.logoutClick();
            }
        });

        view1 = Utils.findRequiredView(view,R.id.nick_name_layout,"method 'onNickNameClick'");
        this.nickNameLayout = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNickNameClick();
            }
        });

        view1 = Utils.findRequiredView(view,R.id.telephone_layout,"method 'onTelephoneClick'");
        this.telephoneLayout = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTelephoneClick();
            }
        });


    }

    @Override
    public void unbind() {

    }

}
