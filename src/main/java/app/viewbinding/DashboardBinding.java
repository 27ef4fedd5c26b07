/*
 * Pairs the shortcut row's root layout with its GridLayout; both are fixed at construction and
 * exposed as final fields.
 */
package app.viewbinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

/** The member zone's shortcut row: a grid of shortcut cells. */
public final class DashboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The grid that the shortcut cells are placed in.
     */
    @NonNull
    public final GridLayout dashboardContainer;

    public DashboardBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout dashboardContainer) {
        this.rootView = rootView;
        this.dashboardContainer = dashboardContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root given to the constructor.
        return rootView;
    }
}
