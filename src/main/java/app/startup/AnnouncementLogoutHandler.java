/*
 * Turns a yes/no check result into a startup dialog added to MainActivity's mainState. One class
 * serves both the announcement check and the forced-logout check: type picks which DialogType is
 * added, and a false result adds nothing.
 */
package app.startup;

import com.torlanix.MainActivity;
import announcement.AnnouncementDialogManager;
import announcement.ForceLogoutChecker;
import com.torlanix.MainState;

public final class AnnouncementLogoutHandler implements AnnouncementDialogManager.LogoutListener, ForceLogoutChecker.AnnouncementListener {

    // 0 queues the announcement, any other value the forced logout
    public final int type;
    /**
     * Gives access to the activity whose mainState receives the dialog.
     */
    public final ActivityHolder activityHolder;

    public AnnouncementLogoutHandler(ActivityHolder activityHolder, int type) {
        this.type = type;
        this.activityHolder = activityHolder;
    }

    @Override
    public final void onCheckResult(boolean shouldShow) {
        switch (type) {
            case 0:
                if (shouldShow) {
                    activityHolder.activity.mainState.addDialog(MainState.DialogType.Announcement);
                }
                return;
            default:
                if (shouldShow) {
                    activityHolder.activity.mainState.addDialog(MainState.DialogType.ForceLogout);
                }
                return;
        }
    }
}
