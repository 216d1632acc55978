/*
 * Builds the system init request with method code 2, the GET branch of ApiConnection.buildRequest,
 * and no parameters. It passes the request, the callback and SystemInitResponse.class to the
 * inherited execute.
 */
package unnamed;

import android.content.Context;

import com.norbenex.sharebike.domain.entry.NetRequestMsg;
import com.norbenex.sharebike.domain.entry.SystemInitResponse;
import rx.Observer;

public class SystemApi extends BaseUseCase {

    public SystemApi(DataSourceProvider dataSourceProvider, Context context) {
        super(dataSourceProvider, context);
    }

    public void initSystem(Observer callback) {
        final NetRequestMsg msg = new NetRequestMsg();
        msg.setReqMethod(2);
        msg.setActionUrl("api/v3/system/init");
        msg.setBaseUrl("http://203.0.113.10");

        execute(callback, msg,SystemInitResponse.class);
    }
}
