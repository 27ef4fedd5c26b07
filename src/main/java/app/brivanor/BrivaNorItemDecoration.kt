/*
 * Sets bottom gaps for rows of a BrivaNorAdapter and, for grouped list rows, picks a fully
 * rounded, rounded-top, rounded-bottom or plain white background and shows or hides the row's
 * divider, so that adjacent rows read as one card. Each choice depends on the row's view type and
 * on how its position compares with adapter.lastPosition() and with indexes found in
 * adapter.items. Background and divider changes happen inside getItemOffsets, so they are redone
 * whenever RecyclerView recomputes offsets.
 */
package app.brivanor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.item.CardItem
import app.brivanor.item.CommonItem
import app.memberzoneitem.BrivaNorItemData
import app.startup.R
import app.display.DisplayUtil as DimensionUtils
import com.torlanix.brivanor.v3.BrivaNorAdapter
import com.torlanix.brivanor.v3.BrivaNorAdapter.ItemType

class BrivaNorItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * 8dp converted to pixels once, using the context given at construction.
     */
    private val bottomSpacing = DimensionUtils.dpToPx(context, 8f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Lists backed by any other adapter keep zero offsets and untouched rows.
        if (adapter !is BrivaNorAdapter) {
            return
        }

        val itemViewType = adapter.getItemViewType(position)
        when (ItemType.fromViewType(itemViewType)) {
            // Card-like rows only get the gap below; their background and divider are left alone.
            ItemType.Card, ItemType.SmallCard, ItemType.TradesOrder, ItemType.Dashboard -> {
                outRect.bottom = bottomSpacing
            }

            ItemType.LoyaltyInfo -> {
                // A value of -1 gives the fully rounded, divider-free look with a gap below; any
                // other value makes this row a rounded top with its divider shown and no gap.
                val lastPosition = adapter.lastPosition()
                // The row layout must contain R.id.divider, since its visibility is set without a
                // null check.
                val divider = view.findViewById<View>(R.id.divider)
                if (lastPosition == -1) {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_member_zone_common_item
                    )
                    divider.visibility = View.INVISIBLE
                    outRect.bottom = bottomSpacing
                } else {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_member_zone_common_item_top
                    )
                    divider.visibility = View.VISIBLE
                }
            }

            ItemType.Common, ItemType.Promotion -> {
                val lastPosition = adapter.lastPosition()
                val items = adapter.items
                // Index of the last CardItem in items, or -1 when none exists.
                val lastCardIndex = items.indexOfLast { it is CardItem }
                val hasCommonItem = items.any { it as? CommonItem != null }
                val divider = view.findViewById<View>(R.id.divider)
                // Branches are tested in order, so a row at lastPosition never reaches the
                // lastCardIndex branch even when both are equal; e.g. position 5 with lastPosition
                // 5 and lastCardIndex 5 takes the first branch and gets the bottom shape if any
                // CommonItem exists, else full rounding.
                when (position) {
                    lastPosition -> {
                        if (lastPosition == lastCardIndex) {
                            view.background =
                                if (hasCommonItem) ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.bg_member_zone_common_item_bottom
                                )
                                else ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.bg_member_zone_common_item
                                )
                            divider.visibility = View.INVISIBLE
                            outRect.bottom = bottomSpacing
                        } else {
                            // Last row that is not the last card: rounded top when no CommonItem
                            // exists, otherwise plain white.
                            if (!hasCommonItem)
                                view.background = ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.bg_member_zone_common_item_top
                                )
                            else {
                                view.setBackgroundColor(
                                    view.context.getColor(R.color.white)
                                )
                            }
                            divider.visibility = View.VISIBLE
                        }
                    }

                    // The last CardItem, when not at lastPosition, closes the group with a rounded
                    // bottom and the 8dp gap.
                    lastCardIndex -> {
                        view.background = ContextCompat.getDrawable(
                            view.context,
                            R.drawable.bg_member_zone_common_item_bottom
                        )
                        divider.visibility = View.INVISIBLE
                        outRect.bottom = bottomSpacing
                    }

                    else -> {
                        // Rows inside a group: white fill, divider shown, no extra offset.
                        view.setBackgroundColor(
                            view.context.getColor(R.color.white)
                        )
                        divider.visibility = View.VISIBLE
                    }
                }
            }

            ItemType.Simple -> {
                val divider = view.findViewById<View>(R.id.divider)
                // The first BrivaNorItemData is tested before the last one, so a lone such item
                // gets the top shape, not the bottom one.
                val firstPosition = adapter.items.indexOfFirst { it is BrivaNorItemData }
                if (position == firstPosition) {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_member_zone_common_item_top
                    )
                    divider.visibility = View.VISIBLE
                } else {
                    val lastSimpleItem = adapter.items.indexOfLast { it is BrivaNorItemData }
                    if (position == lastSimpleItem) {
                        view.background = ContextCompat.getDrawable(
                            view.context,
                            R.drawable.bg_member_zone_common_item_bottom
                        )
                        // GONE rather than INVISIBLE, so the divider takes no space; Simple rows
                        // get no bottom gap here.
                        divider.visibility = View.GONE
                    } else {

                        view.setBackgroundColor(
                            view.context.getColor(R.color.white)
                        )
                        divider.visibility = View.VISIBLE
                    }
                }
            }

            else -> {}
        }
    }
}
