/*
 * Holds a ConstraintLayout root with an icon, a text and a RecyclerView, each exposed as a field;
 * getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class IconRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView iconView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments are positional: the first TextView argument becomes textView, and the one after
     * the RecyclerView is subtitleText, so swapping these two compiles but exposes the wrong view.
     */
    public IconRecyclerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull IconTextView iconView,
        @NonNull TextView textView,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
