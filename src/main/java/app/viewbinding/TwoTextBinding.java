/*
 * Holds a ConstraintLayout root with TextViews textOne and textThree as fields; getRoot returns
 * the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    /**
     * An IconTextView argument sits between the two texts: textOne is the first argument after the
     * root and textThree the last; no lookup or null check runs here.
     */
    public TwoTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView textOne,
        @NonNull IconTextView iconTextView,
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
