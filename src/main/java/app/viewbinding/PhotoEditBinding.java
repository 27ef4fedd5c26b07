/*
 * Holds a ConstraintLayout photo editor screen: an icon and text, a PhotoEditorOverlay, the photo
 * ImageView and a gallery text, each a final field; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay;

public final class PhotoEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView iconView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final PhotoEditorOverlay photoEditOverlay;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextView galleryText;

    /**
     * Positional arguments: the icon-text container comes between iconView and textView, and the
     * overlay container is last; both are ConstraintLayouts like the root, so a swap among the
     * three compiles silently. galleryText is the second TextView argument.
     */
    public PhotoEditBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull IconTextView iconView,
        @NonNull ConstraintLayout iconTextContainer,
        @NonNull TextView textView,
        @NonNull PhotoEditorOverlay photoEditOverlay,
        @NonNull ImageView photoImage,
        @NonNull TextView galleryText,
        @NonNull ConstraintLayout overlayContainer) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
        this.photoEditOverlay = photoEditOverlay;
        this.photoImage = photoImage;
        this.galleryText = galleryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
