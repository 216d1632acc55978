/*
 * Confirmation screen that takes its title from the extra passed to newIntent. Its two buttons
 * either close it, or open the bill list and then close it.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.view.base.BaseAppCompatActivity;
import com.norbenex.sharebike.widget.TitleSecondaryView;

public class RefundSubmitActivity extends BaseAppCompatActivity {

    @BindView(R.id.title_view)
    TitleSecondaryView mTitleView;

    public static Intent newIntent(Context context, String title) {
        Intent intent = new Intent(context, RefundSubmitActivity.class);
        intent.putExtra(KEY_TITLE, title);

        return intent;
    }

    @Override
    public void initView() {
        super.initView();

        String title = getIntent().getStringExtra(KEY_TITLE);
        // A null or empty title keeps the one from the layout, so callers may pass null.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setTitle(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_submit;
    }

    @OnClick(R.id.ok_btn)
    void onOkClick() {
        finish();
    }

    @OnClick(R.id.bill_btn)
    void onBillClick() {
        getViewHelper().openBillList(this);
        // Calling finish after opening the bill list removes this screen from the back stack, so
        // going back from the bill list skips it.
        finish();
    }

    /**
     * Resolves to "RefundSubmitActivity.title".
     */
    private static final String KEY_TITLE = RefundSubmitActivity.class.getSimpleName() + ".title";
}
