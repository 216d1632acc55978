/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the password field. The SDK's native secure buffer is not here (SafePay has none), so
 * b() is 0 and the text is kept in the field itself.
 */
package com.baidu.wallet.base.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class SafeEditText extends EditText {

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The handle of the native secure buffer: 0, none. */
    public int b() {
        return 0;
    }

    /** Whether one more character fits. */
    public boolean a(int keyCode) {
        return length() < getMaxLen();
    }

    public int getMaxLen() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return Integer.MAX_VALUE;
    }

    public void setJniText(String text) {
        setText(text);
    }
}
