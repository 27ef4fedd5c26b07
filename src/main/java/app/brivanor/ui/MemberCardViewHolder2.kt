/*
 * Binds the member card's points row: a loyalty-point figure with an optional points-to-dollars
 * tag, a sticker-point figure and a favourite-location entry. bindViews builds the view binding
 * once, during construction, and throws at that point if the layout lacks any expected child. bind
 * then reads a CommonItem and shows or hides each of the three sections from its settings and
 * flags, filling in text and a red tint where a section is shown. Every section click first
 * reports a tracking name through BrivaNor.onMemberProfileCardClicked and then hands off to
 * ActionClickListener with a section index, or to ClickHandler for a set favourite location.
 */
package app.brivanor.ui

import app.brivanor.BrivaNorViewHolder
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.custom.IconTextView
import core.R
import currencyutil.CurrencyUtils
import app.viewbinding.PromotionMoreBinding
import app.brivanor.item.CommonItem
import java.math.BigDecimal
import app.brivanor.BrivaNorData as MemberZoneData
import price.PriceFormat
import price.PriceFormatHelper
import price.PriceFormatSpan
import theme.CartManager
import app.poller.PriceTextFormatter
import util.setDebouncedClick
import ui.listener.ClickHandler

class MemberCardViewHolder2(itemView: View) : BrivaNorViewHolder(itemView) {
    /**
     * Built during construction, so a layout missing any child fails here, before any bind, with a
     * NullPointerException naming the missing resource.
     */
    private val binding: PromotionMoreBinding = bindViews(itemView)
    val context: Context = itemView.context

    // Looks up every view of the card, failing with the resource name of the first one missing
    private fun bindViews(itemView: View): PromotionMoreBinding {
        // Returns Nothing, so each elvis below yields a non-null view type with no further checks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        val divider = ViewBindings.findChildViewById<View>(itemView, R.id.divider)
            ?: missingView(R.id.divider)
        val favStoreArrow = ViewBindings.findChildViewById<IconTextView>(itemView, R.id.fav_store_arrow)
            ?: missingView(R.id.fav_store_arrow)
        val favStoreGroup = ViewBindings.findChildViewById<Group>(itemView, R.id.fav_store_group)
            ?: missingView(R.id.fav_store_group)
        val favStoreName = ViewBindings.findChildViewById<TextView>(itemView, R.id.fav_store_name)
            ?: missingView(R.id.fav_store_name)
        val favStoreTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.fav_store_title)
            ?: missingView(R.id.fav_store_title)
        val loyaltyPoint = ViewBindings.findChildViewById<TextView>(itemView, R.id.loyalty_point)
            ?: missingView(R.id.loyalty_point)
        val loyaltyPointArrow = ViewBindings.findChildViewById<IconTextView>(itemView, R.id.loyalty_point_arrow)
            ?: missingView(R.id.loyalty_point_arrow)
        val loyaltyPointGroup = ViewBindings.findChildViewById<Group>(itemView, R.id.loyalty_point_group)
            ?: missingView(R.id.loyalty_point_group)
        val loyaltyPointTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.loyalty_point_title)
            ?: missingView(R.id.loyalty_point_title)
        val pointsToDollars = ViewBindings.findChildViewById<TextView>(itemView, R.id.points_to_dollars)
            ?: missingView(R.id.points_to_dollars)
        val stickerPoint = ViewBindings.findChildViewById<TextView>(itemView, R.id.sticker_point)
            ?: missingView(R.id.sticker_point)
        val stickerPointArrow = ViewBindings.findChildViewById<IconTextView>(itemView, R.id.sticker_point_arrow)
            ?: missingView(R.id.sticker_point_arrow)
        val stickerPointGroup = ViewBindings.findChildViewById<Group>(itemView, R.id.sticker_point_group)
            ?: missingView(R.id.sticker_point_group)
        val stickerPointTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.sticker_point_title)
            ?: missingView(R.id.sticker_point_title)
        val topArea = ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.top_area)
            ?: missingView(R.id.top_area)
        // The root itself is cast, so the row layout's root must be a ConstraintLayout or this
        // throws ClassCastException.
        return PromotionMoreBinding(
            itemView as ConstraintLayout,
            divider,
            favStoreArrow,
            favStoreGroup,
            favStoreName,
            favStoreTitle,
            loyaltyPoint,
            loyaltyPointArrow,
            loyaltyPointGroup,
            loyaltyPointTitle,
            pointsToDollars,
            stickerPoint,
            stickerPointArrow,
            stickerPointGroup,
            stickerPointTitle,
            topArea,
        )
    }

    override fun bind(data: MemberZoneData, position: Int) {
        // Any other kind of data leaves the card untouched.
        if (data !is CommonItem) return

        val points = data.points
        val settings = data.settings

        // Loyalty points section
        if (settings.IsShowLoyaltyPointInfo) {
            binding.secondaryGroup.isVisible = true
            // Null points show '-' in the same string template instead of a formatted number.
            binding.detailText.text = if (points != null) {
                context.getString(
                    R.string.member_card_point_value,
                    PriceTextFormatter.format(points),
                )
            } else {
                context.getString(R.string.member_card_point_value, "-")
            }
            binding.detailText.applyRedTextColor()
            // The tracking call runs before ActionClickListener, which receives index 0 for this
            // loyalty section; the location and sticker sections use 1 and 2.
            binding.secondaryGroup.setDebouncedClick {
                BrivaNor.onMemberProfileCardClicked(TrackRefer.BrivaNorPoint.name)
                ActionClickListener(this, 0).onClick(it)
            }

            // Points to dollars indicator
            if (settings.isShowPointsToDollars) {
                binding.tagText.isVisible = true
                val pointsToDollars = data.pointsToDollars
                // Zero passes this check and is formatted like any other amount. A null amount, or
                // a negative one such as -1, gives '/' followed by the currency symbol and '-'.
                binding.tagText.text = if (pointsToDollars != null && pointsToDollars >= BigDecimal.ZERO) {
                    buildString {
                        append('/')
                        // checkNotNull throws IllegalStateException with this message if
                        // PriceFormatHelper.init has not run; each branch looks up the helper the
                        // same way.
                        val priceFormat = PriceFormat(
                            CurrencyUtils.getCurrencyConfig(
                                checkNotNull(PriceFormatHelper.instance) {
                                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                }.currencySetting.currencyCode(),
                            ),
                        )
                        val currencySetting = checkNotNull(PriceFormatHelper.instance) {
                            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                        }.currencySetting
                        // The exchange rate passed to the span converts from the current currency
                        // setting to that setting's own currency code.
                        append(
                            PriceFormatSpan(
                                priceFormat,
                                pointsToDollars,
                                CurrencyUtils.getExchangeRate(currencySetting, currencySetting.currencyCode()),
                            ).apply { spanEnabled = true },
                        )
                    }
                } else {
                    buildString {
                        append('/')
                        append(
                            PriceFormat(
                                CurrencyUtils.getCurrencyConfig(
                                    checkNotNull(PriceFormatHelper.instance) {
                                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                    }.currencySetting.currencyCode(),
                                ),
                            ).symbol,
                        )
                        append('-')
                    }
                }
            } else {
                binding.tagText.isVisible = false
            }
        } else {
            binding.secondaryGroup.isVisible = false
        }

        // Sticker points section
        data.stickerPoint.let { stickerPoint ->
            if (data.showStickerPoint) {
                binding.tertiaryGroup.isVisible = true
                binding.valueText.text = context.getString(
                    R.string.member_stamp_point_unit,
                    if (stickerPoint != null) PriceTextFormatter.format(stickerPoint) else "-",
                )
                binding.valueText.applyRedTextColor()
                binding.tertiaryGroup.setDebouncedClick {
                    BrivaNor.onMemberProfileCardClicked(TrackRefer.BrivaNorStampCount.name)
                    // Index 2 marks this as the sticker section for ActionClickListener.
                    ActionClickListener(this, 2).onClick(it)
                }
            } else {
                binding.tertiaryGroup.isVisible = false
            }
        }

        // Favorite location section
        val favoriteLocation = data.vipMemberInfo?.favoriteLocation
        // The location section shows whenever the setting is on, even if no favourite has been
        // chosen.
        if (settings.IsEnableFavoriteLocation) {
            binding.group.isVisible = true
            // A location with a non-empty name is shown in black, and clicking it opens that
            // location through ClickHandler. A null location or an empty name instead tints the
            // arrow blue and routes the click to ActionClickListener with index 1.
            if (favoriteLocation != null && !favoriteLocation.name.isNullOrEmpty()) {
                binding.titleText.text = favoriteLocation.name
                binding.titleText.setTextColor(context.getColor(R.color.cms_color_black))
                binding.iconView.setTextColor(context.getColor(R.color.cms_color_black))
                binding.group.setDebouncedClick {
                    BrivaNor.onMemberProfileCardClicked(TrackRefer.FavoriteStore.name)
                    ClickHandler(favoriteLocation, this).onClick(it)
                }
            } else {
                binding.iconView.setTextColor(context.getColor(R.color.cms_color_regularBlue))
                binding.group.setDebouncedClick {
                    BrivaNor.onMemberProfileCardClicked(TrackRefer.BrivaNorBindLocation.name)
                    ActionClickListener(this, 1).onClick(it)
                }
            }
        } else {
            binding.group.isVisible = false
        }
    }

    /**
     * Passes the regular red to CartManager.redTint as the base colour and applies whatever tint
     * it returns.
     */
    private fun TextView.applyRedTextColor() {
        val tint = CartManager.getInstance().redTint(this.context.getColor(R.color.cms_color_regularRed))
        setTextColor(tint)
    }
}
