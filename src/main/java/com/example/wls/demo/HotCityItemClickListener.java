/*
 * Handles a tap in the hot-city grid the same way a city list tap is handled. The grid adapter's
 * HotCityBean at that position supplies the id and short name. Both go on the location button and
 * back to the caller under result code 2 before the screen closes.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bean.HotCityBean;

class HotCityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    HotCityItemClickListener(CityActivity cityActivity) {
        activity = cityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        HotCityBean cityBean = (HotCityBean) activity.gridAdapter.getItem(i);
        String id = cityBean.getId();
        String name = cityBean.getShortname();
        activity.gpsButton.setText(name);
        Intent intent = activity.getIntent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        activity.setResult(2, intent);
        activity.finish();
    }
}
