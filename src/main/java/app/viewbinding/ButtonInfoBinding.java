/*
 * Holds the views of a ConstraintLayout info block: a title, a subscription status text, a monthly
 * plan button and an expiry date text.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subcriptionStatusText;

    @NonNull
    public final Button montlyPlanButton;

    @NonNull
    public final TextView expireDateText;

    /**
     * Arguments are positional and most share the TextView type, so a swapped order still
     * compiles; the third TextView argument becomes subcriptionStatusText, and secondText and
     * fourthText sit between the kept ones.
     */
    public ButtonInfoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView titleText,
        @NonNull TextView secondText,
        @NonNull TextView subscriptionStatusText,
        @NonNull TextView fourthText,
        @NonNull Button monthlyPlanButton,
        @NonNull TextView expireDateText,
        @NonNull TextView lastText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subcriptionStatusText = subscriptionStatusText;
        this.montlyPlanButton = monthlyPlanButton;
        this.expireDateText = expireDateText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
