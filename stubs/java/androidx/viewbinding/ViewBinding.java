// Stand-in for androidx.viewbinding (the view-binding runtime, which the Maven registry here does not
// serve): the interface that generated and hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
