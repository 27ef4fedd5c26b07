package app.util

/** Turns ids into the id lists the coupon API takes. */
object CardUtils {
    fun toList(vararg ids: Long): List<Long> = ids.toList()
}
