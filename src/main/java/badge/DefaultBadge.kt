package badge

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A count badge on an icon: shows its value, hidden when there is none. */
class DefaultBadge(context: Context) : AppCompatTextView(context) {
    init {
        visibility = View.GONE
    }

    fun setValue(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
