/*
 * Enumerates shipping options, each pairing a label string resource, a delivery icon and an
 * optional cart icon that is null where none is shown. Incoming names are matched exactly against
 * constant names by `from` and `findByName`, falling back to `Unknown`. The -1 ids of `Unknown`
 * never reach `getString`, because `getWording` returns an empty string for it. The properties are
 * `var`, so a change to a constant is seen everywhere that constant is used.
 */
package shipping

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.startup.R.drawable as ResDrawable
import app.startup.R.string as StringRes2

/**
 * Constant names are the lookup keys for `findByName`, so renaming one changes which incoming
 * strings match it.
 */
enum class ShippingType(
    @StringRes var id: Int,
    @DrawableRes var deliveryIconId: Int,
    @DrawableRes var shoppingCartIconId: Int?
) {
    /**
     * `Family` and `FamilyPickup` share both icons; only their labels differ.
     */
    Family(
        id = StringRes2.shoppingcart_shipping_family,
        deliveryIconId = ResDrawable.icon_delivery_fami,
        shoppingCartIconId = ResDrawable.icon_payment_family
    ),

    /**
     * All three 7-Eleven variants share the same two icons and differ only by label.
     */
    SevenEleven(
        id = StringRes2.shoppingcart_shipping_seven,
        deliveryIconId = ResDrawable.icon_delivery_711,
        shoppingCartIconId = ResDrawable.icon_payment_711
    ),

    /**
     * HiLife reuses its delivery drawable as the cart icon.
     */
    HiLife(
        id = StringRes2.shoppingcart_shipping_hilife,
        deliveryIconId = ResDrawable.icon_delivery_hilife,
        shoppingCartIconId = ResDrawable.icon_delivery_hilife
    ),

    /**
     * A null cart icon here, and on the other null entries, means no cart icon is defined.
     */
    Home(
        id = StringRes2.shoppingcart_shipping_home,
        deliveryIconId = ResDrawable.icon_delivery_delivery,
        shoppingCartIconId = null
    ),

    LocationPickup(
        id = StringRes2.shoppingcart_shipping_location_pickup,
        deliveryIconId = ResDrawable.icon_delivery_store,
        shoppingCartIconId = null
    ),

    FamilyPickup(
        id = StringRes2.shoppingcart_shipping_family_pickup,
        deliveryIconId = ResDrawable.icon_delivery_fami,
        shoppingCartIconId = ResDrawable.icon_payment_family
    ),

    SevenElevenPickup(
        id = StringRes2.shoppingcart_shipping_seven_pickup,
        deliveryIconId = ResDrawable.icon_delivery_711,
        shoppingCartIconId = ResDrawable.icon_payment_711
    ),

    SevenElevenTCatPickup(
        id = StringRes2.shoppingcart_shipping_seven_tcat_pickup,
        deliveryIconId = ResDrawable.icon_delivery_711,
        shoppingCartIconId = ResDrawable.icon_payment_711
    ),

    HiLifePickup(
        id = StringRes2.shoppingcart_shipping_hilife_pickup,
        deliveryIconId = ResDrawable.icon_delivery_hilife,
        shoppingCartIconId = ResDrawable.icon_delivery_hilife
    ),

    CircleKPickup(
        id = StringRes2.shoppingcart_shipping_ok_pickup,
        deliveryIconId = ResDrawable.icon_shipping_ok_mart,
        shoppingCartIconId = ResDrawable.icon_shipping_ok_mart
    ),

    CashOnDelivery(
        id = StringRes2.shoppingcart_shipping_cash_on_delivery,
        deliveryIconId = ResDrawable.icon_delivery_cashondelivery,
        shoppingCartIconId = null
    ),

    Oversea(
        id = StringRes2.shoppingcart_shipping_oversea,
        deliveryIconId = ResDrawable.icon_delivery_overseas,
        shoppingCartIconId = null
    ),

    PartialPickup(
        id = StringRes2.shoppingcart_shipping_partial_pickup,
        deliveryIconId = ResDrawable.icon_delivery_partial_pickup,
        shoppingCartIconId = null
    ),

    AlfredPickup(
        id = StringRes2.shoppingcart_shipping_alfred_locker_pickup,
        deliveryIconId = ResDrawable.icon_product_shipping_alfred_locker,
        shoppingCartIconId = ResDrawable.icon_shipping_alfred_locker
    ),


    RetailStorePickup(
        id = StringRes2.shoppingcart_shipping_retail_store_pickup,
        deliveryIconId = ResDrawable.icon_delivery_partial_pickup,
        shoppingCartIconId = null
    ),


    RetailStoreDelivery(
        id = StringRes2.shoppingcart_shipping_retail_store_delivery,
        deliveryIconId = ResDrawable.ic_icon_delivery_scooter_solid,
        shoppingCartIconId = null
    ),

    DigitalDelivery(
        id = StringRes2.delivery_digital,
        deliveryIconId = ResDrawable.ic_icon_eticket,
        shoppingCartIconId = null
    ),

    /**
     * The -1 values are not valid resources, so callers must not load them.
     */
    Unknown(
        id = -1,
        deliveryIconId = -1,
        shoppingCartIconId = null
    );

    /**
     * Returns an empty string for `Unknown` instead of resolving its -1 id; every other constant
     * returns its localized label.
     */
    fun getWording(context: Context): String {
        return if (this == Unknown) {
            ""
        } else {
            context.getString(id)
        }
    }

    companion object {

        /**
         * Delegates unchanged to `findByName`.
         */
        @JvmStatic
        fun from(name: String?): ShippingType {
            return findByName(name)
        }

        @JvmStatic
        fun findByName(name: String?): ShippingType {
            // Performs a linear, case-sensitive scan over a freshly built `values()` array. A null
            // or unmatched name, such as "family" for `Family`, yields `Unknown`.
            return values().firstOrNull {
                it.name == name
            } ?: Unknown
        }
    }
}
