// Stand-in for vee.android.lib.SimpleSharedPreferences (not served here): the app's default SharedPreferences, written with commit().
package vee.android.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SimpleSharedPreferences {

    private final SharedPreferences mPreferences;

    public SimpleSharedPreferences(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }
}
