/*
 * Binds a promotion row: the item's title and optional notice, then the promotions whose time
 * window contains the current moment. When exactly one promotion is active, it fills the title and
 * the row click. When there are none or several, a 'more' group is also shown, and its clicks go
 * to MultiClickListener.
 */
package app.brivanor.ui

import app.brivanor.BrivaNorViewHolder
import android.view.View
import androidx.core.view.isVisible
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import app.viewbinding.CommonItemBinding
import items.PromotionData
import app.memberdata.LocalDataStore
import app.brivanor.BrivaNorData as MemberZoneData
import unnamed.MultiClickListener
import ui.listener.ClickHandler
import util.setDebouncedClick

class PromotionViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {
    val binding = CommonItemBinding.bind(itemView)
    val model by lazy { LocalDataStore() }

    override fun bind(data: MemberZoneData, position: Int) {
        if (data is PromotionData) {
            val title = data.title
            binding.tagText.text = title

            // Set notice text
            data.notice.also {
                binding.iconView.apply {
                    // An empty notice hides the view rather than showing blank text.
                    if (it.isNotEmpty()) {
                        text = it
                        isVisible = true
                    } else {
                        isVisible = false
                    }
                }
            }

            val promotionDiscount = data.promotionDiscount
            binding.navIconView.isVisible = true

            // Both bounds are strict, so a promotion that starts or ends at exactly the current
            // millisecond is left out; the clock is read separately for each bound.
            val activePromotions = promotionDiscount.data.promotionList.filter { promotion ->
                promotion.endDateTime.timeLong > System.currentTimeMillis() &&
                    promotion.startDateTime.timeLong < System.currentTimeMillis()
            }

            when {
                activePromotions.size == 1 -> {
                    bindPromotionItem(activePromotions.first())
                    binding.promotionGroup.isVisible = false
                }
                else -> {
                    // This branch runs for zero active promotions or for two or more. With
                    // several, the first one in list order is shown. With none, the title and the
                    // row click are cleared so a recycled row cannot open an earlier promotion.
                    val firstPromotion = activePromotions.firstOrNull()
                    if (firstPromotion != null) {
                        bindPromotionItem(firstPromotion)
                    } else {
                        binding.titleText.apply {
                            isVisible = false
                            text = ""
                            setOnClickListener(null)
                        }
                        itemView.setOnClickListener(null)
                    }
                    // show more group
                    binding.promotionGroup.isVisible = true
                    binding.promotionGroup.setDebouncedClick(MultiClickListener(this))
                }
            }
        }
    }

    private fun bindPromotionItem(promotion: PromotionDiscountItem) {
        binding.titleText.apply {
            isVisible = true
            text = promotion.name
            // The promotion's name opens its page (the promotion-engine page for an engine promotion).
            setOnClickListener(ClickHandler(this@PromotionViewHolder, promotion))
        }
        // A row click starts QR-code checkout with an empty category, passing an empty string when
        // the promotion has no encrypted data.
        itemView.setOnClickListener {
            processQRCodePromotionCheckout(
                gaCategory = "",
                encryptPromotionDiscountData = promotion.encryptPromotionDiscountData ?: "",
                isShopIntro = false,
            )
        }
    }
}
