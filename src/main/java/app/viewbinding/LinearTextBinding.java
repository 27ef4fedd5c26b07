/*
 * Holds a ConstraintLayout root, a LinearLayout and a TextView, each a final field set once by the
 * constructor; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout itemLinearLayout;

    @NonNull
    public final TextView normalTextView;

    public LinearTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout itemLinearLayout,
        @NonNull TextView normalTextView) {
        this.rootView = rootView;
        this.itemLinearLayout = itemLinearLayout;
        this.normalTextView = normalTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
