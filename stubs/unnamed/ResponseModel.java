/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a parsed response of the wallet server.
 */
package unnamed;

import android.content.Context;

public interface ResponseModel {

    boolean checkResponseValidity();

    void storeResponse(Context context);
}
