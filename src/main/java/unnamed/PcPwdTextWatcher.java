/*
 * Text watcher for the PC password field. After each edit it updates the confirm button and the
 * clear icon, and the two earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.paysdk.ui.PcPwdCheckActivity;

// 密码输入监听器
public class PcPwdTextWatcher implements TextWatcher {
    final PcPwdCheckActivity activity;
    
    public PcPwdTextWatcher(PcPwdCheckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // 密码输入大于等于6，确认按钮置为可用
        PcPwdCheckActivity.getConfirmButton(activity).setEnabled(s != null && s.length() >= 6);
        // The same rule as the focus listener: the icon is visible only if the input is focused
        // and s is non-empty. Typing 5 characters keeps confirm disabled, and the 6th enables it.
        PcPwdCheckActivity.getClearIcon(activity).setVisibility(
                PcPwdCheckActivity.getPwdInput(activity).isFocused()
                        && !TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
