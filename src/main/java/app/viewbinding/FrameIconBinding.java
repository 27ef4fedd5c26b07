/*
 * Holds a FrameLayout root and its IconTextView, stored as given; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class FrameIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final IconTextView iconView;

    /**
     * Views must already be found by the caller; nothing here checks ids or nulls.
     */
    public FrameIconBinding(
        @NonNull FrameLayout rootView,
        @NonNull IconTextView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
