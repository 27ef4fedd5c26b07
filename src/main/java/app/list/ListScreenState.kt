/*
 * Exposes a list screen's observable Compose State values and the commands that change them.
 */
package app.list

import androidx.compose.runtime.State
import app.coupon.model.CouponAction
import coupon.filter.model.CouponFilterOption

/**
 * T is the type of visible entries, and F is the type of filter option passed to selectItem.
 */
interface ListScreenState<T, F : CouponFilterOption> {
    fun selectItem(option: F): kotlin.Unit

    val items: State<List<F>>

    val visibleItems: State<List<T>>

    val isBusy: State<Boolean>

    val isEmpty: State<Boolean>

    val isRefreshing: State<Boolean>

    val isSelectionMode: State<Boolean>

    fun moveItem(id: Long, codeId: Long, action: CouponAction): kotlin.Unit

    fun refresh(): kotlin.Unit

    fun scrollTo(couponId: Long, couponCodeId: Long): kotlin.Unit
}
