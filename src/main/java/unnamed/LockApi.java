/*
 * Builds lock-device and station requests and passes each one to the inherited execute methods,
 * together with the caller's Observer and the expected response class. Every method fills a new
 * NetRequestMsg with a method code, an action path under api/v3, the same base address and a
 * string parameter map. No state is kept between calls, so each method is independent of call
 * order.
 */
package unnamed;

import android.content.Context;

import com.norbenex.sharebike.domain.entry.LockResponse;
import com.norbenex.sharebike.domain.entry.NearBikeResponse;
import com.norbenex.sharebike.domain.entry.NetRequestMsg;
import com.norbenex.sharebike.domain.entry.RepairResponse;
import com.norbenex.sharebike.domain.entry.UnlockResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import rx.Observer;

public class LockApi extends BaseUseCase {

    public LockApi(DataSourceProvider dataSourceProvider, Context context) {
        super(dataSourceProvider, context);
    }

    /**
     * Method code 1 is the value ApiConnection.buildRequest treats as POST. The lock id is the
     * only parameter, and the reply is typed as UnlockResponse.
     */
    public void unlock(Observer callback, String lockId) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/lockingDevice/unlockByApp");
        msg.setBaseUrl("http://203.0.113.10");
        Map<String, String> params = new HashMap<>();
        params.put("lockId", lockId);
        msg.setParams(params);

        execute(callback, msg, UnlockResponse.class);
    }

    /**
     * Same shape as unlock, but uses the lockByApp path and LockResponse as the reply type.
     */
    public void lock(Observer callback, String lockId) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/lockingDevice/lockByApp");
        msg.setBaseUrl("http://203.0.113.10");
        Map<String, String> params = new HashMap<>();
        params.put("lockId", lockId);
        msg.setParams(params);

        execute(callback, msg, LockResponse.class);
    }

    /**
     * Shares LockResponse with lock; only the action path differs.
     */
    public void park(Observer callback, String lockId) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/lockingDevice/park");
        msg.setBaseUrl("http://203.0.113.10");
        Map<String, String> params = new HashMap<>();
        params.put("lockId", lockId);
        msg.setParams(params);

        execute(callback, msg, LockResponse.class);
    }

    /**
     * The successed flag is sent as its decimal text, so 1 goes out as "1". Void.class is passed
     * as the response type.
     */
    public void reportBluetoothMatch(Observer callback, String lockId, int successed) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/lockingDevice/bluetoothMacthResult");
        msg.setBaseUrl("http://203.0.113.10");
        Map<String, String> params = new HashMap<>();
        params.put("lockId", lockId);
        params.put("successed", String.valueOf(successed));
        msg.setParams(params);

        execute(callback, msg, Void.class);
    }

    /**
     * Sends only the lock id, and passes Void.class as the response type, like
     * reportBluetoothMatch.
     */
    public void feedbackStatus(Observer callback, String lockId) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/lockingDevice/feedbackStatus");
        msg.setBaseUrl("http://203.0.113.10");
        Map<String, String> params = new HashMap<>();
        params.put("lockId", lockId);
        msg.setParams(params);

        execute(callback, msg, Void.class);
    }

    /**
     * Method code 2 is the value ApiConnection.buildRequest treats as GET. Each double becomes
     * text through String.valueOf, so 116.4 gives "116.4". Unlike the other methods, this one goes
     * through executeWithTimeout.
     */
    public void queryNearbyBikes(Observer callback, double lng, double lat) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(2);
        msg.setActionUrl("api/v3/station/queryAround");
        msg.setBaseUrl("http://203.0.113.10");
        Map<String, String> params = new HashMap<>();
        params.put("lng", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));
        msg.setParams(params);

        executeWithTimeout(callback, msg, NearBikeResponse.class, 500L);
    }
    /**
     * Content type 2 is the value ApiConnection.buildPostRequest maps to a multipart body. There,
     * map entries become form fields, the first file is named file, and a null or missing file is
     * skipped.
     */
    public void reportRepair(Observer callback, String lockId, String repairTypeName, String remark, File photoFile) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(1);
        msg.setActionUrl("api/v3/lockingDevice/repair");
        msg.setBaseUrl("http://203.0.113.10");
        msg.setContentType(2);
        Map<String, String> params = new HashMap<>();
        params.put("lockId", lockId);
        params.put("faultDescription", repairTypeName);
        params.put("remark", remark);
        msg.setParams(params);
        msg.setFiles(photoFile);
        execute(callback, msg, RepairResponse.class);
    }
}
