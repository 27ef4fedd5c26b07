/*
 * Holds the sidebar's data in two shapes. SidebarData copies the Builder's fields when it is built
 * and keeps them read-only, except for isFromCache. SidebarCache is one shared instance whose
 * fields can all be set.
 */
package sidebar

import app.gson.GsonRawValue
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery

/** The sidebar's start-up data (app.startup.MultiResponseMapper.SIDEBAR builds it from the GraphQL answer). */
class SidebarData(builder: Builder) {
    val cmsSidebarAttributes: GsonRawValue? = builder.cmsSidebarInfo
    val couponList: List<CouponListQuery.CouponList?>? = builder.couponList
    val eCouponList: List<ECouponListQuery.ShopECouponList>? = builder.shopECouponList
    val categoryList: List<GsonRawValue?>? = builder.shopCategoryList
    val shopIntroduction: String? = builder.shopIntroduction
    val promotionList: List<GsonRawValue>? = null
    val activityList: List<GsonRawValue>? = builder.activityList
    var isFromCache: Boolean? = null
        private set

    /**
     * isFromCache stays null until this is called, so a reader can tell "never set" apart from
     * false.
     */
    fun setFromCache(fromCache: Boolean) {
        isFromCache = fromCache
    }

    class Builder {
        var cmsSidebarInfo: GsonRawValue? = null
        var couponList: List<CouponListQuery.CouponList?>? = null
        var shopECouponList: List<ECouponListQuery.ShopECouponList>? = null
        var shopCategoryList: List<GsonRawValue?>? = null
        var shopIntroduction: String? = null
        var activityList: List<GsonRawValue>? = null
    }
}

/** The sidebar data kept for the app's run; app.startup.BrivaNorResultMapper.SIDEBAR_CACHE merges each fetch in. */
class SidebarCache private constructor() {
    var cmsSidebarAttributes: GsonRawValue? = null
    var couponList: List<CouponListQuery.CouponList?>? = null
    var eCouponList: List<ECouponListQuery.ShopECouponList>? = null
    var categoryList: List<GsonRawValue?>? = null
    var promotionList: List<GsonRawValue>? = null
    var activityList: List<GsonRawValue>? = null
    var isFromCache: Boolean = false

    companion object {
        /**
         * One instance per process, created when the companion is first used; its fields are plain
         * vars with no locking, so readers and writers on different threads are not coordinated.
         */
        val instance = SidebarCache()
    }
}
