/*
 * Reads migration data from a private SharedPreferences file through a singleton that is created
 * on the first getInstance() call. Creating it needs AppServices' provider to supply a context.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import services.AppServices;

public class MigrationPreferences {

    public static MigrationPreferences instance;
    public SharedPreferences preferences;

    public MigrationPreferences() {
        Context context = AppServices.getProvider().getContext();
        preferences = context.getSharedPreferences("com.torlanix.app.migration", Context.MODE_PRIVATE);
    }

    public static MigrationPreferences getInstance() {
        if (null == instance) {
            instance = new MigrationPreferences();
        }

        return instance;
    }

    /**
     * Parses the stored appRegisterDate string with the date pattern from resources and returns
     * epoch milliseconds in the device's default time zone. A missing key falls back to the
     * built-in default string, and text that fails to parse returns 0.
     */
    public long getAppRegisterDate() {
        long appRegisterDate = 0;
        final String appRegisterDatePattern = AppContextHolder.getAppResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm);
        final String defaultValue = "2013/07/01 00:00";
        String appRegisterDateValue = preferences.getString("appRegisterDate", defaultValue);

        try {
            appRegisterDate = new SimpleDateFormat(appRegisterDatePattern).parse(appRegisterDateValue).getTime();
        } catch (ParseException e) {
            e.getStackTrace();
        }

        return appRegisterDate;
    }
}
