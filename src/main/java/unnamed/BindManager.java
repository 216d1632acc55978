/*
 * Process-wide coordinator for the password-check, password-set and card-binding screens, plus the
 * digest chains applied to passwords and tokens. Each request method saves the caller's
 * ResultCallback in a field, puts a new request object into PayDataStore under that request's own
 * id, and starts the matching activity. The notify methods later hand an outcome to the field they
 * read and then null it, so a stored callback is answered at most once. The static helpers stack
 * uppercase MD5 digests, append a token and pass the result to SafePay's encrypt.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pay.SafePay;
import com.baidu.paysdk.datamodel.BindFastRequest;
import com.baidu.paysdk.datamodel.PwdRequest;
import com.baidu.paysdk.ui.BindCardNoActivity;
import com.baidu.paysdk.ui.PwdCheckActivity;
import com.baidu.paysdk.ui.PwdSetAndConfirmActivity;
import com.baidu.paysdk.ui.SelectBindCardActivity;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BindManager {
    private static BindManager instance = null;
    /**
     * Set by requestBindCard and answered by notifySuccess, which nulls it even when it was
     * already null.
     */
    private ResultCallback bindCallback = null;
    /**
     * Set by requestPwdCheck and answered and cleared by notifyFailure or notifyBindSuccess.
     */
    private ResultCallback loginCallback = null;
    /**
     * Answered and cleared by notifyPcFailure or notifyDirectSuccess.
     */
    private ResultCallback pcCallback = null;
    /**
     * notifyDialogDone runs its onDone and clears it.
     */
    private DialogHelper.DialogHolder dialogCallback = null;
    /**
     * Set by requestPwdSet only when a non-null callback is passed, and answered and cleared by
     * notifySetFailure or notifyPcSuccess.
     */
    private ResultCallback setCallback = null;

    /**
     * Receives the outcome of a flow that one of the request methods started.
     */
    public interface ResultCallback {
        void onFailure(int i, String str);

        void onSuccess(String str);
    }

    private BindManager() {
    }

    /**
     * Returns a uniformly random non-negative 64-bit value in decimal, anywhere from "0" to
     * "18446744073709551615" (2^64 - 1, 20 digits). The string has no padding, so its length
     * varies.
     */
    public static String randomToken() {
        return new BigInteger(64, new SecureRandom()).toString();
    }

    /**
     * Computes upper(md5(upper(md5(upper(md5(pwd)))) + token)) and encrypts it. The password is
     * hashed twice before the token is appended, then hashed once more.
     */
    @SuppressLint("DefaultLocale")
    public static String encryptPassword(String _pwd, String _token) {
        return SafePay.getInstance().encrypt(toMd5Upper(toMd5UpperTwice(_pwd) + _token));
    }

    /**
     * Takes the MD5 of the MD5 of the token, exactly as HashUtils.md5 returns it, without
     * uppercasing, and then encrypts it.
     */
    @SuppressLint("DefaultLocale")
    public static String encryptMd5Safe(String _token) {
        return SafePay.getInstance().encrypt(HashUtils.md5(HashUtils.md5(_token)));
    }

    /**
     * Uppercases with the default locale, which is what the lint suppression covers. A null digest
     * is passed back as null.
     */
    @SuppressLint("DefaultLocale")
    private static String toMd5Upper(String _token) {
        String ret = HashUtils.md5(_token);
        return ret != null ? ret.toUpperCase() : ret;
    }

    @SuppressLint("DefaultLocale")
    public static String toMd5UpperTwice(String _pwd) {
        return toMd5Upper(toMd5Upper(_pwd));
    }

    /**
     * Uses the same layering as encryptPassword but with other digests: md5Ucs2 of the password,
     * then md5Ascii of that, then md5Ascii of that plus the token, each step uppercased.
     */
    @SuppressLint("DefaultLocale")
    public static String encryptPcPassword(String _pwd, String _token) {
        return SafePay.getInstance().encrypt(computeMd5Ucs2(computeMd5Ucs2(computeMd5Ucs2(_pwd, true), false) + _token, false));
    }

    /**
     * The flag chooses the digest, not the case: true means HashUtils.md5Ucs2 and false means
     * HashUtils.md5Ascii. Both results are uppercased, and null passes through.
     */
    @SuppressLint("DefaultLocale")
    private static String computeMd5Ucs2(String _pwd, boolean _upper) {
        LogUtil.debug("handlePcPwd. MD5UCS2.");
        String ret = _upper ? HashUtils.md5Ucs2(_pwd) : HashUtils.md5Ascii(_pwd);
        return ret != null ? ret.toUpperCase() : ret;
    }

    /**
     * Creates the single instance on the first call, without taking a lock.
     */
    public static BindManager getInstance() {
        if (instance == null) {
            instance = new BindManager();
        }
        return instance;
    }

    /**
     * Overwrites any earlier loginCallback, so a second call made before a result leaves the first
     * caller unanswered. The request carries mFrom 1 and mRequestType 2. FLAG_ACTIVITY_NEW_TASK
     * lets the activity start from a context that is not an activity.
     */
    public void requestPwdCheck(Context context, ResultCallback callback) {
        this.loginCallback = callback;
        PwdRequest request = new PwdRequest();
        request.mFrom = 1;
        request.mRequestType = 2;
        PayDataStore.getInstance().put(request.getRequestId(), request);
        Intent intent = new Intent(context, PwdCheckActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        PayFlowUtils.playEnterAnim(context);
    }

    /**
     * A null callback keeps the setCallback stored earlier. With restore true, a PwdRequest found
     * under "key_pwd_request" is reused as it is. Otherwise, or when that entry is missing or of
     * another type, a fresh request with mFrom 0 is created.
     */
    public void requestPwdSet(Context context, boolean restore, ResultCallback callback) {
        if (callback != null) {
            this.setCallback = callback;
        }
        Object prequest = PayDataStore.getInstance().get("key_pwd_request");
        PwdRequest pwdrequest = null;
        if (restore && prequest != null && (prequest instanceof PwdRequest)) {
            pwdrequest = (PwdRequest) prequest;
        }
        if (pwdrequest == null) {
            pwdrequest = new PwdRequest();
            pwdrequest.mFrom = 0;
        }
        PayDataStore.getInstance().put(pwdrequest.getRequestId(), pwdrequest);
        Intent intent = new Intent(context, PwdSetAndConfirmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void requestBindCard(Context context, ResultCallback callback) {
        // The event is logged before any check, so it is recorded even when no screen is started.
        PayStatUtils.onEvent(context, "forgetPWD", "");
        // Without a callback nothing more happens. With a callback but a null context, the
        // callback fails at once with -1 and an empty message and is never stored.
        if (callback != null) {
            if (context == null) {
                callback.onFailure(-1, "");
                return;
            }
            this.bindCallback = callback;
            BindFastRequest bindfastrequest = new BindFastRequest();
            // 3 is the mBindFrom value that SignChannelItemListener maps to service type
            // "find_password" with needVerify false.
            bindfastrequest.mBindFrom = 3;
            PayDataStore.getInstance().put(bindfastrequest.getRequestId(), bindfastrequest);
            // Users who have completed cards go to card selection; all others go straight to
            // card-number entry.
            Intent intent = PaymentState.getInstance().hasCompletedCards() ? new Intent(context, SelectBindCardActivity.class) : new Intent(context, BindCardNoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void notifySuccess(String data) {
        if (this.bindCallback != null) {
            this.bindCallback.onSuccess(data);
        }
        this.bindCallback = null;
    }

    /**
     * Answers the callback stored by requestPwdCheck.
     */
    public void notifyFailure(int resultCode, String msg) {
        if (this.loginCallback != null) {
            this.loginCallback.onFailure(resultCode, msg);
            this.loginCallback = null;
        }
    }

    /**
     * Success for the requestPwdCheck callback, the same field that notifyFailure answers.
     */
    public void notifyBindSuccess(String data) {
        if (this.loginCallback != null) {
            this.loginCallback.onSuccess(data);
            this.loginCallback = null;
        }
    }

    public void notifySetFailure(int resultCode, String msg) {
        if (this.setCallback != null) {
            this.setCallback.onFailure(resultCode, msg);
            this.setCallback = null;
        }
    }

    public void notifyPcFailure(int resultCode, String msg) {
        if (this.pcCallback != null) {
            this.pcCallback.onFailure(resultCode, msg);
            this.pcCallback = null;
        }
    }

    /**
     * Success for the callback stored by requestPwdSet, the same field that notifySetFailure
     * answers.
     */
    public void notifyPcSuccess(String data) {
        if (this.setCallback != null) {
            this.setCallback.onSuccess(data);
            this.setCallback = null;
        }
    }

    public void notifyDirectSuccess(String data) {
        if (this.pcCallback != null) {
            this.pcCallback.onSuccess(data);
            this.pcCallback = null;
        }
    }

    public void notifyDialogDone(String data) {
        if (this.dialogCallback != null) {
            this.dialogCallback.onDone();
            this.dialogCallback = null;
        }
    }
}
