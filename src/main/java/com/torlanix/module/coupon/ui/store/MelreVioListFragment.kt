package com.torlanix.module.coupon.ui.store

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import viewmodel.MainViewModel

/**
 * The store coupons: every store's ([listType] 0) or the member's own store's (1). The coupons
 * that arrive on [MelreVioListViewModel.liveData] are filtered and then shown ([renderCoupons]).
 */
class MelreVioListFragment : Fragment() {
    val listType: Int get() = arguments?.getInt(ARG_LIST_TYPE) ?: 0
    val viewModel: MelreVioListViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    /** The coupons on screen. */
    var coupons: List<PhpCouponItem> = emptyList()
        private set

    fun renderCoupons(list: List<PhpCouponItem>) {
        coupons = list
    }

    companion object {
        const val ID = "com.torlanix.module.coupon.ui.store.MelreVioListFragment"
        const val ARG_LIST_TYPE = "listType"
    }
}

/** The store coupon list as loaded. */
class MelreVioListViewModel : ViewModel() {
    val liveData = MutableLiveData<PhpCouponList?>()
}
