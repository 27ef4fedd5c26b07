/*
 * Wraps a ConstraintLayout root holding a background view and a ShapeableImageView; only the root
 * is exposed.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The background is a plain View, passed before the ShapeableImageView.
     */
    public ShapeImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View shapeBackground,
        @NonNull ShapeableImageView shapeImage) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
