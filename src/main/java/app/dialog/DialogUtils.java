/*
 * Builds and shows AlertDialogs with the AndroidX builder, turning a title, message, button labels
 * and listeners into a dialog in one call. Most helpers chain the builder, call show() and return
 * the shown dialog; the showDialog overloads return nothing, and createDialog only creates. The
 * Kotlin Function0 overloads wrap each function in a DialogInterface listener and pass it to the
 * listener version. The coupon dialog instead inflates its own layout and wires its buttons
 * through ClickHandler and DialogDismissListener.
 */
package app.dialog;

import resources.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.annotations.Nullable;

import app.poller.KindNormalizer;
import ui.listener.ClickHandler;

public class DialogUtils
{
    /**
     * Creates the dialog around a ready view without showing it, so the caller decides when to
     * call show().
     */
    public static AlertDialog createDialog(Context context, View view) {
        return new AlertDialog.Builder(context).setView(view).create();
    }


    /**
     * Each part is optional: a title or message that KindNormalizer.isEmpty rejects is left out,
     * the positive button appears only with a listener, and the negative button appears only when
     * its label is non-null. An empty label falls back to the OK or Cancel string, so passing ""
     * asks for the default text.
     */
    public static void showDialog(Context context, String title, String message, String positive, DialogInterface.OnClickListener onClickPositive, String negtive, DialogInterface.OnClickListener onClickNegtive, boolean isCancelable, DialogInterface.OnCancelListener onCancelListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!KindNormalizer.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!KindNormalizer.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (onClickPositive != null) {
            builder.setPositiveButton((KindNormalizer.isEmpty(positive)) ? context.getString(R.string.ok) : positive, onClickPositive);
        }
        if (negtive != null) {
            builder.setNegativeButton(KindNormalizer.isEmpty(negtive) ? context.getString(R.string.cancel) : negtive, onClickNegtive);
        }
        builder.setCancelable(isCancelable);
        builder.setOnCancelListener(onCancelListener);
        // show() both creates and displays the dialog, but the dialog is not returned, so callers
        // cannot dismiss it themselves.
        builder.show();
    }

    /**
     * A cancelable dialog: the positive button (labelled positive, or OK) runs onClickPositive,
     * the cancel button runs onClickNegtive.
     */
    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickPositive, String positive, DialogInterface.OnClickListener onClickNegtive) {
        // The negative label is "" rather than null, so the full overload still adds a negative
        // button and labels it with the Cancel string; the null cancel listener means cancelling
        // runs no callback.
        showDialog(context, title, message, positive, onClickPositive, "", onClickNegtive, true, null);
    }

    /**
     * The dialog is not cancelable, so back presses and taps outside do not close it; only the OK
     * button does, and it runs listener.
     */
    public static AlertDialog showOkDialog(Context context, String message, final DialogInterface.OnClickListener listener) {
        return (new AlertDialog.Builder(context)).setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), listener)
                .setCancelable(false)
                .show();
    }

    public static AlertDialog showTitledOkDialog(Context context, String title, String message,
                                                 final DialogInterface.OnClickListener listener) {
        return (new AlertDialog.Builder(context)).setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), listener)
                .setCancelable(false)
                .show();
    }

    /**
     * btn1 is the positive button and runs listener1, btn2 is the negative button and runs
     * listener2; cancelable decides whether back presses and outside taps close the dialog.
     */
    public static AlertDialog showYesNoDialog(Context context, String message, boolean cancelable, String btn1, final DialogInterface.OnClickListener listener1, String btn2, final DialogInterface.OnClickListener listener2) {
        return (new AlertDialog.Builder(context))
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(btn1, listener1)
                .setNegativeButton(btn2, listener2)
                .show();
    }

    /** The same dialog, with a Kotlin function for each button. */
    public static AlertDialog showYesNoDialog(Context context, String message, boolean cancelable, String btn1, final kotlin.jvm.functions.Function0<kotlin.Unit> listener1, String btn2, final kotlin.jvm.functions.Function0<kotlin.Unit> listener2) {
        // Each lambda ignores the dialog and the button index and only invokes its Kotlin
        // function.
        return showYesNoDialog(context, message, cancelable, btn1, (dialog, which) -> listener1.invoke(), btn2, (dialog, which) -> listener2.invoke());
    }

    /** The same dialog, with a Kotlin function for its button. */
    public static AlertDialog showSingleChoiceDialog(Context context, String message, boolean cancelable, String buttonLabel, final kotlin.jvm.functions.Function0<kotlin.Unit> listener1) {
        return showSingleChoiceDialog(context, message, cancelable, buttonLabel, (dialog, which) -> listener1.invoke());
    }

    /**
     * Shows the message with a single positive button labelled buttonLabel that runs listener1.
     */
    public static AlertDialog showSingleChoiceDialog(Context context, String message, boolean cancelable, String buttonLabel, final DialogInterface.OnClickListener listener1) {
        return (new AlertDialog.Builder(context))
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonLabel, listener1)
                .show();
    }

    /**
     * The dialog title is always the fixed move-to-favourite string, and the title argument
     * becomes the message. Move is the positive button, delete is the negative button and cancel
     * is the neutral button.
     */
    public static AlertDialog showMoveToFavoriteDialog(Context context,
                                                String title,
                                                String buttonMoveSelector,
                                                final DialogInterface.OnClickListener onClickMoveSelector,
                                                String buttonDeleteSelector,
                                                final DialogInterface.OnClickListener onClickDeleteSelector,
                                                String buttonCancelSelector,
                                                final DialogInterface.OnClickListener onClickCancelSelector,
                                                final DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.move_to_fav_and_delete_item_dialog_title))
                .setMessage(title)
                .setPositiveButton(buttonMoveSelector, onClickMoveSelector)
                .setNegativeButton(buttonDeleteSelector, onClickDeleteSelector)
                .setNeutralButton(buttonCancelSelector, onClickCancelSelector)
                .setOnCancelListener(onCancelListener)
                .show();
        // This is set on the dialog after show(), so a tap outside cancels it and runs
        // onCancelListener rather than any button listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The dialog is not cancelable, so the user must pick OK, which runs listener1, or the neutral
     * navigate-to-home button, which runs listener2.
     */
    public static AlertDialog showNeutralDialog(Context context, String message, final DialogInterface.OnClickListener listener1, final DialogInterface.OnClickListener listener2) {
        return (new AlertDialog.Builder(context))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), listener1)
                .setNeutralButton(context.getString(R.string.shopping_cart_navi_to_home), listener2)
                .setCancelable(false)
                .show();
    }


    /**
     * context must be an Activity, because the layout is inflated through the cast Activity's
     * inflater and any other Context throws ClassCastException. A null or empty info hides the
     * subtitle.
     */
    public static void showCouponDialog(Context context, String content, @Nullable String info, View.OnClickListener listener)
    {
        AlertDialog dialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is created before its view exists so that both button listeners can hold it;
        // the view is attached with setView just before show().
        dialog = builder.create();
        View view = ((Activity)context).getLayoutInflater().inflate(R.layout.coupon_dialog, null);
        TextView txvImage = (TextView) view.findViewById(R.id.txv_image);
        TextView txvSubTitle = (TextView) view.findViewById(R.id.txv_sub_title);
        TextView txvContent = (TextView) view.findViewById(R.id.txv_content);
        TextView btnOk = (TextView) view.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);

        txvImage.setText(R.string.coupon_offline_dialog_unrecover_msg);
        btnOk.setText(R.string.coupon_offline_dialog_ok);
        btnCancel.setText(R.string.coupon_offline_dialog_cancel);

        txvContent.setText(content);

        if(info == null || info.isEmpty())
        {
            txvSubTitle.setVisibility(View.GONE);
        } else
        {
            txvSubTitle.setVisibility(View.VISIBLE);
            txvSubTitle.setText(info);
        }
        // The OK button hands both the caller's listener and the dialog to ClickHandler, while the
        // cancel button only dismisses the dialog through DialogDismissListener.
        btnOk.setOnClickListener(new ClickHandler(listener, dialog));
        btnCancel.setOnClickListener(new DialogDismissListener(dialog, 0));
        dialog.setView(view);
        dialog.show();
    }
}
