/*
 * Joins the non-empty texts into one styled string, one per line, giving each a foreground color
 * and, if flagged, a bullet span.
 */
package app.poller

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import app.display.DisplayUtil
import android.text.style.BulletSpan

class BulletTextBuilder {

    fun buildText(bulletColorfulRuleTexts: List<BulletColorfulText>, @ColorInt defaultColor: Int, displayMetrics: DisplayMetrics): SpannableStringBuilder {
        val text = SpannableStringBuilder()

        for ((index, item) in bulletColorfulRuleTexts.withIndex()) {
            // Empty texts are skipped entirely, adding no line and no span.
            if (item.text.isNotEmpty()) {
                val start = text.length
                val color = item.color ?: defaultColor

                text.append(item.text)

                // The check uses the list position, so when the last item is empty the item before
                // it still keeps its trailing newline.
                if (index < bulletColorfulRuleTexts.size - 1) {
                    text.append("\n")
                }

                // Spans run from start to the current length, so they include the newline; for
                // texts A and B they cover 0 to 2 and 2 to 3.
                if (item.isBulleted) {
                    text.setSpan(
                        BulletSpan(
                            DisplayUtil.dpToPx(4f, displayMetrics),
                            color,
                            DisplayUtil.dpToPx(1.5f, displayMetrics)
                        ),
                        start,
                        text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                text.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return text
    }
}
