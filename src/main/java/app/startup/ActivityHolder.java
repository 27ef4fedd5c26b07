/*
 * Wraps a MainActivity so that callbacks such as the announcement and screenshot-permission
 * handlers can reach the activity and its fields.
 */
package app.startup;

import com.torlanix.MainActivity;
import holder.ActivityHolderInterface;

public class ActivityHolder implements ActivityHolderInterface {

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
