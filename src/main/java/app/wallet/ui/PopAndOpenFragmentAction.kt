package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment2
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.StackOperation

/**
 * Opens a fresh SettingsFragment2 from the passcode screen using PopStackAndAdd, with
 * SettingsFragment2 as the back target.
 */
fun PopAndOpenFragmentAction(fragment: PassCodeFragment2): () -> Unit = {
    val activity = fragment.requireActivity()
    activity.commitFragment(
        SettingsFragment2(),
        stackOperation = StackOperation.PopStackAndAdd,
        targetBack = SettingsFragment2::class.java.name
    )
}
