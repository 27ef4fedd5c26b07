package com.torlanix.module.coupon.ui.list

import androidx.lifecycle.MutableLiveData

/** The coupon list page's loading state: its spinner shows while [loading] holds true. */
class CouponListHandler {
    val loading = MutableLiveData<Boolean>()

    fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }
}
