/*
 * Invoked as a plain function, it opens a section's content.
 */
package expandablesection

import android.view.View

/** Opens [holder]'s section content. */
class ExpandAction(private val holder: ExpandableSectionViewHolder) : () -> Unit {
    override fun invoke() {
        // The arrow and the expanded state stay as they were.
        holder.content.visibility = View.VISIBLE
    }
}
