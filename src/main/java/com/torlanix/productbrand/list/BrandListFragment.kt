package com.torlanix.productbrand.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import brand.BrandSaleResult

/** The shop's brands; a chosen brand arrives on [BrandListViewModel.result] and is opened once. */
class BrandListFragment : Fragment() {
    val brandViewModel: BrandListViewModel by viewModels()
}

class BrandListViewModel : ViewModel() {
    val result = MutableLiveData<BrandSaleResult?>()
}
