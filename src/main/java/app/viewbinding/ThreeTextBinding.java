/*
 * Holds a ConstraintLayout root with title and content detail texts as fields; getRoot returns the
 * root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.common.IncludedLayoutBinding;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentDetailText;

    /**
     * Positional arguments: the middle TextView sits between titleText and contentDetailText, so
     * swapping those three compiles but binds the wrong views; the loyalty program part arrives as
     * a nested IncludedLayoutBinding, not a view.
     */
    public ThreeTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView titleText,
        @NonNull TextView middleText,
        @NonNull TextView contentDetailText,
        @NonNull ImageView image,
        @NonNull IncludedLayoutBinding loyaltyProgram) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentDetailText = contentDetailText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
