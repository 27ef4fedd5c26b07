/*
 * Holds a ConstraintLayout root and one ImageView, both stored as given by the constructor;
 * getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * No lookup or null check happens here; callers supply views already found.
     */
    public ConstraintImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
