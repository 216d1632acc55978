/*
 * Builds payment, balance, refund and bill requests and hands each to the inherited execute, with
 * the caller's Observer and a response class. Every call uses a new NetRequestMsg with the same
 * base address. payCash, queryBalance and refundCash send no parameters, while applyRefund passes
 * an object instead of a map.
 */
package unnamed;

import android.content.Context;

import com.norbenex.sharebike.domain.entry.BalanceResponse;
import com.norbenex.sharebike.domain.entry.BillResponse;
import com.norbenex.sharebike.domain.entry.NetRequestMsg;
import com.norbenex.sharebike.domain.entry.PayResponse;
import com.norbenex.sharebike.domain.entry.RefundBalance;
import com.norbenex.sharebike.domain.entry.RefundResponse;

import java.util.HashMap;
import java.util.Map;
import rx.Observer;

public class PaymentApi extends BaseUseCase {

    public PaymentApi(DataSourceProvider dataSourceProvider, Context context) {
        super(dataSourceProvider, context);
    }

    public void payCash(Observer callback) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/pay/cash");
        msg.setBaseUrl("https://203.0.113.10");

        execute(callback, msg, PayResponse.class);
    }

    /**
     * Method code 2 is the value ApiConnection.buildRequest maps to GET, and no parameters are
     * set.
     */
    public void queryBalance(Observer callback) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(2);
        msg.setActionUrl("api/v3/pay/queryTotal");
        msg.setBaseUrl("https://203.0.113.10");

        execute(callback, msg, BalanceResponse.class);
    }

    /**
     * The float amount is sent as String.valueOf text, so 10f becomes "10.0" and 9.9f becomes
     * "9.9".
     */
    public void recharge(float money, Observer callback) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/pay/recharge");
        msg.setBaseUrl("https://203.0.113.10");
        Map<String, String> params = new HashMap<>();
        params.put("money", String.valueOf(money));
        msg.setParams(params);

        execute(callback, msg, PayResponse.class);
    }

    public void refundCash(Observer callback) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/pay/refundCash");
        msg.setBaseUrl("https://203.0.113.10");

        execute(callback, msg, RefundResponse.class);
    }

    public void applyRefund(Observer callback, RefundBalance refundBalance) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/pay/refundApply");
        msg.setBaseUrl("https://203.0.113.10");
        // The refund object is set as a whole and is not turned into a parameter map in this
        // class.
        msg.setParamObject(refundBalance);

        execute(callback, msg, RefundResponse.class);
    }

    public void queryBills(Observer callback, String maxId, int pageSize) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(2);
        msg.setActionUrl("api/v3/pay/queryBill");
        msg.setBaseUrl("https://203.0.113.10");
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a null maxId yields the text "null", which is then sent as the value.
        // The page size key is the lowercase pagesize.
        params.put("maxId", String.valueOf(maxId));
        params.put("pagesize", String.valueOf(pageSize));
        msg.setParams(params);

        execute(callback, msg, BillResponse.class);
    }
}
