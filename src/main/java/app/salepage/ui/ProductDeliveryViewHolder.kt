/*
 * Fills a sale-page delivery row with payment-method icons and a free-shipping note. Each bind
 * first clears the icon row. It then walks the element's pay profile types in order, maps each one
 * to a local drawable or a remote image, and appends at most five icons. A type with no mapping
 * adds nothing and takes no slot. So does AliPayHK outside the Hong Kong region, and so does a
 * wallet that is switched off or has no icon URL. The free-shipping text is shown, formatted, only
 * when the element carries a message.
 */
package app.salepage.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import app.config.AppConfig
import app.config.RegionCode
import app.payment.PaymentType
import app.poller.ImageLoader
import app.startup.R.id as IdRes2
import app.startup.R.drawable as ResDrawable
import base.BaseViewHolder
import com.torlanix.data.model.salepagev2info.ExtraInfo
import com.torlanix.product.DeliveryIconLoadListener
import com.torlanix.product.ProductDeliveryLayout
import app.display.DisplayUtil
import element.DeliveryElement
import price.PriceFormatHelper
import wallet.WalletSwitchStore

open class ProductDeliveryViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Looked up once when the holder is created. Because the declared type is non-null, a layout
     * without this id makes construction throw.
     */
    var deliveryLayout: ProductDeliveryLayout =
            itemView.findViewById<ProductDeliveryLayout>(IdRes2.viewholder_product_delivery_deliverylayout)

    var freeShippingText: TextView = itemView
            .findViewById<TextView>(IdRes2.viewholder_product_delivery_free_shipping_text_textview)

    init {
        // The elevation is given in pixels and is set once per holder, not on each bind.
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(data: Any, position: Int) {
        // Any data that is not a DeliveryElement throws ClassCastException here.
        val deliveryInfo = data as DeliveryElement
        val payProfileTypes = deliveryInfo.payProfileTypes

        // Clears the icons from the previous bind, so a recycled holder does not stack old icons
        // with new ones. This runs even when the type list is null.
        deliveryLayout.iconLayout.removeAllViews()
        if (payProfileTypes != null) {
            val payProfileTypeSize = payProfileTypes.size
            if (payProfileTypeSize > 0) {
                var iconCount = 0
                // Walks every entry, but iconCount rises only when an icon is added, so a skipped
                // type uses no slot. For example, with [Wallet switched off, ATM, LinePay] the
                // first icon shown is ATM and the count ends at 2.
                for (i in 0 until payProfileTypeSize) {
                    // At most five payment icons are shown
                    if ( iconCount < 5) {
                        val payProfileType = payProfileTypes[i]
                        val profileTypeDef = payProfileType.payProfileTypeDef
                        val iconImage = ImageView(deliveryLayout.layoutContext)
                        // Every icon starts as a 19dp square with 4dp on its left and right sides,
                        // converted to pixels for the current display density.
                        val iconSize = DisplayUtil.dpToPx(19f, deliveryLayout.resources.displayMetrics)
                        val iconMargin = DisplayUtil.dpToPx(4f, deliveryLayout.resources.displayMetrics)
                        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                        layoutParams.setMargins(iconMargin, 0, iconMargin, 0)
                        iconImage.layoutParams = layoutParams
                        iconImage.setForegroundGravity(Gravity.CENTER)

                        // Any branch that cannot show an icon clears this flag, so the view is
                        // dropped instead of being added blank.
                        var add = true

                        // Several card processors share the one credit-card icon.
                        when(PaymentType.from(profileTypeDef)) {
                            PaymentType.CreditCardOnce_Razer, PaymentType.CreditCardOnce, PaymentType.CreditCardOnceStripe,
                            PaymentType.CheckoutDotCom, PaymentType.CathayPay -> iconImage.setImageResource(ResDrawable.icon_delivery_creditcard)
                            PaymentType.SevenEleven -> iconImage.setImageResource(ResDrawable.icon_delivery_711)
                            PaymentType.Family -> iconImage.setImageResource(ResDrawable.icon_delivery_fami)
                            PaymentType.ATM -> iconImage.setImageResource(ResDrawable.icon_delivery_atm)
                            PaymentType.CashOnDelivery -> iconImage.setImageResource(ResDrawable.icon_delivery_cashondelivery)
                            PaymentType.LinePay -> iconImage.setImageResource(ResDrawable.icon_pay_type_line)
                            PaymentType.PXPay -> iconImage.setImageResource(ResDrawable.icon_pay_type_pxpay)
                            PaymentType.JKOPay -> iconImage.setImageResource(ResDrawable.icon_pay_type_jkopay)
                            PaymentType.ICashPay -> iconImage.setImageResource(ResDrawable.icon_pay_type_icashpay)
                            PaymentType.EasyWallet -> iconImage.setImageResource(ResDrawable.icon_pay_type_easywallet)
                            PaymentType.PayMe -> iconImage.setImageResource(ResDrawable.ic_icon_pay_type_payme)
                            PaymentType.Atome -> iconImage.setImageResource(ResDrawable.icon_pay_atome)
                            PaymentType.Aftee -> iconImage.setImageResource(ResDrawable.icon_pay_aftee)
                            PaymentType.CustomOfflinePayment -> iconImage.setImageResource(ResDrawable.ic_custom_offline_payment)
                            PaymentType.HiLife -> iconImage.setImageResource(ResDrawable.icon_delivery_hilife)
                            PaymentType.GlobalPay -> iconImage.setImageResource(ResDrawable.icon_delivery_ewallet)
                            PaymentType.AliPayHK -> {
                                // AliPayHK gets an icon only when the app region is Hong Kong. In
                                // every other region it is skipped and takes no slot.
                                if (RegionCode.findByType(AppConfig.getRegion()) == RegionCode.Hk) {
                                    iconImage.setImageResource(ResDrawable.icon_pay_type_alipayhk)
                                } else {
                                    add = false
                                }
                            }
                            PaymentType.WeChatPayHK -> iconImage.setImageResource(ResDrawable.icon_pay_type_wechatpayhk)
                            PaymentType.GooglePay -> {
                                val iconSize24 = DisplayUtil.dpToPx(24f, deliveryLayout.resources.displayMetrics)
                                // Google Pay gets a 24dp square. These new LayoutParams replace
                                // the earlier ones, so this icon has no side margins.
                                iconImage.layoutParams = LinearLayout.LayoutParams(iconSize24, iconSize24)
                                iconImage.setImageResource(ResDrawable.icon_pay_type_googlepay)
                            }
                            PaymentType.BoCPay -> iconImage.setImageResource(ResDrawable.icon_pay_type_boc)
                            PaymentType.UnionPay_EftPay -> iconImage.setImageResource(ResDrawable.icon_pay_type_unionpay)
                            PaymentType.PXPayPlus -> iconImage.setImageResource(ResDrawable.icon_pay_type_pxpayplus)
                            PaymentType.PlusPay -> iconImage.setImageResource(ResDrawable.icon_pay_type_pluspay)
                            PaymentType.PoyaPay -> iconImage.setImageResource(ResDrawable.icon_pay_type_poya)
                            PaymentType.OnlineBank -> iconImage.setImageResource(ResDrawable.icon_pay_type_online_bank)
                            PaymentType.Boost -> iconImage.setImageResource(ResDrawable.icon_pay_type_boost)
                            PaymentType.TNG -> iconImage.setImageResource(ResDrawable.icon_pay_type_tng)
                            PaymentType.GrabPay -> iconImage.setImageResource(ResDrawable.icon_pay_type_grabpay)
                            PaymentType.Wallet -> {
                                // The wallet icon needs the wallet switch and the shop setting both on
                                val walletSwitchStore = WalletSwitchStore(deliveryLayout.layoutContext)
                                val walletEnabled = walletSwitchStore.isEnableSetting &&
                                        AppConfig.getMergeConfig().config.walletSetting.isEnabled
                                val extraInfo: ExtraInfo? = payProfileType.extraInfo
                                // Besides the two switches, the wallet icon needs extraInfo with
                                // a non-empty customIconUrl. Otherwise it is skipped.
                                if (walletEnabled && extraInfo != null && !extraInfo.customIconUrl.isNullOrEmpty()) {
                                    // The image is fetched by URL and set later, but the view is
                                    // added right away, so it takes its slot before the load
                                    // finishes. If the load fails, the error drawable is shown.
                                    ImageLoader.getInstance(deliveryLayout.layoutContext)
                                        .load((extraInfo.customIconUrl), iconImage
                                            , ResDrawable.icon_wallet_error
                                            , DeliveryIconLoadListener(deliveryLayout))
                                } else {
                                    add = false
                                }
                            }
                            else -> { add = false }
                        }

                        // Only icons that are added count toward the five-icon limit.
                        if (add) {
                            deliveryLayout.iconLayout.addView(iconImage)
                            iconCount++
                        }
                    }
                }
            }
        }

        // A non-null message shows the view. A null message hides it.
        if (deliveryInfo.freeShippingMessage != null) {
            freeShippingText.visibility = View.VISIBLE
            // The message is formatted by PriceFormatHelper before it is shown.
            freeShippingText.text = PriceFormatHelper.format(deliveryInfo.freeShippingMessage)
        } else {
            // GONE rather than INVISIBLE, so the row takes no space when there is no message.
            freeShippingText.visibility = View.GONE
        }
    }
}
