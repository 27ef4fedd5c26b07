/*
 * Wraps a ConstraintLayout root whose layout has four TextViews; only the root is exposed as a
 * field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four TextViews follow the root in title, two, three, four order.
     */
    public FourTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView titleText,
        @NonNull TextView textTwo,
        @NonNull TextView textThree,
        @NonNull TextView textFour) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
