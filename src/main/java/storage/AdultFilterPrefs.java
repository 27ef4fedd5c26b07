/*
 * Lazily created process-wide holder for a private SharedPreferences file storing an app version,
 * an update time and a boolean flag.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdultFilterPrefs {

    public static AdultFilterPrefs instance;

    public SharedPreferences prefs;

    public AdultFilterPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.torlanix.adultcencor", Context.MODE_PRIVATE);
    }

    /**
     * The context given on the first call builds the instance; contexts passed later are ignored.
     */
    public synchronized static AdultFilterPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AdultFilterPrefs(context);
        }
        return instance;
    }

    /**
     * Returns an empty string until a version has been stored.
     */
    public String getAppVersion() {
        return prefs.getString("appversion", "");
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so failures are not
     * reported to the caller.
     */
    public void setAppVersion(String value) {
        prefs.edit().putString("appversion", value).apply();
    }

    /**
     * Returns 0 if no time has been stored.
     */
    public long getUpdateTime() {
        return prefs.getLong("updatetime", 0L);
    }

    public void setUpdateTime(long value) {
        prefs.edit().putLong("updatetime", value).apply();
    }

    public boolean getNonGooglePlay() {
        return prefs.getBoolean("nongoogleplay", false);
    }

    public void setNonGooglePlay(boolean value) {
        prefs.edit().putBoolean("nongoogleplay", value).apply();
    }
}
