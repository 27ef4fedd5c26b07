/*
 * Holds a ConstraintLayout root and its ProgressBar as fields; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.common.IncludedLayoutBinding;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Arguments run root, FrameLayout, an IncludedLayoutBinding for the included bottom sheet
     * item, then the ProgressBar; the included part arrives as a binding object, not a view.
     */
    public ProgressBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout frameLayout,
        @NonNull IncludedLayoutBinding bottomSheetSimpleSelectorItem,
        @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
