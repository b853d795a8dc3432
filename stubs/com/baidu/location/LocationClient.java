// Stand-in for Baidu's LocationClient: start() delivers one fix read from the app's manifest meta-data
// (com.baidu.location.city / .latitude / .longitude), or null when they are absent.
package com.baidu.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation location = readFix();
        // Delivers once, whatever the scan span, whereas Baidu's client keeps sending fixes when a
        // span is set.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readFix() {
        try {
            Bundle md = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing meta-data gives a null fix here, whereas Baidu's client reports a location
            // carrying an error code.
            if (md == null || md.get("com.baidu.location.city") == null || md.get("com.baidu.location.latitude") == null
                    || md.get("com.baidu.location.longitude") == null) return null;
            return new BDLocation(Double.parseDouble(String.valueOf(md.get("com.baidu.location.latitude"))),
                    Double.parseDouble(String.valueOf(md.get("com.baidu.location.longitude"))),
                    option.needAddress ? String.valueOf(md.get("com.baidu.location.city")) : null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
