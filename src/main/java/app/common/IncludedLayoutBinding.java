package app.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of an included layout: its root, handed to the binding of the layout that includes it. */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public IncludedLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
