package app.coupon2

import android.content.Context
import android.view.View

/** Click listener shared by the coupon screens; the constructor picks what a click does. */
class ClickListenerAdapter private constructor(
    private val type: Int,
    private val context: Context,
    private val owner: Any
) : View.OnClickListener {

    /** The offline use code's copy button: copies the code shown. */
    constructor(context: Context, offlineView: OfflineUseCodeView) : this(0, context, offlineView)

    override fun onClick(v: View?) {
        when (type) {
            else -> OfflineUseCodeView.copyCodeToClipboard(context, owner as OfflineUseCodeView, v)
        }
    }
}
