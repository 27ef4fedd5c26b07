/*
 * Wraps a ConstraintLayout root holding a background view and an image; the binding exposes only
 * the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root comes first, then the background View, then the ImageView.
     */
    public ImageOnlyBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View backgroundView,
        @NonNull ImageView image) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
