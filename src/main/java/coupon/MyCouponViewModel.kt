package coupon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.webapi.CouponApiClient
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import coupon.filter.model.CouponListQuery2
import coupondialog.CouponDialogState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.CrashLogger
import model.CloseResult

/** The member's collected coupons and the store where one is exchanged. */
class MyCouponRepository {
    suspend fun fetchMemberCoupons(query: CouponListQuery2): List<MemberCoupon> =
        CouponApiClient.getMemberCouponList(
            AppConfig.getShopId(), 0, 0, 50, query.type, query.amount, query.channel, AppConfig.getMemberId(), query.sort
        ).data?.list.orEmpty()

    /** The exchange store [locationId]; null when the shop has no such store. */
    suspend fun fetchCloseResult(locationId: Long): CloseResult? =
        CouponApiClient.getLocationDetailList(LocationDetailListRequest(AppConfig.getShopId(), listOf(locationId.toInt())))
            .Data?.firstOrNull()?.let { CloseResult(it.name.orEmpty(), it.address.orEmpty()) }
}

/** The collected-coupon tab: the member's coupons, loading, and the use dialog ([dialogState]). */
class MyCouponViewModel(val repository: MyCouponRepository) : ViewModel() {
    var hasInitialized = false
    val coupons: MutableState<List<MemberCoupon>> = mutableStateOf(emptyList())
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val dialogState: MutableState<CouponDialogState?> = mutableStateOf(null)
    var currentSort: CouponListQuery2 = CouponListQuery2.DEFAULT

    fun fetchMyCoupons(): Job {
        isLoading.value = true
        return viewModelScope.launch {
            try {
                coupons.value = repository.fetchMemberCoupons(currentSort)
                hasInitialized = true
            } catch (ex: Throwable) {
                CrashLogger.log(ex)
            } finally {
                isLoading.value = false
            }
        }
    }

    /** Opens the use dialog of [coupon], with its exchange store when it has one. */
    fun useCoupon(coupon: MemberCoupon): Job {
        isLoading.value = true
        return viewModelScope.useOfflineCoupon(true, coupon, this, coupon.couponId, coupon.slaveId)
    }
}
