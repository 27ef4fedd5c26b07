/*
 * Styles a clickable text span in the view holder's colour, size and bold face with no underline,
 * and runs the supplied action when tapped.
 */
package app.salepage.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.startup.R.color as ColorRes
import app.startup.R.dimen as DimenRes

class BrandClickableSpan(
    private val onClickAction: () -> Unit,
    private val viewHolder: BrandTagViewHolder
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction.invoke()
    }

    /**
     * Runs when the span's text is drawn; the colour and size come from the holder's itemView
     * context and resources.
     */
    override fun updateDrawState(ds: TextPaint) {
        with(viewHolder) {
            ds.color = itemView.context.getColor(
                ColorRes.cms_color_regularBlue
            )
            ds.isUnderlineText = false
            ds.textSize = itemView.resources.getDimension(DimenRes.mmiddle_space)
            ds.typeface = Typeface.DEFAULT_BOLD
            ds.fontMetrics
        }
    }
}
