/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the screen listing a card's signing channels. A failed signing is told in a toast.
 */
package com.baidu.paysdk.ui;

import com.baidu.paysdk.datamodel.BindFastRequest;
import com.baidu.paysdk.datamodel.SignBank;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.PayDataStore;
import unnamed.ResultCallback;
import unnamed.SignPresenter;

public class SignChannelListActivity extends PayBaseActivity implements ResultCallback {

    private SignPresenter signPresenter;

    private BindFastRequest bindRequest;

    public static SignPresenter getSignPresenter(SignChannelListActivity activity) {
        return activity.signPresenter;
    }

    public static void setSignPresenter(SignChannelListActivity activity, SignPresenter presenter) {
        activity.signPresenter = presenter;
    }

    /** The binding request in progress, or a new one if none is stored. */
    public static BindFastRequest getBindRequest(SignChannelListActivity activity) {
        if (activity.bindRequest == null) {
            Object stored = PayDataStore.getInstance().get("key_bind_card_request");
            activity.bindRequest = stored instanceof BindFastRequest
                    ? (BindFastRequest) stored : new BindFastRequest();
        }
        return activity.bindRequest;
    }

    @Override
    public void onError(int requestType, int errorCode, String message) {
        ActivityNavigator.dismissDialog(this, -2);
        ActivityNavigator.showToast(this, message);
    }

    @Override
    public void onResponse(int requestType, Object response, String rawContent) {
        ActivityNavigator.dismissDialog(this, -2);
    }

    /** The channels of the list, each a SignBank. */
    public static class ChannelAdapter {

        public final SignChannelListActivity activity;

        private final List<SignBank> channels = new ArrayList<>();

        public ChannelAdapter(SignChannelListActivity activity, List<SignBank> channels) {
            this.activity = activity;
            if (channels != null) {
                this.channels.addAll(channels);
            }
        }

        public static List<SignBank> getChannelList(ChannelAdapter adapter) {
            return adapter.channels;
        }
    }
}
