/*
 * Inflates the action bar layout and binds its logo image, title text and triangle-down icon,
 * failing fast if any is absent. inflate builds the view tree, checks each required child by id in
 * a fixed order, and only then calls the constructor, which just stores the views. getRoot hands
 * back the ConstraintLayout root.
 */
package app.viewbinding;

import app.startup.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView title;

    @NonNull
    public final IconTextView triangleDown;

    public ActionBarBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView logo,
        @NonNull TextView title,
        @NonNull IconTextView triangleDown) {
        this.rootView = rootView;
        this.logo = logo;
        this.title = title;
        this.triangleDown = triangleDown;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToParent false, so the caller must add the root to a
        // container itself.
        View rootView = inflater.inflate(R.layout.actionbar_retail_store_service_type, null, false);
        int id;
        // id is updated before each lookup, so when a check breaks out of this block it still
        // holds the id that was missing; a layout lacking title, for example, stops at the second
        // check and reports R.id.title.
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.triangle_down;
            IconTextView triangleDown = ViewBindings.findChildViewById(rootView, id);
            if (triangleDown == null) {
                break missingId;
            }

            return new ActionBarBinding((ConstraintLayout) rootView, logo, title, triangleDown);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
