/*
 * Callable action that, from a pass-code fragment's host activity, shows a new SettingsFragment2
 * screen.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.StackOperation

class OpenCardsScreenAction(private val passCodeFragment: PassCodeFragment) :
    Function0<Unit> {
    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        val activity: FragmentActivity = passCodeFragment.requireActivity()
        // Uses PopStackAndAdd with SettingsFragment2's own class name as targetBack.
        activity.commitFragment(
            fragment = SettingsFragment2(),
            stackOperation = StackOperation.PopStackAndAdd,
            targetBack = SettingsFragment2::class.java.name,
        )
    }
}
