/*
 * A click listener that closes the AlertDialog it was built with; DialogUtils attaches it with
 * type 0 to the coupon dialog's cancel button.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final int type;
    public final AlertDialog dialog;

    /**
     * The dialog must already exist when this listener is made, because the listener keeps that
     * dialog and dismisses it on click.
     */
    public DialogDismissListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // every variant only dismisses the dialog
        switch (type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
