package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.WalletViewModel4 as BaseViewModel
import app.wallet.ui.StatusUseCase
import app.wallet.ui.sendVerifications
import kotlinx.coroutines.launch

class StatusViewModel(val useCase: StatusUseCase): BaseViewModel() {

    val stateLiveData = MutableLiveData<LoadState>()
    val resultLiveData = MutableLiveData<DialogErrorType>()

    /**
     * Defaults to the SMS channel code. The request runs in viewModelScope, so it is cancelled
     * when this view model is cleared; its outcome goes to stateLiveData and resultLiveData.
     */
    fun fetchWithChannel(channel: String = VerificationChannel.SMS.code) {
        viewModelScope.launch {
            sendVerifications(channel)
        }
    }

    enum class LoadState {
        Loading,
        Success,
        Fail
    }
}
