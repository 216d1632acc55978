package com.norbenex.sharebike.view.activity;

import com.baidu.mapapi.map.MapView;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.view.base.BaseAppCompatActivity;

/**
 * A screen holding only a map view (bound from the layout).
 */
public class TestMapActivity extends BaseAppCompatActivity {

    MapView mapView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_map;
    }
}
