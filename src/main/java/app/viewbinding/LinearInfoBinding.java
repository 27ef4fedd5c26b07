/*
 * Holds a ConstraintLayout info block: an items container, avatar and check images, and name,
 * status, description, phone, address and store-time texts, each a public field set once by the
 * constructor; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout itemsContainer;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView storeTimeText;

    /**
     * Thirteen positional arguments with long runs of the same type: a LinearLayout and a View
     * come before itemsContainer, then three TextViews, an ImageView and three more TextViews
     * follow the avatar, so a misordered call compiles but binds the wrong views. itemsContainer
     * is the second LinearLayout argument, not the first or last.
     */
    public LinearInfoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout iconLayout,
        @NonNull View divider,
        @NonNull LinearLayout itemsContainer,
        @NonNull ImageView avatarImage,
        @NonNull TextView nameText,
        @NonNull TextView statusText,
        @NonNull TextView descriptionText,
        @NonNull ImageView checkImage,
        @NonNull TextView phoneText,
        @NonNull TextView addressText,
        @NonNull TextView storeTimeText,
        @NonNull LinearLayout itemDivider) {
        this.rootView = rootView;
        this.itemsContainer = itemsContainer;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.checkImage = checkImage;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.storeTimeText = storeTimeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
