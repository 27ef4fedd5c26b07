/*
 * A list entry pairing coupon data with its adapter view type.
 */
package app.melrevio

import com.torlanix.data.model.php.PhpCouponItem

interface CouponListItem {
    val item: PhpCouponItem
    val type: Int

}
