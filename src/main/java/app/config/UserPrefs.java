/*
 * Process-wide store for login and user settings in a private preferences file. initialize must
 * run once before getInstance, which throws otherwise. Each setter writes through one shared
 * editor and commits at once, and each getter reads with a fixed default.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    private static UserPrefs instance;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    /**
     * The constructor writes the static prefs and editor, so they exist only after the first
     * initialize.
     */
    private UserPrefs(Context context) {
        prefs = context.getSharedPreferences("bendishuoInfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    // 获取单例
    public static UserPrefs getInstance() {
        // getInstance never creates the instance; it fails until initialize has run.
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    /**
     * Synchronized, and a later call keeps the first instance and its context.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context);
        }
    }

    /**
     * Key names inside the preferences file; a renamed key makes earlier saved values unreachable.
     */
    private static String updateDownKey = "UPDATE_DOWN";
    private static String userPhoneKey = "USER_PHONE";
    private static String userLocationIdKey = "USER_LOCATION_ID";
    private static String userLocationAddressKey = "USER_LOCATION_ADDRESS";
    private static String userLogonPassKey = "USER_LOGON_PASS";
    private static String isLoginKey = "IS_LOGIN";

    /**
     * 更新是否完成
     */
    public void setUpdateDown(boolean down) {
        editor.putBoolean(updateDownKey, down);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public boolean isUpdateDown() {
        return prefs.getBoolean(updateDownKey, false);
    }

    /**
     * 用户手机号
     */
    public void setUserPhone(String phone) {
        editor.putString(userPhoneKey, phone);
        editor.commit();
    }
    public String getUserPhone() {
        // An empty string, not null, comes back when no phone was stored.
        return prefs.getString(userPhoneKey, "");
    }

    /**
     * 用户位置
     */
    public void setUserLocationId( String locationId) {
        editor.putString(userLocationIdKey, locationId);
        editor.commit();
    }

    public void setUserLocationAddress(String locationAddress) {
        editor.putString(userLocationAddressKey, locationAddress);
        editor.commit();
    }
    public String getUserLocationId() {
        return prefs.getString(userLocationIdKey, "");
    }
    public String getUserLocationAddress() {
        return prefs.getString(userLocationAddressKey, "");
    }

    /**
     * 用户登录
     */
    public void setLogin(boolean isLogin) {
        editor.putBoolean(isLoginKey, isLogin);
        editor.commit();
    }
    public boolean isLogin() {
        return prefs.getBoolean(isLoginKey, false);
    }

    /**
     * 用户登录密码
    */
    public void setUserLogonPass(String password) {
        editor.putString(userLogonPassKey, password);
        editor.commit();
    }


    public String getUserLogonPass() {
        // Unlike the other string getters, this returns null when nothing is stored.
        return prefs.getString(userLogonPassKey, null);
    }


    /**
     * 登出
     */
    public void logout() {
        // logout clears only the password and the login flag; phone, location and the update flag
        // stay stored.
        editor.remove(userLogonPassKey);
        editor.remove(isLoginKey);
        editor.commit();
    }
}
