/*
 * Shows an unlock code as four separate text boxes, one per character. The constructor inflates
 * the boxes, binds them, and gathers them into an array in display order; setPwd then writes the
 * characters of a string into that array.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

public class UnlockPWDView extends LinearLayout {

    @BindView(R.id.pwd_1)
    TextView mPWD1;

    @BindView(R.id.pwd_2)
    TextView mPWD2;

    @BindView(R.id.pwd_3)
    TextView mPWD3;

    @BindView(R.id.pwd_4)
    TextView mPWD4;

    /**
     * Holds the four boxes in order, so index i shows character i of the code.
     */
    TextView[] pwdViews;

    public UnlockPWDView(Context context) {
        this(context, null);
    }


    public UnlockPWDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnlockPWDView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_unlock_pwd, this);
        ButterKnife.bind(this);

        // Built only after binding, since before that the four fields are still null.
        pwdViews = new TextView[]{
            mPWD1, mPWD2, mPWD3, mPWD4
        };
    }

    /**
     * For "1234", box 1 shows "1" and box 4 shows "4"; for "12" only the first two boxes change
     * and the others keep their previous text. The string may have at most four characters,
     * because each one is written to the box at the same index.
     */
    public void setPwd(String pwd) {
        // A null or empty code leaves every box unchanged.
        if (pwd == null || pwd.length() <= 0) {
            return;
        }

        char[] chars = pwd.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            pwdViews[i].setText(String.valueOf(chars[i]));
        }
    }
}
