package app.startup;

import com.torlanix.MainActivity;
import com.torlanix.PopupQueue;
import popup.AnnouncementDialog;
import popup.ForceLogoutDialog;

/**
 * One class serves both the announcement check and the forced-logout check, and the constructor's
 * type picks the popup it queues.
 */
public final class AnnouncementLogoutHandler implements AnnouncementDialog.LogoutListener, ForceLogoutDialog.AnnouncementListener {

    // 0 queues the announcement, any other value the forced logout
    public final int type;
    public final MainActivity.PopupHandler activityHolder;

    public AnnouncementLogoutHandler(MainActivity.PopupHandler activityHolder, int type) {
        this.type = type;
        this.activityHolder = activityHolder;
    }

    @Override
    public final void onCheckResult(boolean shouldShow) {
        // A false result enqueues nothing for either type.
        switch (type) {
            case 0:
                if (shouldShow) {
                    activityHolder.activity.mainState.enqueue(PopupQueue.NotificationType.Announcement);
                }
                return;
            default:
                if (shouldShow) {
                    activityHolder.activity.mainState.enqueue(PopupQueue.NotificationType.ForceLogout);
                }
                return;
        }
    }
}
