/*
 * Singleton over the cookie preference file from SharedPreferencesFactory, exposing two auth
 * cookie strings.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import prefs.PreferenceEntry;
import prefs.PreferenceUtils;
import prefs.PreferenceValueType;
import prefstore.PreferenceFile;
import prefstore.SharedPreferencesFactory;

public final class CookieStorage {

    public static CookieStorage instance;

    public SharedPreferences prefs;

    /**
     * The first construction hands both cookie keys, each typed String, to PreferenceUtils.migrate
     * together with a PreferenceMigrationHelper. Once isMigrated reports true, that step is
     * skipped.
     */
    public CookieStorage(Context context) {
        prefs = SharedPreferencesFactory.create(context, PreferenceFile.CookieStore, false);
        if (PreferenceUtils.isMigrated(prefs)) {
            return;
        }

        PreferenceMigrationHelper helper = new PreferenceMigrationHelper(context);
        ArrayList<PreferenceEntry> entries = new ArrayList<>();
        entries.add(new PreferenceEntry("com.torlanix.cookie.uauth", PreferenceValueType.String));
        entries.add(new PreferenceEntry("com.torlanix.cookie.auth", PreferenceValueType.String));
        PreferenceUtils.migrate(prefs, helper, entries);
    }

    /**
     * The application context is stored rather than the caller's, so an Activity passed in is not
     * held by the singleton.
     */
    public synchronized static CookieStorage getInstance(Context context) {
        if (instance == null) {
            instance = new CookieStorage(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Alias for getInstance.
     */
    public static CookieStorage from(Context context) {
        return getInstance(context);
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    /**
     * Returns null while no such cookie is stored.
     */
    public String getUserAuthCookie() {
        return prefs.getString("com.torlanix.cookie.uauth", null);
    }

    public String getAuthCookie() {
        return prefs.getString("com.torlanix.cookie.auth", null);
    }

    /** The member's tokens under the names the web cart's cookie helper reads them by. */
    public String getUAuthToken() {
        return getUserAuthCookie();
    }

    public String getAuthToken() {
        return getAuthCookie();
    }
}
