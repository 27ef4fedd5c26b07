package o2o.location

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** The phone number of a store row: a tap dials the text it covers. */
internal class SlideBannerView : ClickableSpan() {
    override fun onClick(widget: View) {
        val text = widget as TextView
        val spanned = text.text as android.text.Spanned
        val number = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).filter { it.isDigit() || it == '+' }
        try {
            widget.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: ActivityNotFoundException) {
            // No phone app.
        }
    }
}
