/*
 * A dialog button listener that ignores which button was pressed and asks MainActivity's mainState
 * to show its next dialog.
 */
package app.startup;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class MainActivityClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.mainState.showNext();
    }
}
