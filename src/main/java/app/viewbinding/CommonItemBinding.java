/*
 * Binds an existing list item view, looking up nine child views by id and failing fast on the
 * first missing one. The root is cast once and passed to the constructor twice, as root and as
 * icon-text container. The binding exposes the root, the icon and nav icon, the subtitle, tag and
 * title texts, and the promotion group; getRoot returns that same root.
 */
package app.viewbinding;

import app.startup.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

public final class CommonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextView iconView;

    @NonNull
    public final IconTextView navIconView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView titleText;

    /**
     * A ConstraintLayout Group, so a visibility set on it applies to every view it references at
     * once.
     */
    @NonNull
    public final Group promotionGroup;

    /**
     * Arguments are positional, and several adjacent ones share a type (four TextViews, then
     * IconTextView and TextView pairs), so a misordered call still compiles; the second
     * ConstraintLayout argument is the container.
     */
    public CommonItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View divider,
        @NonNull ConstraintLayout iconTextContainer,
        @NonNull IconTextView iconView,
        @NonNull IconTextView navIconView,
        @NonNull TextView subtitleText,
        @NonNull TextView tagText,
        @NonNull TextView titleText,
        @NonNull Group promotionGroup,
        @NonNull IconTextView promotionNavIcon,
        @NonNull TextView promotionTitle) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.navIconView = navIconView;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.titleText = titleText;
        this.promotionGroup = promotionGroup;
    }

    @NonNull
    public static CommonItemBinding bind(@NonNull View rootView) {
        // id always holds the id being checked, so the exception names the first missing view in
        // lookup order; if both subtitle and tag are absent, for example, the message names
        // member_common_item_subtitle.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root layout is passed both as root and as container.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.member_common_item_icon;
            IconTextView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.member_common_item_nav_icon;
            IconTextView navIconView = ViewBindings.findChildViewById(rootView, id);
            if (navIconView == null) {
                break missingId;
            }

            id = R.id.member_common_item_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.member_common_item_tag;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.member_common_item_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.promotion_more_group;
            Group promotionGroup = ViewBindings.findChildViewById(rootView, id);
            if (promotionGroup == null) {
                break missingId;
            }

            // The promotion nav icon and title must be present too, although only the group is
            // kept as a field.
            id = R.id.promotion_more_nav_icon;
            IconTextView promotionMoreNavIcon = ViewBindings.findChildViewById(rootView, id);
            if (promotionMoreNavIcon == null) {
                break missingId;
            }

            id = R.id.promotion_more_title;
            TextView promotionMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (promotionMoreTitle == null) {
                break missingId;
            }

            // Nothing is built until every lookup has succeeded, so a failed bind leaves no
            // partial binding.
            return new CommonItemBinding(rootLayout, divider, rootLayout, iconView, navIconView, subtitleText,
                    tagText, titleText, promotionGroup, promotionMoreNavIcon, promotionMoreTitle);
        }
        // Reached only by a break; getResourceName turns the int id into its name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
