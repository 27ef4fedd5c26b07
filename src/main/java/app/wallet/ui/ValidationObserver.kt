package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.PasscodeViewModel

// Kind 0 observes the passcode state, kind 1 the passcode, any other kind the confirmation passcode;
// each publishes the length of the passcode that belongs to the current state.
class ValidationObserver(private val liveData: MediatorLiveData<Int>,
                         private val viewModel: PasscodeViewModel<*>) : Observer<Any?> {
    private var kind: Int = 0
    constructor(viewModel: PasscodeViewModel<*>, liveData: MediatorLiveData<Int>, kind: Int) : this(liveData, viewModel) {
        this.kind = kind
    }
    override fun onChanged(t: Any?) {
        val liveData: MediatorLiveData<Int> = liveData
        val viewModel: PasscodeViewModel<*> = viewModel
        val kind: Int = kind
        when (kind) {
            0 -> {
                val state: PasscodeViewModel.PasscodeState? = t as PasscodeViewModel.PasscodeState?
                when (state?.ordinal) {
                    0, 1 -> {
                        val s: String? = viewModel.passcode.value
                        // A null passcode publishes 0.
                        liveData.value = s?.length ?: 0
                    }
                    2, 3, 4 -> {
                        val s: String? = viewModel.confirmPasscode.value
                        liveData.value = s?.length ?: 0
                    }
                }
            }
            // Kind 1 ignores t and updates only while the state ordinal is 0 or 1 (entering the first passcode).
            1 -> when (viewModel.state.value?.ordinal) {
                0, 1 -> {
                    val s: String? = viewModel.passcode.value
                    liveData.value = s?.length ?: 0
                }
            }
            else -> when (viewModel.state.value?.ordinal) {
                2, 3, 4 -> {
                    val s: String? = viewModel.confirmPasscode.value
                    liveData.value = s?.length ?: 0
                }
            }
        }
    }
}
