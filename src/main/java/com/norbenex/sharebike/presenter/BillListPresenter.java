/*
 * Loads bills in pages through a lazily created PaymentApi and shows the accumulated list. refresh
 * and loadMore both go to requestBills, which hands queryBills a BillSubscriber holding the
 * loadMore flag. On a response with zero codes, the subscriber maps the data and calls
 * onBillsLoaded. That method replaces or extends the bills collection and sets the view's loading
 * flag by comparing its size with the server's total. detachView unsubscribes the request before
 * the base detach.
 */
package com.norbenex.sharebike.presenter;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.domain.entry.BillResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.metadata.BillInfo;
import com.norbenex.sharebike.metadata.mapper.PayMapper;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.BillContract;
import unnamed.BaseSubscriber;
import unnamed.ErrorMessages;
import unnamed.PaymentApi;
import unnamed.SecondaryDataSourceProvider;

public class BillListPresenter extends BasePresenter<BillContract.BillView> {
    /**
     * Bills accumulated across pages; a refresh replaces the collection and loadMore only appends,
     * so a refresh must have run before loadMore can add to it.
     */
    private Collection<BillInfo> bills;
    private PaymentApi billRequest;

    /**
     * 刷新
     */
    public void refresh() {
        requestBills(false);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        requestBills(true);
    }

    /**
     * 请求账单
     */
    private void requestBills(boolean loadMore) {
        String lastId = "";
        if (loadMore) {
            // When paging, the view's keyword is sent as the last id; a refresh sends the empty
            // string.
            lastId = getView().getKeyword();
        }

        // 20 is the page size argument; the subscriber remembers whether this call appends or
        // replaces.
        getBillRequest().queryBills(new BillSubscriber(loadMore), lastId, 20);
    }

    private void onBillsLoaded(Collection<BillInfo> list, boolean loadMore, int total) {
        if (!loadMore) {
            this.bills = new ArrayList<>(list);
        } else {
            // A null page on loadMore counts as empty, so addAll leaves the list unchanged.
            if (list == null) {
                list = new ArrayList<>();
            }
            this.bills.addAll(list);
        }

        getView().showBills(this.bills);

        // With total 45 and 20 bills per page: after two pages 40 < 45 gives setLoading(true);
        // after the third, 45 >= 45 gives setLoading(false).
        if (this.bills.size() >= total) {
            getView().setLoading(false);
        } else {
            getView().setLoading(true);
        }
    }

    public PaymentApi getBillRequest() {
        if (billRequest == null) {
            billRequest = new PaymentApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return billRequest;
    }

    @Override
    public void detachView() {
        // Unsubscribes before the view is dropped; the subscriber still checks getView() for null.
        if (billRequest != null) {
            billRequest.unsubscribe();
        }

        super.detachView();
    }

    final class BillSubscriber extends BaseSubscriber {
        /**
         * Holds the loadMore flag given to requestBills; true makes onBillsLoaded append rather
         * than replace.
         */
        private boolean refresh = false;

        public BillSubscriber(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("BillListPresenter", "BillSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("BillListPresenter", e);
            // The view may be detached by the time the error arrives, so it is checked first.
            if (getView() != null) {
                getView().showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object response) {
            // A response of any other type fails here with ClassCastException.
            RemoteResponse<BillResponse> remoteResponse = (RemoteResponse<BillResponse>) response;
            handleResponse(remoteResponse);
        }

        public void handleResponse(RemoteResponse<BillResponse> response) {
            if (getView() != null) {
                // Success needs a header with subCode and returnCode both 0; a missing header or a
                // non-zero code shows the described error instead.
                if (response.getHeader() != null && response.getHeader().getSubCode() == 0 && response.getHeader().getReturnCode() == 0) {
                    onBillsLoaded(
                            PayMapper.transform(response.getData().getBills()),
                            refresh,
                            response.getData().getTotalCount()
                    );
                } else {
                    getView().showError(ErrorMessages.describeResponseError(response.getHeader()));
                }
            }
        }
    }
}
