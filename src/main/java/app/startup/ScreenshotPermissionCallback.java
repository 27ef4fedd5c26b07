/*
 * Handles the screenshot-detection permission request. It runs allowed work only while the
 * activity's pendingFlag is false, and on completion stores true in the activity's appPreferences;
 * the other callbacks do nothing.
 */
package app.startup;

import androidx.annotation.NonNull;

import permission.ErrorCallback;
import prefs.PreferenceUtils;
import com.torlanix.base.helper.PermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ScreenshotPermissionCallback implements PermissionHelper.Callback {

    public final ActivityHolder holder;

    public ScreenshotPermissionCallback(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    /**
     * When pendingFlag is true the function is dropped, not deferred, so nothing here runs it
     * later.
     */
    @Override
    public void runWhenAllowed(@NonNull Function0<Unit> function0) {
        if (!holder.activity.pendingFlag) {
            function0.invoke();
        }
    }

    @Override
    public void onComplete() {
        final String keyName = "com.torlanix.reuqest.screenshot.detect.permission";
        PreferenceUtils.putBoolean(holder.activity.appPreferences, keyName, true);
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void onShowRationale(@NonNull Function0<Unit> function0) {

    }

    @Override
    public void onError(@NonNull ErrorCallback throwableUnitFunction1) {

    }

    @Override
    public void onDenied() {

    }
}
