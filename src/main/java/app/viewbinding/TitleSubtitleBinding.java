/*
 * Holds a ConstraintLayout root and two TextViews, textOne and textThree, as final fields; getRoot
 * returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    /**
     * Both texts share a type, so passing them in swapped order compiles but exposes each under
     * the other's name.
     */
    public TitleSubtitleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView textOne,
        @NonNull TextView textThree) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
