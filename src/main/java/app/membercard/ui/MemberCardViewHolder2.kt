/*
 * Binds one member card item to a list row. It fills the title and code, loads the card image, and
 * shows or hides the barcode, delete, points and stored-value sections according to the item's
 * flags. The owner sets the four nullable callback fields, and the click listeners installed
 * during bind2 invoke them with the bound item or its code. Money text goes through formatPrice.
 * formatPrice and the fallback symbol paths need PriceFormatHelper.instance to be initialised;
 * otherwise checkNotNull throws IllegalStateException in the middle of bind2.
 */
package app.membercard.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.poller.ImageLoader
import app.poller.PriceTextFormatter
import app.startup.R
import app.viewbinding.MemberCardItemBinding
import currencyutil.CurrencyUtils
import price.PriceFormat
import price.PriceFormatHelper
import price.PriceFormatSpan
import theme.CartManager
import java.math.BigDecimal

class MemberCardViewHolder2(itemView: View) : CardItemViewHolder(itemView) {

    /**
     * Built eagerly in the constructor. Every listed ID is looked up through requireChildView, so
     * inflating a layout that lacks any one of these views makes construction throw rather than
     * fail later during bind.
     */
    private val binding = MemberCardItemBinding(
        itemView as ConstraintLayout,
        requireChildView(R.id.barcode_bg),
        requireChildView(R.id.barcode_group),
        requireChildView(R.id.card_code),
        requireChildView(R.id.card_container),
        requireChildView(R.id.card_info_area),
        requireChildView(R.id.card_title),
        requireChildView(R.id.default_card_icon),
        requireChildView(R.id.default_card_text),
        requireChildView(R.id.delete),
        requireChildView(R.id.icon_barcode),
        requireChildView(R.id.member_card_layout),
        requireChildView(R.id.member_small_card),
        requireChildView(R.id.point),
        requireChildView(R.id.point_group),
        requireChildView(R.id.point_title),
        requireChildView(R.id.point_transfer_arrow),
        requireChildView(R.id.point_transfer_btn),
        requireChildView(R.id.point_transfer_layout),
        requireChildView(R.id.point_transform_value),
        requireChildView(R.id.stored_value),
        requireChildView(R.id.stored_value_arrow),
        requireChildView(R.id.stored_value_btn),
        requireChildView(R.id.stored_value_group),
        requireChildView(R.id.stored_value_layout),
        requireChildView(R.id.stored_value_title)
    )

    /**
     * Cached once from itemView and reused for colors, strings and the image loader on every bind.
     */
    private val context: Context = itemView.context

    /**
     * Invoked both by the delete button and by a tap on an inactive row. The handler receives only
     * the item, so the two sources look the same to it.
     */
    var onCardClick: ((MemberCardItem) -> Unit)? = null
    var onPointTransferClick: ((MemberCardItem) -> Unit)? = null
    var onStoredValueTransferClick: ((MemberCardItem) -> Unit)? = null
    /**
     * Receives the membership card code string, not the whole item.
     */
    var onBarcodeClick: ((String) -> Unit)? = null

    // Throws when the layout lacks a view that the binding needs.
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById(itemView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )

    override fun bind2(data: MemberCardItem) {
        binding.cardTitle.text = data.title
        binding.cardCode.text = data.membershipCardCode
        // The active card shows its icon in the theme's primary color with black text. An inactive
        // card uses a fixed light grey icon and the black_20 text color.
        if (data.isActive) {
            binding.defaultCardIcon.setTextColor(CartManager.themeColors().primaryColor)
            binding.defaultCardText.setTextColor(Color.BLACK)
        } else {
            binding.defaultCardIcon.setTextColor(Color.parseColor("#DDDDDD"))
            binding.defaultCardText.setTextColor(
                context.getColor(
                    R.color.cms_color_black_20
                )
            )
        }

        // Loads the item's image URL into the small card view, passing default_member_card as the
        // drawable resource and a PresentStatusRequest built around this holder.
        ImageLoader.with(context)
            .load(
                data.imageUrl,
                binding.memberSmallCard,
                R.drawable.default_member_card,
                PresentStatusRequest(this)
            )
        if (data.showBarcode) {
            binding.barcodeGroup.visibility = View.VISIBLE
            // The listener captures this bind's data, so a tap reports the code of the item
            // currently shown.
            binding.iconBarcode.setOnClickListener {
                onBarcodeClick?.invoke(data.membershipCardCode)
            }
        } else {
            binding.barcodeGroup.visibility = View.GONE
            // Clearing the listener while hidden keeps a recycled row from firing with a previous
            // item's code.
            binding.iconBarcode.setOnClickListener(null)
        }
        if (data.hideDelete) {
            binding.delete.visibility = View.GONE
            binding.delete.setOnClickListener(null)
        } else {
            binding.delete.visibility = View.VISIBLE
            binding.delete.setOnClickListener {
                onCardClick?.invoke(data)
            }
        }
        // Active rows ignore taps. Only inactive rows forward a tap to onCardClick.
        if (data.isActive) {
            itemView.setOnClickListener(null)
        } else {
            itemView.setOnClickListener {
                onCardClick?.invoke(data)
            }
        }

        if (data.showPoints) {
            binding.pointGroup.visibility = View.VISIBLE
            // When transfer is allowed, the button gets a listener and the title and arrow use
            // black_20. Otherwise the listener is cleared and both views turn a fixed grey.
            if (data.canTransferPoints) {
                binding.pointTransferArrow.setTextColor(
                    context.getColor(
                        R.color.cms_color_black_20
                    )
                )
                binding.pointTitle.setTextColor(context.getColor(R.color.cms_color_black_20))
                binding.pointTransferBtn.setOnClickListener {
                    onPointTransferClick?.invoke(data)
                }
            } else {
                binding.pointTransferArrow.setTextColor(Color.parseColor("#D8D8D8"))
                binding.pointTitle.setTextColor(Color.parseColor("#D8D8D8"))
                binding.pointTransferBtn.setOnClickListener(null)
            }
            // A null points value still uses the same string resource, with "-" in place of the
            // number.
            val point = data.points
            if (point != null) {
                binding.point.text = context.getString(
                    R.string.member_card_point_value,
                    PriceTextFormatter.format(point)
                )
            } else {
                binding.point.text = context.getString(R.string.member_card_point_value, "-")
            }
            setRegularRedColor(binding.point)

            val transferLimit = data.transferLimit
            // Example: a limit of 500 gives "/" plus formatPrice(500), and a limit of 0 still
            // passes the >= 0 check. A null or negative limit gives "/" followed by the currency
            // symbol and "-". With showTransferLimit false the text is blank.
            binding.pointTransformValue.text = if (data.showTransferLimit) {
                if (transferLimit != null && transferLimit >= BigDecimal.ZERO) {
                    "/${formatPrice(transferLimit)}"
                } else {
                    val helper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    "/${PriceFormat(CurrencyUtils.getCurrencyConfig(helper.instanceConfig.getCurrencyConfigName()))
                        .symbol.toString()}-"
                }
            } else {
                ""
            }
        } else {
            binding.pointGroup.visibility = View.GONE
        }

        if (data.showStoredValue) {
            binding.storedValueGroup.visibility = View.VISIBLE
            val storedValue = data.storedValue
            // A null stored value shows the currency symbol followed by "-" instead of a formatted
            // zero.
            if (storedValue != null) {
                binding.storedValue.text = formatPrice(storedValue)
            } else {
                val helper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                binding.storedValue.text = "${
                    PriceFormat(
                        CurrencyUtils.getCurrencyConfig(
                            helper.instanceConfig.getCurrencyConfigName()
                        )
                    ).symbol
                }-"
            }
            setRegularRedColor(binding.storedValue)

            // The listener is attached every time the stored-value section is shown, and it passes
            // the whole item.
            binding.storedValueBtn.setOnClickListener {
                onStoredValueTransferClick?.invoke(data)
            }
        } else {
            binding.storedValueGroup.visibility = View.GONE
        }
    }

    /**
     * Takes the regularRed resource color and passes it through the theme's adjustColor before
     * applying it, so the final color depends on the current theme.
     */
    fun setRegularRedColor(view: TextView) {
        view.setTextColor(
            CartManager.themeColors()
                .adjustColor(view.context.getColor(R.color.cms_color_regularRed))
        )
    }

    /**
     * Looks up the currency config named by PriceFormatHelper's instance config, treats null as
     * zero, and takes the decimal pattern from CurrencyUtils.getDecimal. It then enables spans on
     * PriceFormatSpan and returns its toString. Example: formatPrice(null) formats BigDecimal.ZERO
     * with the current currency symbol.
     */
    fun formatPrice(decimal: BigDecimal?): String {
        val priceFormat = PriceFormat(
            CurrencyUtils.getCurrencyConfig(
                checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }.instanceConfig.getCurrencyConfigName()
            )
        )
        val price = decimal ?: BigDecimal.ZERO
        val instanceConfig = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }.instanceConfig
        return PriceFormatSpan(
            symbol = priceFormat,
            price = price,
            decimalPattern =
            CurrencyUtils.getDecimal(
                instanceConfig,
                instanceConfig.getCurrencyConfigName()
            )
        ).apply { this.spanEnabled = true }.toString()
    }
}
