/*
 * Handles LiveData changes for the card manager activity, where the constructor's action number
 * picks what each change does. Actions 0 and 2 toggle loading from two different progress types.
 * Action 1 launches the stored-value wallet page for a bind request, and 3 calls openQuaneLor. Any
 * other action pops back to the card manager fragment.
 */
package app.membercard.ui

import androidx.lifecycle.Observer
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import quanelor.ShowProgressbar as ProgressbarState
import navigation.FragmentNavigation
import wallet.PageType

class MemberCardObserver(
    val activity: MemberCardManagerActivity,
    val action: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // t is cast according to action, so a value of the wrong type for that action throws
        // ClassCastException.
        when (action) {
            0 -> activity.showLoading((t as ShowProgressbarEvent).shouldShow)
            1 -> {
                val bindRequest = t as BindCardRequest
                // Set up a listener on the launcher
                activity.walletLauncher.value.setStateListener(ActivityToggleLambda(activity))

                // Reuse the SAME launcher instance that has our state listener
                activity.walletLauncher.value.launch(
                    PageType.StoredValue(
                        bindRequest.cardCode,
                        com.garravio.sdk.wallet.MembershipCardType.MembershipCard,
                    ),
                )
            }

            2 -> activity.showLoading((t as ProgressbarState).shouldShow)
            3 -> activity.openQuaneLor()
            else -> {
                FragmentNavigation().apply {
                    mode = FragmentNavigation.NavigationMode.PopStack
                    tag = "MemberCardManagerFragment"
                }.show(activity)
            }
        }
    }
}
