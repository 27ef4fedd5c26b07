/*
 * Top bar item view that inflates its own layout into itself and lazily finds its badge container,
 * font icon and custom image views there. Unlike the bottom and side bar views, it does not
 * override iconNameView, so that member comes from BaseIconView.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.startup.R
import com.torlanix.base.views.custom.IconTextView
import customui.BaseIconView

class TopBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIconView(context, null) {

    @JvmField
    var rootView: View =
        LayoutInflater.from(context).inflate(R.layout.custom_ui_top_bar_icon, this, true)

    override val badgeContainer: View by lazy { rootView.findViewById<View>(R.id.top_bar_view_item_badge) as LinearLayout }

    override val defaultIconView: IconTextView by lazy { rootView.findViewById<View>(R.id.icon_default) as IconTextView }
    override val customIconView: ImageView by lazy { rootView.findViewById<View>(R.id.icon_custom) as ImageView }
}
