package mainpage;

import android.content.SharedPreferences;

import java.util.UUID;

import app.startup.MemberPreferences;

/** The app's install id (guid), made once and kept. */
public class AppGuidManager {
    public static final String KEY = "com.torlanix.app.guid";

    /** Null until init. */
    public SharedPreferences preferences;

    public void init() {
        // the member preferences, where MemberPreferences.getGuid reads it too
        preferences = new MemberPreferences().getPreferences();
    }

    public String getGuid() {
        if (preferences == null) init();
        String guid = preferences.getString(KEY, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, guid).apply();
        }
        return guid;
    }
}
