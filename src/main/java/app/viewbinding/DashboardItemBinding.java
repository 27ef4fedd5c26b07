/*
 * Holds one dashboard cell's four views as final fields, each set once in the constructor, so a
 * cell can be filled without looking its views up again. getRoot returns the cell's
 * ConstraintLayout, as ViewBinding requires.
 */
package app.viewbinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/** A shortcut cell of the member zone's dashboard: its new-message badge, icon and title. */
public final class DashboardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A TextView, so the badge shows text set on it by whoever fills the cell.
     */
    @NonNull
    public final TextView badge;

    @NonNull
    public final IconTextView icon;

    @NonNull
    public final TextView title;

    public DashboardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
            @NonNull IconTextView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
