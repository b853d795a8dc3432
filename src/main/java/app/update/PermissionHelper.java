/*
 * Checks the runtime permissions for storage or location and asks for the pair when the first one
 * is missing. Each method returns true only when that first permission is already granted. A false
 * result means a request was launched, and the user's answer arrives later through the activity's
 * permission callback, tagged with requestCode.
 */
package app.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {
    //动态权限适配的帮助类

    public int requestCode = 1;
    public PermissionHelper(){
    }

    public boolean requestStoragePermission(Context context) {//存储权限
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean granted = false;
        //检查权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires context to be an Activity. Any other Context throws
            // ClassCastException here.
            ActivityCompat.requestPermissions(((Activity)context), permissions, requestCode);
        } else {
            granted = true;
        }
        return granted;
    }

    public boolean requestLocationPermission(Context context) {//定位权限
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean granted = false;
        //检查权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity)context), permissions, requestCode);
        } else {
            granted = true;
        }
        return granted;
    }
}
