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
     * Synchronized so that concurrent first calls build only one instance. Later calls ignore
     * their context.
     */
    public synchronized static AdultFilterPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AdultFilterPrefs(context);
        }
        return instance;
    }
}
