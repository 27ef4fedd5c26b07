/*
 * Holds a ConstraintLayout promotion row's icon, three Groups and its title, detail, tag and value
 * texts as final fields, set once by the constructor; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class PromotionMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView iconView;

    @NonNull
    public final Group group;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final Group secondaryGroup;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final Group tertiaryGroup;

    /**
     * Sixteen positional arguments with primary and secondary variants side by side, so order
     * decides which view a field gets: detailText is the seventh argument, after mainDetailText;
     * tagText the eleventh, after secondaryTagText; valueText the twelfth; secondaryGroup the
     * ninth and tertiaryGroup the fourteenth. A swap between same-typed neighbours compiles and
     * binds the wrong view.
     */
    public PromotionMoreBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View divider,
        @NonNull IconTextView iconView,
        @NonNull Group group,
        @NonNull TextView titleText,
        @NonNull TextView mainDetailText,
        @NonNull TextView detailText,
        @NonNull IconTextView navIconView,
        @NonNull Group secondaryGroup,
        @NonNull TextView secondaryTagText,
        @NonNull TextView tagText,
        @NonNull TextView valueText,
        @NonNull IconTextView secondaryIconView,
        @NonNull Group tertiaryGroup,
        @NonNull TextView secondaryValueText,
        @NonNull ConstraintLayout navContainer) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.group = group;
        this.titleText = titleText;
        this.detailText = detailText;
        this.secondaryGroup = secondaryGroup;
        this.tagText = tagText;
        this.valueText = valueText;
        this.tertiaryGroup = tertiaryGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
