package app.wallet.ui

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped holder of the forget-passcode flow: the verify dialog stores where the flow
 * started, the passcode reset page reads it when it goes back.
 */
class SecondaryViewModel : ViewModel() {
    var flowData: ForgetPasscodeFlowData? = null
}
