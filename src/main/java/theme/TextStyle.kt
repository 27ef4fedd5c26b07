package theme

import android.widget.TextView
import app.display.hideStrokeWidthSKUSuggestPrice

/** Text looks that views switch on and off as they are rebound. */
object TextStyle {
    @JvmStatic
    fun setStrikeThrough(view: TextView, strikeThrough: Boolean) = view.hideStrokeWidthSKUSuggestPrice(strikeThrough)
}
