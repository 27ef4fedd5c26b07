/*
 * Drives two-stage passcode entry: digits go into passcode while state is ReadyToCheck and into
 * confirmPasscode while state is ReadyToSet. currentLength is a MediatorLiveData fed by
 * ValidationObserver sources on state, passcode and confirmPasscode, and appendDigit takes its
 * value of 6 as the sign that an entry is complete. Completing the first stage moves state to
 * Checking and launches CheckPasscodeCoroutine. Completing the second stage moves state to
 * Setting, then either rejects a mismatch with an error loaded from useCase or launches
 * setPasscodeCoroutine. isConfirming, completedPasscode and isBusy are all derived from state.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.wallet.ui.CheckPasscodeCoroutine
import app.wallet.ui.DataSource2
import app.wallet.ui.setPasscodeCoroutine
import app.wallet.ui.ValidationObserver
import app.wallet.ui.WalletViewModel4
import kotlinx.coroutines.launch

class PasscodeViewModel<T>(val useCase: DataSource2<T>) : WalletViewModel4() {

    val colorState = MutableLiveData(WalletColor())
    val passcode = MutableLiveData("")
    val confirmPasscode = MutableLiveData("")

    val state = MutableLiveData(PasscodeState.ReadyToCheck)
    val errorMessage = MutableLiveData<T>()
    /**
     * Depends on enum order: true for ReadyToSet, Setting and Done, false for ReadyToCheck and
     * Checking.
     */
    val isConfirming: LiveData<Boolean> = state.map { it.ordinal > PasscodeState.Checking.ordinal }
    /**
     * Reads confirmPasscode only when state changes, and yields it only in Done; every other state
     * gives null.
     */
    val completedPasscode: LiveData<String?> = state.map {
        when (it) {
            PasscodeState.Done -> confirmPasscode.value
            else -> null
        }
    }

    /**
     * A MediatorLiveData observes its sources only while it has an active observer itself, so
     * currentLength stays current only while something observes it.
     */
    val currentLength = MediatorLiveData<Int>()

    enum class PasscodeState {
        ReadyToCheck,
        Checking,
        ReadyToSet,
        Setting,
        Done,
    }

    companion object {
        @JvmStatic
        fun reset(viewModel: PasscodeViewModel<*>) {
            // Both entries become null rather than empty; appendDigit's orEmpty treats null as
            // empty.
            viewModel.state.value = PasscodeState.ReadyToCheck
            viewModel.confirmPasscode.value = null
            viewModel.passcode.value = null
        }
    }

    init {
        currentLength.addSource(
            state, ValidationObserver(currentLength, this)
        )

        currentLength.addSource(
            passcode, ValidationObserver(this, currentLength, 1)
        )

        currentLength.addSource(
            confirmPasscode, ValidationObserver(this, currentLength, 2)
        )
    }

    fun setColorState(color: WalletColor) {
        this.colorState.value = color
    }

    fun updateColor(color: WalletColor) = setColorState(color)

    fun appendDigit(digit: String) {
        // Digits are ignored in Checking, Setting and Done.
        when (state.value) {
            PasscodeState.ReadyToCheck -> appendDigit(
                digit = digit,
                data = passcode,
            ) {
                state.value = PasscodeState.Checking
                viewModelScope.launch(
                    block = CheckPasscodeCoroutine(this, it),
                )
            }

            PasscodeState.ReadyToSet -> appendDigit(
                digit = digit,
                data = confirmPasscode,
            ) {
                state.value = PasscodeState.Setting
                when {
                    // For example, passcode 123456 with confirmation 123455 clears both entries
                    // and returns to ReadyToCheck with the PasscodeConfirmedIncorrect message.
                    confirmPasscode.value.isNullOrEmpty() || confirmPasscode.value != passcode.value -> {
                        errorMessage.value = useCase.load("PasscodeConfirmedIncorrect")
                        confirmPasscode.value = null
                        passcode.value = null
                        state.value = PasscodeState.ReadyToCheck
                    }

                    else -> {
                        viewModelScope.launch { setPasscodeCoroutine(this@PasscodeViewModel, it) }
                    }
                }
            }

            else -> {}
        }
    }

    private fun appendDigit(digit: String, data: MutableLiveData<String>, onComplete: (String) -> Unit) {
        val current = data.value.orEmpty()
        // At most 6 digits are kept; extra digits are dropped. onComplete fires only when
        // currentLength reports 6.
        if (current.length < 6) {
            data.value = current + digit
            // setValue notifies observers synchronously, so when currentLength is observed it
            // already reflects the new digit here.
            if (currentLength.value == 6) {
                onComplete(requireNotNull(data.value))
            }
        }
    }

    fun removeLast() {
        val data = when {
            // confirmPasscode is edited in ReadyToSet, Setting and Done; passcode is edited
            // otherwise.
            isConfirming.value == true -> confirmPasscode
            else -> passcode
        }

        // A null or empty value is left as it is.
        data.value?.let {
            if (it.isNotEmpty()) {
                data.value = it.dropLast(1)
            }
        }
    }

    @Suppress("unused")
    fun isBusy(): LiveData<Boolean> = state.map {
        when (it) {
            PasscodeState.Checking,
            PasscodeState.Setting,
            -> true

            else -> false
        }
    }
}
