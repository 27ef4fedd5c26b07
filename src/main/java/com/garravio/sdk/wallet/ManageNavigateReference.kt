/*
 * Turns a navigation target picked on ManageFragment into an action: finishing the activity with a
 * redirect result and route URI, pushing a fragment onto the back stack, or showing a bottom
 * sheet. The bound receiver is cast to ManageFragment on every call. PayOffline goes through the
 * wallet fragment with the operation name as the passcode destination, and targets not listed here
 * do nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import com.garravio.sdk.wallet.StackOperation as StackMode
import com.garravio.sdk.wallet.WalletNavigationTarget as ManageNavigateType
import app.wallet.ui.commitFragment
import app.wallet.ui.finishWithResult
import app.wallet.ui.newWalletFragment

class ManageNavigateReference(private val boundReceiver: Any?) : Function1<ManageNavigateType, Unit> {
    override fun invoke(target: ManageNavigateType) {
        // The cast fails at runtime if the bound receiver is not a ManageFragment.
        val receiver = boundReceiver as ManageFragment
        when (target) {
            ManageNavigateType.MemberCards ->
                receiver.requireActivity().finishWithResult(ResultCode.Redirect, ResultRoute.MemberCards.toUri())
            ManageNavigateType.TradesHistory ->
                receiver.requireActivity().finishWithResult(ResultCode.Redirect, ResultRoute.TradesHistory.toUri())
            ManageNavigateType.Settings ->
                receiver.requireActivity().commitFragment(SettingsFragment2(), stackOperation = StackMode.AddStack)
            ManageNavigateType.CreditCardManage ->
                receiver.requireActivity().commitFragment(CreditCardManageFragment(), stackOperation = StackMode.AddStack)
            ManageNavigateType.PayOffline -> {
                val activity = receiver.requireActivity()
                val fragment = newWalletFragment(activity, "requireActivity()")
                activity.commitFragment(
                    fragment,
                    Bundle().apply {
                        // The wallet fragment gets PayOffline by its enum name under this key, so
                        // renaming the enum constant changes the value passed.
                        putString("passcode.destination", WalletOperation.PayOffline.name)
                    },
                    StackMode.AddStack,
                )
            }
            ManageNavigateType.AddCreditCard -> {
                val providers = receiver.manageViewModel.dataStatus.value?.paymentMethodSetting?.extraCardBindProviders
                // A null status, a null setting or an empty list all lead to the full-screen
                // fragment with creditCardUrl, while any provider in the list shows the sheet
                // instead.
                if (providers.isNullOrEmpty()) {
                    receiver.requireActivity().commitFragment(
                        AddCreditCardFragment(),
                        Bundle().apply {
                            putString("param3", receiver.manageViewModel.creditCardUrl)
                        },
                        StackMode.AddStack,
                    )
                } else
                    AddCreditCardSheet().show(
                        receiver.requireActivity().supportFragmentManager,
                        "add.card.bottom.sheet"
                    )
            }
            else -> {}
        }
    }
}
