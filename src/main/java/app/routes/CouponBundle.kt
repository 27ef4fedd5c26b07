/*
 * Packs a coupon id as Long and the isTakeDirect flag into a new Bundle through BundleWriter,
 * under keys matching the field names.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter

class CouponBundle(
    private val couponId: Long,
    private val isTakeDirect: Boolean,
) : () -> Bundle {
    override fun invoke(): Bundle {
        val bundle = Bundle()
        BundleWriter.put(Long::class.java, bundle, couponId, "couponId")
        BundleWriter.put(Boolean::class.java, bundle, isTakeDirect, "isTakeDirect")
        return bundle
    }
}
