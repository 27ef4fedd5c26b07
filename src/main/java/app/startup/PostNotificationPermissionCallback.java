package app.startup;

import androidx.annotation.NonNull;

import callback.ErrorCallback;
import com.facebook.login.i_2;
import com.torlanix.MainActivity;
import com.torlanix.base.helper.PermissionHelper;
import do_.o_2;
import kotlin.jvm.functions.Function0;

/**
 * Only onComplete acts. The other callbacks do nothing, so the action given to runWhenAllowed
 * never runs here.
 */
public class PostNotificationPermissionCallback implements PermissionHelper.Callback {

    public final MainActivity activity;

    public PostNotificationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Keep this key text exactly as written, spelling included, so it matches the same key
        // used elsewhere.
        i_2.a(activity.appPreferences, "com.torlanix.reuqest.post.notification.permission", true);
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void runWhenAllowed(@NonNull Function0<o_2> function0) {

    }

    @Override
    public void onShowRationale(@NonNull Function0<o_2> function0) {

    }

    @Override
    public void onError(@NonNull ErrorCallback throwableUnitFunction1) {

    }

    @Override
    public void onDenied() {

    }
}
