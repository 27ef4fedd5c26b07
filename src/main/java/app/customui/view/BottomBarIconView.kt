/*
 * Bottom navigation bar item that inflates its own layout into itself and lazily resolves its
 * badge container, custom image, font icon and name views from that root. Its navigation action
 * comes from the inherited bar icon data and falls back to NavigationAction.None when that data is
 * absent. setIconActive swaps the font icon glyph between the data's active and normal icon names,
 * looked up through NavIcon. hideIcons hides both icon views and clears the badge value.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.customui.NavIcon
import app.startup.R
import badge.DefaultBadge
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.NavigationAction
import customui.BaseIconView
import customui.NavigationActionView

class BottomBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIconView(context, null), NavigationActionView {
    /**
     * With attachToRoot set to true, inflate attaches the layout to this view and returns this
     * view itself, so the lookups below search its inflated children.
     */
    @JvmField
    var rootView: View =
        LayoutInflater.from(context).inflate(R.layout.custom_ui_bottom_bar_icon, this, true)
    override val badgeContainer: View by lazy { rootView.findViewById<View>(R.id.bottom_navigation_view_item_badge) as LinearLayout }
    override val customIconView: ImageView by lazy { rootView.findViewById<View>(R.id.bottom_navigation_view_item_custom_icon) as ImageView }
    override val defaultIconView: IconTextView by lazy { rootView.findViewById<View>(R.id.bottom_navigation_view_item_icon) as IconTextView }

    override val iconNameView: TextView by lazy(BottomBarIconNameLazy(this))

    override val action: NavigationAction
        get() = customUIBarIconData?.action ?: NavigationAction.None

    override fun hideIcons() {
        customIconView.visibility = View.GONE
        defaultIconView.visibility = View.GONE
        (badge as DefaultBadge?)?.setValue(null)
    }

    override fun setIconActive(isActive: Boolean) {
        // Center pulse items and custom-URL items keep whatever glyph they already show.
        if (isCenterPulse) return
        if (customUIBarIconData?.action == NavigationAction.NavToCustomUrl) {
            // Do nothing
        } else if (isActive) {
            // When NavIcon.fromValue yields null, the let block is skipped and the current glyph
            // stays; the normal-icon branch below behaves the same way.
            val selected = NavIcon.fromValue(customUIBarIconData?.icon?.active)
            selected?.let {
                defaultIconView.text = context.getString(it.iconFont)
            }
        } else {
            val unselected =
                NavIcon.fromValue(customUIBarIconData?.icon?.normal)
            unselected?.let {
                defaultIconView.text = context.getString(it.iconFont)
            }
        }
    }
}
