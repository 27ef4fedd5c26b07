package com.torlanix.px.selectstore.nearbystockspopup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixdabex.ErrorMessage
import app.ixdabex.FetchStocksCoroutine
import app.ixdabex.LoadingState
import app.ixdabex.NearbyStocksState
import app.ixdabex.StocksListState
import app.ixdabex.SwitchStoreCoroutine
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.data.model.px.SwitchStoreResult
import kotlinx.coroutines.launch
import storage.StoreRepositoryProvider
import storedata.DeliveryRepository

/** The nearby-store stock popup's state: the stores' stocks by priority, and switching the member's delivery store. */
class NearbyRetailStoreStocksPopupViewModel : ViewModel() {
    val deliveryRepository = DeliveryRepository()
    val loading = MutableLiveData<LoadingState>()
    val busyHolder = lazy { MutableLiveData<NearbyStocksState>() }
    val stocksHolder = lazy { MutableLiveData<StocksListState>() }
    val notFoundHolder = lazy { MutableLiveData<Unit>() }
    val switchHolder = lazy { MutableLiveData<ErrorMessage>() }
    val errorEvent = MutableLiveData<Unit>()

    /** Loads the stocks near [storeId]; [stockId] not among them is reported as not found. */
    fun fetchStocks(storeId: Int, stockId: Int) = viewModelScope.launch { FetchStocksCoroutine(true, this@NearbyRetailStoreStocksPopupViewModel, storeId, stockId)(this) }

    fun switchStore(storeCode: String, storeId: Int, storeInfo: StoreRepositoryProvider, sourceCode: Int) =
        viewModelScope.launch { SwitchStoreCoroutine(true, this@NearbyRetailStoreStocksPopupViewModel, storeCode, storeId, storeInfo, sourceCode)(this) }

    /** A switch that went through becomes the member's chosen store. */
    fun updateStore(storeCode: String, result: SwitchStoreResult, storeInfo: StoreRepositoryProvider) {
        if (result.returnCode == AvailableLocationReturnCode.Success || result.returnCode == AvailableLocationReturnCode.SuccessWithStoreChanged) {
            storeInfo.storeId = result.storeId
            result.storeName?.let { storeInfo.setName(it) }
        }
    }
}
