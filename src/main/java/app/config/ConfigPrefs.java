/*
 * Opens the private "config" preferences file and keeps it, plus one editor, in static fields that
 * initialize sets.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * app配置文件
 */
public class ConfigPrefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;


    public static void initialize(Context c) {
        prefs = c.getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
