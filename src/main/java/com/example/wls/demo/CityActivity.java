/*
 * Lets the user pick a city from a grid of hot cities, a full city list and a letter index, with
 * listener classes that take this activity handling each selection. A Baidu LocationClient starts
 * in init, reports to LocationReceiver, and stops in onDestroy. The GPS button returns the
 * location stored in UserPrefs with result code 2.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import base.BaseActivity;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okhttputils.model.HttpParams;

import app.adapter.CityAdapter;
import app.adapter.HotCityAdapter;
import app.config.ApiUrls;
import app.config.UserPrefs;
import custem.CitySelect;
import custem.ClickCity;
import httputils.request.HttpRequester;

public class CityActivity extends BaseActivity{
    private CitySelect citySelect;

    ClickCity clickCity;

    private GridView gridCity;

    Button gpsButton;

    HotCityAdapter gridAdapter;

    CityAdapter listAdapter;

    ListView listCity;
    /**
     * Posts a place name to cachePlaceUrl; LocationUploadCallback handles the reply.
     */
    final void searchPlace(String place) {
        HttpParams params = new HttpParams();
        params.put("place", place);
        Log.e("place", params.toString());
        new HttpRequester(ApiUrls.cachePlaceUrl).post(
                params,
                new LocationUploadCallback(this, String.class),
                false
        );
    }
    @Override
    protected void DownLoadData() {

        // Letter taps on the index are handled by CityLetterSelectListener.
        citySelect.setOnSelectListener(new CityLetterSelectListener(this));
        String cityUrl = ApiUrls.hotCityUrl;
        HttpRequester hotRequester = new HttpRequester(cityUrl);
        // Asks for the hot cities; CityListCallback handles the reply, parsed to the type from
        // HotCityTypeToken.
        hotRequester.get(
                new HttpParams(),
                new CityListCallback<>(this, new HotCityTypeToken(this).getType()),
                false
        );
        // The adapters are attached while the requests are still running; their callbacks handle
        // the replies.
        gridCity.setAdapter(gridAdapter);
        loadCities();
        listCity.setAdapter(listAdapter);
        gridCity.setOnItemClickListener(new HotCityItemClickListener(this));
        listCity.setOnItemClickListener(new CityItemClickListener(this));
    }
    /**
     * Stays null until initLocation runs in init; onDestroy calls stop on it.
     */
    public LocationClient locationClient = null;
    /**
     * Created with the field, before init, so it exists before initLocation registers it.
     */
    public com.baidu.location.BDLocationListener locationListener = new LocationReceiver(this);

    public void loadCities() {
        String cityUrl = ApiUrls.cityListUrl;
        HttpRequester listRequster = new HttpRequester(cityUrl);
        listRequster.get(
                new HttpParams(),
                new CityParseCallback<>(this, String.class),
                false
        );
    }

    public void btnClick(View convertView) {
        switch (convertView.getId()) {
            /***************取本地定位数据**************************/
            case R.id.btn_gps:
                // Returns the id and address saved in UserPrefs, not a new fix, by adding them to
                // the launching intent and returning result code 2.
                Intent intent = getIntent();
                intent.putExtra("id", UserPrefs.getInstance().getUserLocationId());
                intent.putExtra("name", UserPrefs.getInstance().getUserLocationAddress());
                setResult(2, intent);
                finish();
                break;
        }

    }
    @Override
    protected int getViewResid() {
        return R.layout.side_layout;
    }

    @Override
    protected void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        citySelect = (CitySelect) findViewById(R.id.city_select);
        clickCity = (ClickCity) findViewById(R.id.click_city);
        gridCity = (GridView) findViewById(R.id.gridview_city);
        gridAdapter = new HotCityAdapter(this);
        gpsButton = (Button) findViewById(R.id.btn_gps);
        listCity= (ListView) findViewById(R.id.list_city);
        listAdapter = new CityAdapter(this);

        initLocation();
    }
    private void initLocation() {
        // Uses the application context for the client, so it is not tied to this activity's
        // context.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for bd09ll coordinates and a single fix (scan span 0), with the address, location
        // description and nearby POI list included.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        locationClient.setLocOption(option);
        locationClient.start();

    }
    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down.
        locationClient.stop();
        super.onDestroy();
    }
}
