/*
 * Starts each screen of the app from a caller-supplied Context, one method per target activity,
 * and builds every Intent through that activity's own static factory. Every method does nothing
 * for a null context. Methods that take a requestCode use startActivityForResult when the context
 * is an Activity, so the result comes back to that activity's onActivityResult with the same code.
 * Any other context gets a plain startActivity, and the requestCode goes unused. The class keeps
 * no state, so one instance can serve any number of callers. The last method shows a cancelable
 * message dialog instead of opening a screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.view.activity.BarCodeScannerActivity;
import com.norbenex.sharebike.view.activity.BillListActivity;
import com.norbenex.sharebike.view.activity.BindTelephoneActivity;
import com.norbenex.sharebike.view.activity.CertificationActivity;
import com.norbenex.sharebike.view.activity.CustomerActivity;
import com.norbenex.sharebike.view.activity.CustomerDetailActivity;
import com.norbenex.sharebike.view.activity.InputLockNoActivity;
import com.norbenex.sharebike.view.activity.LoginActivity;
import com.norbenex.sharebike.view.activity.MainActivity;
import com.norbenex.sharebike.view.activity.ModifyNickNameActivity;
import com.norbenex.sharebike.view.activity.ModifyTelephoneActivity;
import com.norbenex.sharebike.view.activity.RechargeActivity;
import com.norbenex.sharebike.view.activity.RefundBalanceActivity;
import com.norbenex.sharebike.view.activity.RefundSubmitActivity;
import com.norbenex.sharebike.view.activity.RepairActivity;
import com.norbenex.sharebike.view.activity.SelectIconActivity;
import com.norbenex.sharebike.view.activity.SplashActivity;
import com.norbenex.sharebike.view.activity.StopCyclingActivity;
import com.norbenex.sharebike.view.activity.TempParkingActivity;
import com.norbenex.sharebike.view.activity.TripDetailActivity;
import com.norbenex.sharebike.view.activity.TripListActivity;
import com.norbenex.sharebike.view.activity.UnlockActivity;
import com.norbenex.sharebike.view.activity.UserDetailActivity;
import com.norbenex.sharebike.view.activity.WalletActivity;
import com.norbenex.sharebike.widget.CommonDialog;

/**
 * 页面跳转类
 */
public class ActivityNavigator2 {

    /**
     * 闪屏页
     * @param context
     */
    public  void openSplash(Context context){
        // A null context is silently skipped: no exception is thrown and nothing is logged, so the
        // caller gets no sign that the splash screen did not open.
        if (context != null) {
            context.startActivity(SplashActivity.createIntent(context));
        }
    }

    /**
     * 主页面
     * @param context
     */
    public  void openMain(Context context) {
        if (context != null) {
            // The main screen's intent comes from newIntent while the splash screen uses
            // createIntent; each activity names its own factory, so a new entry must call the name
            // that activity declares.
            context.startActivity(MainActivity.newIntent(context));
        }
    }


    /**
     * 开锁扫描的界面
     * @param context
     */
    public  void openBarCodeScanner(Context context) {
        if (context != null) {
            // The scanner screen takes no arguments, so the intent carries only what
            // BarCodeScannerActivity.newIntent puts into it.
            context.startActivity(BarCodeScannerActivity.newIntent(context));
        }
    }


    /**
     * 输入锁牌号码
     * @param context
     */
    public  void openInputLockNo(Context context){
        if(context!=null){
            context.startActivity(InputLockNoActivity.newIntent(context));
        }
    }


    /**
     * 正在开锁的页面
     * @param context
     */
    public  void openUnlock(Context context){
        if(context!=null){
            // Same plain pattern as the other no-argument screens; nothing about the lock in
            // progress is passed along, so UnlockActivity must get that state some other way.
            context.startActivity(UnlockActivity.createIntent(context));
        }
    }

    /**
     * 临时锁车页面
     *
     * @param context
     * @param noteInfo
     * @param alreadyParkedSeconds
     * @param isFromMainPage
     */
    public  void openTempParking(Context context, String noteInfo, long alreadyParkedSeconds, boolean isFromMainPage) {
        if (context != null) {
            // All three values go unchanged to TempParkingActivity.createIntent with no checks
            // here, so a null noteInfo or a zero or negative alreadyParkedSeconds reaches the
            // intent factory as given.
            context.startActivity(TempParkingActivity.createIntent(context, noteInfo, alreadyParkedSeconds, isFromMainPage));
        }
    }

    /**
     * 登录页面
     *
     * @param context
     */
    public  void openLogin(Context context) {
        if (context != null) {
            context.startActivity(LoginActivity.newIntent(context));
        }
    }

    /**
     * Opens phone binding with the registration type and original icon URL; from an Activity the
     * outcome comes back under requestCode, while from any other context the same intent starts
     * without a result and the code is dropped.
     */
    public  void openBindTelephone(Context context, int registerType, String originIconUrl, int requestCode) {
        if (context != null) {
            if(context instanceof Activity){
                ((Activity)context).startActivityForResult(BindTelephoneActivity.newIntent(context, registerType, originIconUrl),requestCode);
            }else{
                context.startActivity(BindTelephoneActivity.newIntent(context, registerType, originIconUrl));
            }
        }
    }

    /**
     * 停车确认页面
     *
     * @param context
     * @param tripInfo
     * @param price
     */
    public  void openStopCycling(Context context, TripInfo tripInfo, float price) {
        if (context != null) {
            // tripInfo and price are forwarded as given; a null tripInfo is not caught at this
            // level.
            context.startActivity(StopCyclingActivity.createIntent(context, tripInfo, price));
        }
    }

    /**
     * 我的行程页面
     *
     * @param context
     */
    public  void openTripList(Context context) {
        if (context != null) {
            context.startActivity(TripListActivity.createIntent(context));
        }
    }

    /**
     * 行程详情页面
     *
     * @param context
     * @param tripInfo
     */
    public  void openTripDetail(Context context, TripInfo tripInfo) {
        if (context != null) {
            // Only the trip object is handed over, so the detail screen shows whatever that
            // TripInfo holds at call time.
            context.startActivity(TripDetailActivity.createIntent(context, tripInfo));
        }
    }

    /**
     * 押金认证页
     *
     * @param context

     */
    public  void openCertification(Context context, int requestCode) {
        if (context != null) {
            // The instanceof test picks the result-returning path; a Service or Application
            // context still opens the certification screen, but its caller never sees the outcome.
            if(context instanceof Activity){
                ((Activity) context).startActivityForResult(CertificationActivity.newIntent(context),requestCode);
            }else {
                context.startActivity(CertificationActivity.newIntent(context));
            }
        }
    }

    /**
     * 钱包页面
     *
     * @param context
     */
    public  void openWallet(Context context) {
        if (context != null) {
            // The wallet screen takes no arguments and returns no result, so a caller that needs
            // to react to changes made there cannot do it through this call.
            context.startActivity(WalletActivity.createIntent(context));
        }
    }

    /**
     * 报修页面
     *
     * @param context
     * @param lockNo
     */
    public  void openRepair(Context context, String lockNo) {
        if (context != null) {
            // lockNo goes to RepairActivity unchanged, so an empty or null lock number is left for
            // that screen to deal with.
            context.startActivity(RepairActivity.newIntent(context, lockNo));
        }
    }

    /**
     * 充值
     *
     * @param context
     * @param requestCode
     */
    public  void openRecharge(Context context, int requestCode) {
        if (context != null) {
            // Recharge follows the same result-or-plain split as certification; only Activity
            // callers can learn whether the recharge finished.
            if(context instanceof Activity){
                ((Activity)(context)).startActivityForResult(RechargeActivity.newIntent(context), requestCode);
            }else {
                context.startActivity(RechargeActivity.newIntent(context));
            }
        }
    }

    /**
     * 押金退换
     *
     * @param context
     * @param money
     */
    public  void openRefundBalance(Context context, float money) {
        if (context != null) {
            // The amount is passed as a float exactly as received; no range or sign check is made
            // here.
            context.startActivity(RefundBalanceActivity.newIntent(context, money));
        }
    }

    /**
     * 订单列表页面
     *
     * @param context
     */
    public  void openBillList(Context context) {
        if (context != null) {
            context.startActivity(BillListActivity.newIntent(context));
        }
    }

    /**
     * 退押金详情页面
     *
     * @param context
     */
    public  void openRefundSubmit(Context context, String orderId) {
        if (context != null) {
            // orderId goes through unchanged to identify the refund on the next screen.
            context.startActivity(RefundSubmitActivity.newIntent(context, orderId));
        }
    }


    /**
     * 用户信息页面
     *
     * @param context
     */
    public  void openUserDetail(Context context, int requestCode) {
        if (context != null) {
            // UserDetailActivity is built with createIntent in both branches, so the two paths
            // open an identical screen and differ only in whether a result is delivered.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(UserDetailActivity.createIntent(context), requestCode);
            } else {
                context.startActivity(UserDetailActivity.createIntent(context));
            }
        }
    }


    /**
     * 设置昵称页面
     *
     * @param context
     */
    public  void openModifyNickName(Context context, int requestCode) {
        if (context != null) {
            // Nickname and telephone editing below share this shape, so a caller must be an
            // Activity to learn that the value changed.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(ModifyNickNameActivity.newIntent(context), requestCode);
            } else {
                context.startActivity(ModifyNickNameActivity.newIntent(context));
            }
        }
    }


    /**
     * 重新绑定手机页面
     *
     * @param context
     */
    public  void openModifyTelephone(Context context, int requestCode) {
        if (context != null) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(ModifyTelephoneActivity.newIntent(context), requestCode);
            } else {
                context.startActivity(ModifyTelephoneActivity.newIntent(context));
            }
        }
    }

    /**
     * 进入选择头像界面，带有裁剪功能
     *
     * @param context
     * @param requestCode
     */
    public  void openSelectIconWithSize(Context context, int requestCode) {
        if (context != null) {
            // Both branches call createIntentWithCrop(context, 1, 1), so the crop arguments are
            // the same whether or not a result comes back; openSelectIcon below is the same flow
            // through createIntent without crop arguments.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(SelectIconActivity.createIntentWithCrop(context, 1, 1), requestCode);
            } else {
                context.startActivity(SelectIconActivity.createIntentWithCrop(context, 1, 1));
            }

        }
    }

    /**
     * 客服中心入口页
     *
     * @param context
     */
    public  void openCustomer(Context context) {
        if (context != null) {
            context.startActivity(CustomerActivity.newIntent(context));
        }
    }

    /**
     * 联系客服入口页
     *
     * @param context
     * @param title
     * @param customerId
     */
    public  void openCustomerDetail(Context context, String title, String customerId) {
        if (context != null) {
            // title and customerId are forwarded unchanged to the contact screen.
            context.startActivity(CustomerDetailActivity.newIntent(context, title, customerId));
        }
    }

    /**
     * 进入选择头像界面，不带裁剪功能
     *
     * @param context
     * @param requestCode
     */
    public  void openSelectIcon(Context context, int requestCode) {
        if (context != null) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(SelectIconActivity.createIntent(context), requestCode);
            } else {
                context.startActivity(SelectIconActivity.createIntent(context));
            }
        }
    }

    /**
     * A plain message dialog with the given text; either button closes it. Needs a FragmentActivity
     * to show on, other contexts show nothing.
     *
     * @param context
     * @param msg
     */
    public  void showSecurityDialog(Context context, String msg) {
        // The instanceof test also filters out a null context, because null is never an instance
        // of any type; the support FragmentManager the dialog needs comes only from a
        // FragmentActivity.
        if (context instanceof FragmentActivity) {
            CommonDialog dialog = new CommonDialog.Builder(context).setCancelable(true).build();
            dialog.setContent(msg);
            // "security_dialog" is the tag under which the fragment manager holds this dialog, so
            // other code can find it by that tag.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "security_dialog");
        }
    }
}
