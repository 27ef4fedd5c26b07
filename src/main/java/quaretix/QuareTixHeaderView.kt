package quaretix

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The header of the sub-category chip panel; a tap runs [onHeaderClick]. */
class QuareTixHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var onHeaderClick: (() -> Unit)? = null
}
