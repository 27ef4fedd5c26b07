package app.list

import androidx.compose.runtime.State
import coupons.CouponAction
import coupons.CouponListItem
import filters.CouponFilterOption

/**
 * Getters return Compose State, so composables that read them recompose when the value changes.
 * Actions return nothing.
 */
interface ListScreenState {
    fun selectItem(item: CouponFilterOption): kotlin.Unit

    fun getItems(): State<List<CouponFilterOption>>

    fun getVisibleItems(): State<List<CouponListItem>>

    fun isBusy(): State<Boolean>

    fun isEmpty(): State<Boolean>

    fun isRefreshing(): State<Boolean>

    fun isSelectionMode(): State<Boolean>

    fun moveItem(from: Long, to: Long, action: CouponAction): kotlin.Unit

    fun refresh(): kotlin.Unit

    fun scrollTo(x: Long, y: Long): kotlin.Unit
}
