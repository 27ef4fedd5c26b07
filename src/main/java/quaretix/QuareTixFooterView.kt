package quaretix

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The footer of the sub-category chip panel; a tap runs [onFooterClick]. */
class QuareTixFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var onFooterClick: (() -> Unit)? = null
}
