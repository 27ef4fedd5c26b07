/*
 * Binds a TextItem into a shared list-row layout. The tag is always set, while the title, badge
 * and subtitle each hide when their text is empty. The row is clickable, and shows the navigation
 * icon, only when the item carries an onClick callback.
 */
package app.brivanor.ui

import android.view.View
import app.brivanor.BrivaNorData
import app.brivanor.BrivaNorViewHolder
import app.brivanor.TextItem
import app.viewbinding.CommonItemBinding
import theme.CartManager

internal class TextItemViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {

    override fun bind(data: BrivaNorData, position: Int) {
        if (data !is TextItem) return

        binding.tagText.text = data.tag

        binding.titleText.run {
            if (data.title.isNotEmpty()) {
                text = data.title
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        binding.iconView.run {
            if (data.badge.isNotEmpty()) {
                text = data.badge
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // A missing callback clears the row listener and hides the nav icon, so a reused row
        // cannot fire an earlier item's action. The callback receives the nav icon view's context.
        data.onClick?.let {
            itemView.setOnClickListener { _ -> it(binding.navIconView.context) }
            binding.navIconView.visibility = View.VISIBLE
        } ?: run {
            itemView.setOnClickListener(null)
            binding.navIconView.visibility = View.GONE
        }

        binding.subtitleText.run {
            if (data.subtitle.isNotEmpty()) {
                // The theme color is applied only when the subtitle is shown.
                CartManager.getInstance().applyThemeColor(this)
                text = data.subtitle
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Set during construction, before bind runs, even though it is declared below it.
     */
    private val binding: CommonItemBinding = CommonItemBinding.bind(itemView)
}
