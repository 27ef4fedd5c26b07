package ellipsis

import android.view.View
import android.widget.TextView

/**
 * A text cut off after some lines, with a "more" button that shows only when the text was cut
 * (checked once the text is laid out).
 */
class EllipsisTextHolder(val contentTextView: TextView, val moreButton: View)
