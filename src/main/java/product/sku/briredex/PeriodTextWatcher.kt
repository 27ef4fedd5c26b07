/*
 * Turns the period box's text into a count and posts it to layout.periodTimes, using 2 for empty
 * or unparsable text. Setting enabled to false makes edits do nothing.
 */
package product.sku.briredex

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.BrireDexTimesLayout

internal class PeriodTextWatcher(
    val layout: BrireDexTimesLayout
) : TextWatcher {
    var enabled: Boolean = true
    var cleared: Boolean = false

    override fun afterTextChanged(s: Editable) {
        if (!enabled) {
            return
        }
        when {
            s.isEmpty() -> {
                // cleared is only ever set here and never reset by this class.
                cleared = true
                layout.periodTimes.postValue(2)
            }
            // A leading zero is stripped by setting the text again, which runs this watcher once
            // more while enabled: "07" becomes "7" and posts 7, and the outer call also posts 7. A
            // lone "0" falls to the else branch and posts 0.
            s.length > 1 && s.startsWith("0") -> {
                val fixedText = s.subSequence(1, s.length).toString()
                layout.periodTimesEditText.setText(fixedText)
                layout.periodTimes.postValue(s.toString().toIntOrNull() ?: 2)
            }
            else -> layout.periodTimes.postValue(s.toString().toIntOrNull() ?: 2)
        }
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
