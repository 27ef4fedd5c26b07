/*
 * Wraps a RelativeLayout root whose layout holds a RecyclerView; unlike RelativeListBinding, only
 * the root is a field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The RecyclerView is the second argument, after the root.
     */
    public RelativeRecyclerBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
