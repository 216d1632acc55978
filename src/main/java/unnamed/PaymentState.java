/*
 * Holds the current payment's shared state in a lazily created singleton: the
 * DirectPayContentResponse, the pay mode, the first-pay flag and the result content. Most getters
 * read nested parts of that response and fall back to a default such as "" or "0" when any level
 * is null. The eligibility checks combine it with the PayRequest stored under "key_pay_request" in
 * PayDataStore. They return a PayCheckResult whose message is a string resource naming the reason
 * for a refusal.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.paysdk.datamodel.CalcPaymentResponse;
import com.baidu.paysdk.datamodel.DirectPayContentResponse;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.ui.PayResultActivity;
import com.baidu.wallet.base.datamodel.CardData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public final class PaymentState {

	/**
	 * Null until setDirectPayContent is called; the readers below check it for null before use.
	 */
	private DirectPayContentResponse directPayContent;
	private String payMode;
	private boolean firstPay;
	private boolean debitVerified = false;
	private boolean fastPayEnabled = false;
	private PayResultActivity.PayResultContent payResultContent;
	private static PaymentState instance = null;

	private PaymentState() {
	}

	/**
	 * Creates the shared instance on first use; later calls return the same object.
	 */
	public static PaymentState getInstance() {
		if (instance == null)
			instance = new PaymentState();
		return instance;
	}

	/**
	 * Bound cards are checked first; the balance route is checked only when cards are not usable,
	 * because || short-circuits.
	 */
	public boolean canUseQuickPay(Context context) {
		return canPayByBankCards() || canPayWithBalance(context);	
	}

	/**
	 * Needs a mobile password and a stored PayRequest. Debit-only requests need bound and
	 * completed debit cards, other requests use the general card checks, and a missing PayRequest
	 * gives false.
	 */
	public boolean canPayByBankCards() {
		if (getInstance().hasMobilePwd()) {
			PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
					"key_pay_request");
			if (localPayRequest != null) {
				if (localPayRequest.isOnlyUseDebitCard()) {
					if (getInstance().hasBindDebits()
							&& getInstance().hasCompletedDebits()) {
						return true;
					}
				} else if (getInstance().hasBindCards()
						&& getInstance().hasCompletedCards()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Like the other sp getters, this returns "" when no response is loaded.
	 */
	public String getSpSign() {
		return directPayContent != null ? directPayContent.getSpSign() : "";
	}

	public String getSpNo() {
		return directPayContent != null ? directPayContent.getSpNo() : "";
	}

	public String getSpUno() {
		return directPayContent != null ? directPayContent.getSpUno() : "";
	}

	public String getSpPostNoiseValue() {
		return directPayContent != null ? directPayContent
				.getSpPostNoiseValue() : "";
	}

	public String getSpName() {
		return directPayContent != null ? directPayContent.getSpName() : "";
	}

	/**
	 * Prefers the user's score count; without user or score data it falls back to the composite
	 * score amount, then to "".
	 */
	public String getScoreNum() {
		return ((directPayContent != null) && (directPayContent.user != null)
				&& (directPayContent.user.score != null) ? directPayContent.user.score.score_num
				: directPayContent != null && directPayContent.pay != null
						&& directPayContent.pay.composite != null ? directPayContent.pay.composite.score_amount
						: "");
	}

	/**
	 * A calculated payment on the stored PayRequest takes priority, even when its
	 * score_trans_amount is null; otherwise the composite value or "" is used.
	 */
	public String getScoreTransAmount() {
		PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
				"key_pay_request");
		if (localPayRequest != null) {
			CalcPaymentResponse localCalcPaymentResponse = localPayRequest
					.getCalcPayment();
			if (localCalcPaymentResponse != null)
				return localCalcPaymentResponse.score_trans_amount;
		}
		return ((directPayContent != null) && (directPayContent.pay != null) && (directPayContent.pay.composite != null) ? directPayContent.pay.composite.score_trans_amount
				: "");
	}

	/**
	 * Same priority as getScoreTransAmount, written as a single conditional.
	 */
	public String getScoreTransFen() {
		PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
				"key_pay_request");
		CalcPaymentResponse localCalcPaymentResponse = localPayRequest != null ? localPayRequest
				.getCalcPayment() : null;
		return localCalcPaymentResponse != null ? localCalcPaymentResponse.score_trans_fen
				: directPayContent != null && directPayContent.pay != null
						&& directPayContent.pay.composite != null ? directPayContent.pay.composite.score_trans_fen
						: "";
	}

	/**
	 * Defaults to "1", not "", when composite data is missing; getScorePayStatus subtracts it from
	 * the price, so with this default an order price of "1" leaves 0 and is refused.
	 */
	public String getEasypayMustPayAmount() {
		return directPayContent != null && directPayContent.pay != null
				&& directPayContent.pay.composite != null ? directPayContent.pay.composite
				.easypayMustPayAmount() : "1";
	}

	public String getInsideTransOrder() {
		return directPayContent != null && directPayContent.misc != null ? directPayContent.misc
				.getInsideTransOrder() : "";
	}

	public String getSellerUserId() {
		return directPayContent != null && directPayContent.sp != null ? directPayContent.sp
				.getSellerUserId() : "";
	}

	/**
	 * Returns the same value as getCanAmount, including the "0" fallback.
	 */
	public String getBalanceAmount() {
		return ((directPayContent != null) && (directPayContent.user != null) ? directPayContent.user
				.getCanAmount() : "0");
	}

	/**
	 * Does nothing when no response or user data is loaded, so it only has an effect after
	 * setDirectPayContent.
	 */
	public void markMobilePwdSet() {
		if ((directPayContent != null) && (directPayContent.user != null))
			directPayContent.user.setHasMobilePwd();
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public boolean isFirstPay() {
		return firstPay;
	}

	/**
	 * LoginSessionProvider.isLoggedIn sets this to true whenever it finds a stored cookie.
	 */
	public void setFirstPay(boolean firstPay) {
		this.firstPay = firstPay;
	}

	public void setFastPayEnabled(boolean fastPayEnabled) {
		this.fastPayEnabled = fastPayEnabled;
	}

	public String getCashdeskType() {
		return directPayContent != null && directPayContent.cashdesk_type != null ? directPayContent.cashdesk_type
				: "";
	}

	public String getCertificateCode() {
		return directPayContent != null && directPayContent.user != null ? directPayContent.user.certificate_code
				: "";
	}

	public String getCanAmount() {
		return directPayContent != null && directPayContent.user != null ? directPayContent.user
				.getCanAmount() : "0";
	}

	public void setDirectPayContent(DirectPayContentResponse directPayContent) {
		this.directPayContent = directPayContent;
	}

	public void setPayResultContent(
			PayResultActivity.PayResultContent payResultContent) {
		this.payResultContent = payResultContent;
	}

	public PayResultActivity.PayResultContent getPayResultContent() {
		return payResultContent;
	}

	/**
	 * A null or empty mode is replaced by "1" and kept, so later calls return "1" until setPayMode
	 * changes it.
	 */
	public String getPayMode() {
		if (TextUtils.isEmpty(payMode)) {
			payMode = "1";
		}
		return payMode;
	}

	public String getTrueName() {
		return directPayContent != null && directPayContent.user != null ? directPayContent.user.true_name
				: "";
	}

	public DirectPayContentResponse getDirectPayContent() {
		return directPayContent;
	}

	/**
	 * False when no response or user data is loaded, which makes both the balance and score checks
	 * refuse.
	 */
	public boolean hasMobilePwd() {
		if ((directPayContent != null) && (directPayContent.user != null))
			return directPayContent.user.hasMobilePwd();
		return false;
	}

	/**
	 * False without user data; otherwise the user object makes the comparison.
	 */
	public boolean isBalanceEnough(String money) {
		return ((directPayContent != null) && (directPayContent.user != null) ? directPayContent.user
				.isBalanceEnough(money) : false);
	}

	/**
	 * Turns the easypay post_info map into name-value pairs in the map's iteration order. It
	 * returns an empty list rather than null when any level is missing. Every key and value must
	 * be a String, or the cast throws ClassCastException.
	 */
	public List getEasypayPostParams() {
		ArrayList postBodys = new ArrayList();
		if ((directPayContent == null) || (directPayContent.pay == null)
				|| (directPayContent.pay.easypay == null))
			return postBodys;
		Map postValueMap = directPayContent.pay.easypay.post_info;
		if (postValueMap == null)
			return postBodys;
		Iterator iterator = postValueMap.entrySet().iterator();
		while (iterator.hasNext()) {
			java.util.Map.Entry map = (java.util.Map.Entry) iterator.next();
			postBodys.add(new BasicNameValuePair((String) map.getKey(),
					(String) map.getValue()));
		}
		return postBodys;
	}

	/**
	 * Same conversion as getEasypayPostParams, applied to the balance section's post_info.
	 */
	public List getBalancePostParams() {
		ArrayList postBodys = new ArrayList();
		if ((directPayContent == null) || (directPayContent.pay == null)
				|| (directPayContent.pay.balance == null))
			return postBodys;
		Map postValueMap = directPayContent.pay.balance.post_info;
		if (postValueMap == null)
			return postBodys;
		Iterator iterator = postValueMap.entrySet().iterator();
		while (iterator.hasNext()) {
			java.util.Map.Entry map = (java.util.Map.Entry) iterator.next();
			postBodys.add(new BasicNameValuePair((String) map.getKey(),
					(String) map.getValue()));
		}
		return postBodys;
	}

	public boolean hasCompletedCards() {
		return directPayContent != null ? directPayContent.hasCompledCards()
				: false;
	}

	public boolean hasCompletedDebits() {
		return directPayContent != null ? directPayContent
				.hasCompledDebits() : false;
	}

	/**
	 * True only when the balance post_info map exists; getBalancePayStatus refuses balance payment
	 * otherwise.
	 */
	public boolean hasBalancePostInfo() {
		return ((directPayContent != null)
				&& (directPayContent.pay != null)
				&& (directPayContent.pay.balance != null) && (directPayContent.pay.balance.post_info != null));
	}

	/**
	 * Like getBondCards, this returns null rather than an empty array when no response is loaded.
	 */
	public CardData.BondCard[] getCompletedBondCards() {
		return directPayContent != null ? directPayContent
				.getCompletdBondCards() : null;
	}

	public CardData.BondCard[] getBondCards() {
		return directPayContent != null ? directPayContent.getBondCards()
				: null;
	}

	public boolean hasBindCards() {
		return (directPayContent != null)
				&& (directPayContent.hasBindCards());
	}

	public boolean hasBindDebits() {
		return (directPayContent != null)
				&& (directPayContent.hasBindDebits());
	}

	/**
	 * passed always holds a Boolean here, so it is cast and unboxed.
	 */
	public boolean canPayWithActivity(Context context) {
		PayCheckResult localPayCheckResult = getActivityPayStatus(context);
		return (localPayCheckResult != null)
				&& ((Boolean) localPayCheckResult.passed).booleanValue();
	}

	/**
	 * Balance must be allowed by getBalancePayStatus and must also cover the stored PayRequest's
	 * order price; a missing PayRequest gives false.
	 */
	public boolean canPayWithBalance(Context context) {
		PayCheckResult localPayCheckResult = getBalancePayStatus(context);
		if (localPayCheckResult != null
				&& ((Boolean) localPayCheckResult.passed).booleanValue()) {
			PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
					"key_pay_request");
			if (localPayRequest != null
					&& isBalanceEnough(localPayRequest.getOrderPrice())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Allowed balance alone is enough, and the score check runs only when balance is refused.
	 * Unlike canPayWithBalance, the balance is not compared with the price.
	 */
	public boolean canPayWithBalanceOrScore(Context context) {
		PayCheckResult localPayCheckResult1 = getBalancePayStatus(context);
		if ((localPayCheckResult1 == null)
				|| (!((Boolean) localPayCheckResult1.passed).booleanValue())) {
			PayCheckResult localPayCheckResult2 = getScorePayStatus(context);
			return (localPayCheckResult2 != null)
					&& ((Boolean) localPayCheckResult2.passed).booleanValue();
		}
		return true;
	}

	/**
	 * Checks run in a fixed order and the first failure wins. The order is: mobile password,
	 * balance-charge and transfer requests, a positive price after the easypay must-pay amount,
	 * composite data, a positive score count, and last a positive score trans amount.
	 */
	public PayCheckResult getScorePayStatus(Context context) {
		if (!hasMobilePwd()) {
			return new PayCheckResult(Boolean.valueOf(false),
					ResourceUtil.getString(context, "ebpay_noscroe_pwd"));
		}
		PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
				"key_pay_request");
		if (localPayRequest != null) {
			if (localPayRequest.isBalanceCharge()) {
				return new PayCheckResult(Boolean.valueOf(false),
						ResourceUtil.getString(context, "ebpay_noscroe_balance"));
			}
			if (localPayRequest.isZhuanZhang()) {
				return new PayCheckResult(Boolean.valueOf(false),
						ResourceUtil.getString(context, "ebpay_noscroe_zhuanzhang"));
			}
			// The activity price is used once a calculated payment exists, otherwise the order
			// price; an empty price counts as "0".
			String price = null;
			if (localPayRequest.getCalcPayment() != null)
				price = localPayRequest.getActivityPrice();
			else {
				price = localPayRequest.getOrderPrice();
			}
			if (TextUtils.isEmpty(price))
				price = "0";
			BigDecimal localBigDecimal1 = new BigDecimal(price);
			String mustPayAmount = getEasypayMustPayAmount();
			// Example: price "5.00" minus must-pay "1" leaves 4.00, which passes, while a price of
			// "1" leaves 0 and is refused with "ebpay_noscroe_order0".
			BigDecimal localBigDecimal2 = localBigDecimal1
					.subtract(new BigDecimal(mustPayAmount));
			if (localBigDecimal2.compareTo(BigDecimal.ZERO) <= 0) {
				return new PayCheckResult(Boolean.valueOf(false),
						ResourceUtil.getString(context, "ebpay_noscroe_order0"));
			}
		}
		// Also reached when no PayRequest is stored, in which case the price check above is
		// skipped.
		if ((directPayContent == null) || (directPayContent.pay == null)
				|| (directPayContent.pay.composite == null)) {
			return new PayCheckResult(Boolean.valueOf(false),
					ResourceUtil.getString(context, "ebpay_noscroe_order0"));
		}
		String score_num = getScoreNum();
		String score_trans_amount = getScoreTransAmount();
		// A missing score count does not refuse here; only a count of zero or less does.
		if (!TextUtils.isEmpty(score_num)
				&& new BigDecimal(score_num).compareTo(BigDecimal.ZERO) <= 0) {
			return new PayCheckResult(Boolean.valueOf(false),
					ResourceUtil.getString(context, "ebpay_noscroe_self"));
		}
		// An empty score trans amount is refused at the end, as is zero or less; only a positive
		// amount passes.
		if (!TextUtils.isEmpty(score_trans_amount)) {
			if (new BigDecimal(score_trans_amount).compareTo(BigDecimal.ZERO) <= 0) {
				return new PayCheckResult(Boolean.valueOf(false),
						ResourceUtil.getString(context, "ebpay_noscroe_order0"));
			}
			return new PayCheckResult(Boolean.valueOf(true), "");
		}
		return new PayCheckResult(Boolean.valueOf(false),
				ResourceUtil.getString(context, "ebpay_noscroe_order0"));
	}

	/**
	 * 查询余额支付的支持情况
	 * 
	 * @param context
	 * @return passed 为 true 表示可以, 为 false 表示不可以
	 */
	public PayCheckResult getBalancePayStatus(Context context) {
		// A null context is refused with an empty message before any resource lookup.
		if (context == null) {
			return new PayCheckResult(Boolean.valueOf(false), "");
		}
		if (!hasMobilePwd()) {
			return new PayCheckResult(Boolean.valueOf(false),
					ResourceUtil.getString(context, "ebpay_nobalance_pwd"));
		}
		PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
				"key_pay_request");
		if (localPayRequest != null) {
			if (localPayRequest.isBalanceCharge()) {
				return new PayCheckResult(Boolean.valueOf(false),
						ResourceUtil.getString(context, "ebpay_nobalance_balance"));
			}
			if (localPayRequest.isSelectedActivitys()) {
				return new PayCheckResult(Boolean.valueOf(false),
						ResourceUtil.getString(context, "ebpay_nobalance_activity"));
			}
		}
		// Refuses only when account data is present and reports no available amount; missing user
		// or account data does not block balance at this step.
		if ((directPayContent != null) && (directPayContent.user != null)
				&& (directPayContent.user.account != null)
				&& (!(directPayContent.user.account.hasCanAmount())))
			return new PayCheckResult(Boolean.valueOf(false),
					ResourceUtil.getString(context, "ebpay_nobalance_order"));
		if (!(hasBalancePostInfo())) {
			return new PayCheckResult(Boolean.valueOf(false),
					ResourceUtil.getString(context, "ebpay_nobalance_sp"));
		}
		return new PayCheckResult(Boolean.valueOf(true), "");
	}

	/**
	 * Unlike the balance and score checks, no mobile password is needed; the result depends only
	 * on the request type and a discount or coupon in the pay data.
	 */
	public PayCheckResult getActivityPayStatus(Context context) {
		if (context == null) {
			return new PayCheckResult(Boolean.valueOf(false), "");
		}
		PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
				"key_pay_request");
		if (localPayRequest != null) {
			if (localPayRequest.isBalanceCharge()) {
				return new PayCheckResult(Boolean.valueOf(false),
						ResourceUtil.getString(context, "ebpay_noactivity_balance"));
			}
			if (localPayRequest.isZhuanZhang()) {
				return new PayCheckResult(Boolean.valueOf(false),
						ResourceUtil.getString(context, "ebpay_noactivity_zhuanzhang"));
			}
		}
		if ((directPayContent != null) && (directPayContent.pay != null)
				&& (directPayContent.pay.hasDiscountOrCoupon()))
			return new PayCheckResult(Boolean.valueOf(true), "");
		return new PayCheckResult(Boolean.valueOf(false),
				ResourceUtil.getString(context, "ebpay_noactivity_self"));
	}

	/**
	 * Both fields are typed Object; passed is always a Boolean in this class, so readers cast it.
	 */
	public static class PayCheckResult {
		public final Object message;
		public final Object passed;

		public PayCheckResult(Object passed, Object message) {
			this.passed = passed;
			this.message = message;
		}
	}

	/**
	 * Without a mobile password, a non-empty real name becomes "*" plus its last character, so
	 * "ABC" becomes "*C". With a password, or for an empty name, the name is returned unchanged.
	 */
	public String getMaskedName() {
		boolean hasMobilePwd = hasMobilePwd();
		String name = getTrueName();
		if ((!hasMobilePwd) && (!TextUtils.isEmpty(name))) {
			return "*" + name.charAt(name.length() - 1);
		}
		return name;
	}

}
