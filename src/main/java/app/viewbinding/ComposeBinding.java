/*
 * Wraps a FrameLayout root for a layout hosting a ComposeView; only the root is exposed, through
 * the field and getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ComposeBinding(
        @NonNull FrameLayout rootView,
        @NonNull ComposeView composeParent) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
