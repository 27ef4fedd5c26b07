/*
 * Binds MemberCardData into a MemberCardView. It tints the divider with the theme's primary color
 * and chooses either the member tier's card image or a default drawable. The indicator is shown
 * and clicks enabled only when one of two conditions holds. The view binding is resolved once at
 * construction and throws when any of its three required views is missing.
 */
package app.brivanor.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.config.AppConfig
import app.config.RegionCode
import app.brivanor.MemberCardData
import app.brivanor.BrivaNorData
import app.brivanor.BrivaNorViewHolder
import app.poller.KindNormalizer
import app.startup.R.drawable as DrawableRes2
import app.startup.R.id as IdRes2
import app.viewbinding.MemberCardBinding
import theme.CartManager
import com.torlanix.ui.MemberCardView

class MemberCardViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {

    override fun bind(data: BrivaNorData, position: Int) {
        if (data !is MemberCardData) return

        with(binding) {
            divider.setBackgroundColor(CartManager.themeColors().primaryColor)
            // With a tier, the image comes from the tier's path, which may be null. Otherwise a
            // bundled drawable is used.
            if (data.hasMemberTier) {
                memberCardView.setCardImg(data.memberTier?.MemberCardImagePath)
            } else {
                memberCardView.setCardImg(DrawableRes2.bg_sidebar_card)
            }

            val memberCard = data.memberCard
            // Clickable when the barcode is supported, the card's barcode value is non-empty per
            // KindNormalizer and membership cards are enabled, or else when the configured region
            // maps to RegionCode.Tw and the card is selected. Both branches set the visibility and
            // the clickability together, so a recycled row never keeps the previous state.
            if ((AppConfig.isBarcodeSupported &&
                    !KindNormalizer.isEmpty(memberCard?.barcodeValue) &&
                    AppConfig.isMembershipCardEnabled()) ||
                (RegionCode.findByType(AppConfig.getRegion()) == RegionCode.Tw && data.isCardSelected)
            ) {
                memberCardView.indicatorView.visibility = View.VISIBLE
                memberCardView.setEnableClick(true)
            } else {
                memberCardView.indicatorView.visibility = View.GONE
                memberCardView.setEnableClick(false)
            }
        }
    }

    private val binding: MemberCardBinding = run {
        // The required views are checked in order: decorate background, guideline, member card.
        // missingId records the last one looked up, so the exception names the first view not
        // found.
        var missingId = IdRes2.decorate_bg
        val decorateBg = ViewBindings.findChildViewById<View>(itemView, missingId)
        if (decorateBg != null) {
            missingId = IdRes2.guide_line
            val guideLine = ViewBindings.findChildViewById<Guideline>(itemView, missingId)
            if (guideLine != null) {
                missingId = IdRes2.member_card
                val memberCard = ViewBindings.findChildViewById<MemberCardView>(itemView, missingId)
                if (memberCard != null) {
                    // return@run exits only the run block and becomes the binding value; the throw
                    // below is skipped.
                    return@run MemberCardBinding(itemView as ConstraintLayout, decorateBg, guideLine, memberCard)
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
