package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

/**
 * A RelativeLayout root holding a RecyclerView named listView and a TorlanixEmptyView named
 * listEmpty. All three are fixed for the binding's lifetime.
 */
public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TorlanixEmptyView listEmpty;

    public EmptyListBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RecyclerView listView,
        @NonNull TorlanixEmptyView listEmpty) {
        this.rootView = rootView;
        this.listView = listView;
        this.listEmpty = listEmpty;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
