/*
 * Binds MainFragment's views into its fields and sends clicks on six of them to its handlers;
 * unbind undoes both. The constructor looks up each view under source by id and keeps a private
 * reference to each clicked view so that unbind can clear its listener. A missing id or a view of
 * the wrong type throws during construction, before the fragment can use any field.
 */
package com.norbenex.sharebike.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.RealTimeSportView;
import com.norbenex.sharebike.widget.TopView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks this binding as already released.
     */
    private MainFragment target;
    /**
     * These six hold the views that got click listeners. The re-locate and refresh-near-bike views
     * have no field on the fragment, and unbind could not reach them otherwise.
     */
    private View scannerCodeView;
    private View pauseSportView;
    private View customerView;
    private View topView;
    private View reLocateView;
    private View refreshNearBikeView;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.container_view_id, "field 'mMapContainer'", FrameLayout.class);
        // One lookup serves both the field and the click handler, so the description names both;
        // that text appears in the error thrown if scanner_code_btn is absent.
        View view = Utils.findRequiredView(source, R.id.scanner_code_btn, "field 'mScannerCodeBtn' and method 'onScannerQRCodeClick'");
        target.mScannerCodeBtn = Utils.castView(view, R.id.scanner_code_btn, "field 'mScannerCodeBtn'", Button.class);
        scannerCodeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so two taps in the same frame reach onScannerQRCodeClick once.
        scannerCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScannerQRCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pause_sport_btn, "field 'mPauseSportBtn' and method 'onPauseClick'");
        target.mPauseSportBtn = Utils.castView(view, R.id.pause_sport_btn, "field 'mPauseSportBtn'", Button.class);
        pauseSportView = view;
        pauseSportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPauseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_btn, "field 'mCustomerBtn' and method 'onCustomerClick'");
        target.mCustomerBtn = Utils.castView(view, R.id.customer_btn, "field 'mCustomerBtn'", ImageButton.class);
        customerView = view;
        customerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCustomerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView' and method 'onTopViewClick'");
        target.mTopView = Utils.castView(view, R.id.top_view, "field 'mTopView'", TopView.class);
        topView = view;
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopViewClick();
            }
        });
        // These three are fields only and get no click routing. refresh_near_bike (an ImageView
        // field) and refresh_near_bike_view (a click target below) are different ids.
        target.mRealTimeSportView = Utils.findRequiredViewAsType(source, R.id.real_time_sport_view, "field 'mRealTimeSportView'", RealTimeSportView.class);
        target.mCenterMarker = Utils.findRequiredViewAsType(source, R.id.center_marker, "field 'mCenterMarker'", ImageView.class);
        target.mRefreshNearBike = Utils.findRequiredViewAsType(source, R.id.refresh_near_bike, "field 'mRefreshNearBike'", ImageView.class);
        // Bound for its click only: the fragment has no field for this view, so the description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.re_locate_btn, "method 'onReLocateClick'");
        reLocateView = view;
        reLocateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReLocateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_near_bike_view, "method 'refreshNearBike'");
        refreshNearBikeView = view;
        refreshNearBikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refreshNearBike();
            }
        });
    }

    // Releases the bound views and click listeners.
    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second unbind call return at
        // once.
        MainFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Nulling the fragment's fields lets the old views be collected while the fragment
        // instance lives on.
        target.mMapContainer = null;
        target.mScannerCodeBtn = null;
        target.mPauseSportBtn = null;
        target.mCustomerBtn = null;
        target.mTopView = null;
        target.mRealTimeSportView = null;
        target.mCenterMarker = null;
        target.mRefreshNearBike = null;

        // Listeners are cleared too, because each anonymous listener holds the fragment through
        // target and would keep it reachable from the view tree.
        scannerCodeView.setOnClickListener(null);
        scannerCodeView = null;
        pauseSportView.setOnClickListener(null);
        pauseSportView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        topView.setOnClickListener(null);
        topView = null;
        reLocateView.setOnClickListener(null);
        reLocateView = null;
        refreshNearBikeView.setOnClickListener(null);
        refreshNearBikeView = null;
    }

}
