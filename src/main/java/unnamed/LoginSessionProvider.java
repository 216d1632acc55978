package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pay.SafePay;
import com.baidu.paysdk.login.LoginActivity;
import com.baidu.wallet.base.datamodel.AccountManager;

/**
 * Login state comes from the encrypted bduss_cookie entry in the "cookie" preferences.
 */
public class LoginSessionProvider implements LoginProvider {

	Context context;
	private AccountManager.User currentUser = null;
	private SafePay safePay;

	public LoginSessionProvider(Context paramContext) {
		context = paramContext;
		safePay = SafePay.a();
	}

	@Override
	public void login(LoginCallback callback) {
		AccountManager.a(context).d();
		// The callback sits in a static field of LoginActivity, so only the latest login call
		// receives the result.
		LoginActivity.a = callback;
		Intent localIntent = new Intent(context, LoginActivity.class);
		// A new task is needed when context is not an Activity.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(localIntent);
	}

	@Override
	public boolean isLoggedIn() {
		String str = context.getSharedPreferences("cookie", Context.MODE_PRIVATE).getString(
				"bduss_cookie", "");
		// A stored cookie replaces currentUser and marks the next payment as a first pay. An empty
		// cookie clears currentUser.
		if (!TextUtils.isEmpty(str)) {
			String bduss = safePay.localDecrypt(str);
			currentUser = AccountManager.a(context).new User(0, bduss);
			PaymentState.getInstance().setFirstPay(true);
		} else {
			currentUser = null;
		}
		return currentUser != null;
	}

	@Override
	public String getBduss() {
		// With no user, this returns "" and getLoginType returns -1.
		return currentUser != null ? currentUser.tokenValue : "";
	}

	@Override
	public int getLoginType() {
		return currentUser != null ? currentUser.userType : -1;
	}
}
