/*
 * Shows the phone number passed in as an argument inside a formatted tip. When OK is tapped, it
 * calls showOldTelephoneVerify on the host activity if that activity implements
 * ModifyTelephoneListener. The number is read from the arguments in onCreate and written into the
 * text view in initViews.
 */
package com.norbenex.sharebike.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.view.base.BaseFragment;

import unnamed.ModifyTelephoneListener;

public class ModifyTelephoneTipFragment extends BaseFragment{
    public static final String EXTRA_TELEPHONE = "extra_telephone";

    private String telephone;

    @BindView(R.id.current_telephone_text)
    TextView mCurTelephoneText;

    private ModifyTelephoneListener listener;

    public static ModifyTelephoneTipFragment newInstance(String telephone){
        Bundle args = new Bundle();
        args.putString(EXTRA_TELEPHONE, telephone);
        ModifyTelephoneTipFragment fragment = new ModifyTelephoneTipFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Without that interface, listener stays null and OK taps do nothing.
        if(activity instanceof ModifyTelephoneListener){
            listener = (ModifyTelephoneListener)activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            // Stays null if no argument bundle was supplied.
            telephone = bundle.getString(EXTRA_TELEPHONE);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        // The number is inserted as the first argument of the modify_telephone_tip_current_num
        // format string.
        mCurTelephoneText.setText(getString(R.string.modify_telephone_tip_current_num, telephone));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_telephone_tip;
    }

    @OnClick(R.id.ok_btn)
    void onBtnClick(){
        if(listener != null){
            listener.showOldTelephoneVerify();
        }
    }
}
