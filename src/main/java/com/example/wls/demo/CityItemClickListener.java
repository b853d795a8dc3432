/*
 * Handles a tap on a row of the city list. It reads that row's CityBean from the activity's list
 * adapter and shows its short name on the location button. It then sends the id and name back to
 * the caller under result code 2 and closes the city screen.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import bean.CityBean;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CityBean cityBean = (CityBean) activity.listAdapter.getItem(i);
        String id = cityBean.getId();
        String name = cityBean.getShortname();
        activity.gpsButton.setText(cityBean.getShortname());
        // The intent that started this activity is reused as the result intent, with the extras
        // added to it.
        Intent intent = activity.getIntent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        Log.d("print", "onItemClick: " + id + "----" + name);
        activity.setResult(2, intent);
        activity.finish();
    }
}
