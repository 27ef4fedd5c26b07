/*
 * Handles the post-notification permission request by recording completion in MainActivity's
 * appPreferences. Every other callback is empty, so granting, denial, rationale and errors take no
 * action here.
 */
package app.startup;

import androidx.annotation.NonNull;

import permission.ErrorCallback;
import prefs.PreferenceUtils;
import com.torlanix.MainActivity;
import com.torlanix.base.helper.PermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PostNotificationPermissionCallback implements PermissionHelper.Callback {

    public final MainActivity activity;

    public PostNotificationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes true under the request key; nothing in this class ever writes false.
     */
    @Override
    public void onComplete() {
        PreferenceUtils.putBoolean(activity.appPreferences, "com.torlanix.reuqest.post.notification.permission", true);
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void runWhenAllowed(@NonNull Function0<Unit> function0) {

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
