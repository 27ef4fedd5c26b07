package com.torlanix.module.coupon.ui.store

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.coupon.CouponMainRepo
import app.melrevio.GetAllStoreCouponsCoroutine
import app.melrevio.GetMyStoreCouponsCoroutine
import app.observers.ChangeDispatcher
import app.preference.PromotionSharePreferenceHelper
import app.startup.MemberPreferences
import app.webapi.CouponServiceHolder
import com.torlanix.module.coupon.service.CouponManager
import kotlinx.coroutines.launch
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

    /** Loads the list of [listType] into [MelreVioListViewModel.liveData], which ChangeDispatcher (kind 4) filters and renders. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.liveData.observe(this, ChangeDispatcher(this))
        viewModel.viewModelScope.launch(
            block = if (listType == 0) GetAllStoreCouponsCoroutine(true, viewModel) else GetMyStoreCouponsCoroutine(true, viewModel)
        )
    }

    fun renderCoupons(list: List<PhpCouponItem>) {
        coupons = list
    }

    companion object {
        const val ID = "com.torlanix.module.coupon.ui.store.MelreVioListFragment"
        const val ARG_LIST_TYPE = "listType"
    }
}

/** The store coupon list as loaded, and the coupon repository it is loaded through ([repo]). */
class MelreVioListViewModel(application: Application) : AndroidViewModel(application) {
    val liveData = MutableLiveData<PhpCouponList?>()
    val repo by lazy {
        CouponMainRepo(
            CouponManager(),
            PromotionSharePreferenceHelper(application),
            CouponServiceHolder.couponService,
            AppConfig.getShopId(),
            MemberPreferences()
        )
    }
}
