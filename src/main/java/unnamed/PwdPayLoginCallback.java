/*
 * Receives the password-check result for PwdPayConfirmListener. On success it stores the pay
 * response and opens the order home page, the same two steps the listener runs when no mobile
 * password exists. A failure takes no action.
 */
package unnamed;

import com.baidu.paysdk.ui.PwdPayActivity;

class PwdPayLoginCallback implements BindManager.ResultCallback {
    final PwdPayConfirmListener outer;

    PwdPayLoginCallback(PwdPayConfirmListener listener) {
        this.outer = listener;
    }

    @Override
    public void onSuccess(String data) {
        PwdPayActivity.getPayResponse(this.outer.activity).storeResponse(PwdPayActivity.getActivityContext(this.outer.activity));
        PayNavigator.getInstance().startOrderHome(PwdPayActivity.getActivityContext(this.outer.activity), PwdPayActivity.getPayParams(this.outer.activity));
    }

    @Override
    public void onFailure(int resultCode, String msg) {
    }
}
