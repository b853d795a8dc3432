// Stand-in for Baidu's BDLocationListener: receives a fix, or null when none could be had.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
