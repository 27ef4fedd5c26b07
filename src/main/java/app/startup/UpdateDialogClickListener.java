package app.startup;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;
import basepage.UpdateNavigator;
import app.config.AppConfig;
import settings.ConfigSettings;

public class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * It is unboxed in onClick, so it must not be null.
     */
    public final Boolean acceptEnabled;
    public final UpdateNavigator callback;
    public final String appPackageName;

    public UpdateDialogClickListener(MainActivity activity, Boolean acceptEnabled, UpdateNavigator callback, String appPackageName) {
        this.activity = activity;
        this.acceptEnabled = acceptEnabled;
        this.callback = callback;
        this.appPackageName = appPackageName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (acceptEnabled) {
            callback.run();
        } else {
            AppConfig appConfig = AppConfig.INSTANCE;
            if (appPackageName.equals(appConfig.getAppPackageName())) {
                ConfigSettings configSettings = appConfig.getConfigSettings();
                if (configSettings.getIsAndroidInAppUpdateEnabled()) {
                    // update through Google Play's in-app update flow
                    activity.getAppUpdateManager().getAppUpdateInfo()
                            .addOnSuccessListener(new MainActivityTaskListener(activity, 2))
                            .addOnFailureListener(e -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                                activity.startActivity(intent);
                            });
                    // Returning here keeps the store page from opening alongside the in-app flow;
                    // the failure listener opens the store page only if fetching the update info
                    // fails.
                    return;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            activity.startActivity(intent);
        }
    }
}
