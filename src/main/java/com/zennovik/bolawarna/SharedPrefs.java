/*
 * Static helpers that read and write int and string values in one private preferences file named
 * after the package, plus a check of the running package name.
 */
package com.zennovik.bolawarna;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.zennovik.bolawarna", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int data) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, data);
        // apply returns at once and writes in the background, whereas remove below blocks on
        // commit.
        editor.apply();
    }


    public static int getInt(Context context, String key, int defValue){
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(key, defValue);
    }

    public static void putString(Context context, String key, String data) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, data);
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue){
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, defValue);
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();

        editor.remove(key);
        editor.commit();
    }

    public static boolean isOwnPackage(Context context){
        String myPackage = "com.zennovik.bolawarna";
        // The comparison ignores case; AdManager uses this result to choose its ad unit ids.
        return context.getPackageName().equalsIgnoreCase(myPackage);

    }
}
