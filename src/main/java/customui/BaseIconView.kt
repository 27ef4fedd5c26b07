package customui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.customui.NavIcon
import app.poller.ImageLoader
import badge.DefaultBadge
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * An icon of a custom-UI bar: a glyph (a NavIcon) or a custom image, an optional name and a
 * badge. The subclasses say where these sit in their layouts.
 */
abstract class BaseIconView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), SectionView {
    abstract val badgeContainer: View
    abstract val customIconView: ImageView
    abstract val defaultIconView: IconTextView
    open val iconNameView: TextView? = null

    /** The icon's data, once set up with a bar icon section. */
    var customUIBarIconData: CustomUIBarIconData? = null

    /** The bottom bar's pulsing centre icon keeps its glyph whatever its state. */
    var isCenterPulse: Boolean = false

    /** The badge, put into [badgeContainer] on first use. */
    val badge: View by lazy { DefaultBadge(context).also { (badgeContainer as ViewGroup).addView(it) } }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        val data = sectionWrapper as? CustomUIBarIconData ?: return
        customUIBarIconData = data
        iconNameView?.text = data.customName?.text
        // A known NavIcon value shows as its glyph; any other icon value is the address of an image.
        val icon = data.icon?.normal
        val glyph = NavIcon.fromValue(icon)
        hideIcons()
        if (glyph != null) {
            defaultIconView.text = context.getString(glyph.iconFont)
            defaultIconView.visibility = View.VISIBLE
        } else if (!icon.isNullOrEmpty()) {
            ImageLoader.with(context).load(icon, customIconView)
            customIconView.visibility = View.VISIBLE
        }
    }

    open fun hideIcons() {
        customIconView.visibility = View.GONE
        defaultIconView.visibility = View.GONE
    }

    open fun setIconActive(isActive: Boolean) {}
}
