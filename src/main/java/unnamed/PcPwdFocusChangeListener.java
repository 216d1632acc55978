/*
 * Focus listener that shows the clear icon only while the listened view has focus and the password
 * input is non-empty, and otherwise sets the icon to GONE.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.paysdk.ui.PcPwdCheckActivity;

// 根据密码输入框的焦点显示或隐藏清除图标
public class PcPwdFocusChangeListener implements View.OnFocusChangeListener {
    final PcPwdCheckActivity activity;
    
    public PcPwdFocusChangeListener(PcPwdCheckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        PcPwdCheckActivity.getClearIcon(activity).setVisibility(
                hasFocus && !TextUtils.isEmpty(PcPwdCheckActivity.getPwdInput(activity).getText()) ? View.VISIBLE : View.GONE);
    }
}
