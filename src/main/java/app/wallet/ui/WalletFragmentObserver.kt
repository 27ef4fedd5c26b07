/*
 * One observer class serves four passcode-screen streams, chosen by tag: 0 forwards a token, 1
 * reacts to passcode error codes, 2 stores the loaded user and checks its status, and any other
 * tag handles a successful passcode entry. On success the fragment's destination decides the next
 * step. Approval and refresh destinations send the grant code back as a fragment result and press
 * back. Continuing flows commit the next screen and reset the passcode view model. BioMetrics runs
 * biometric authentication with the entered passcode. Values of an unexpected type are ignored.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.PassCodeFragment2
import com.garravio.sdk.wallet.PasscodeErrorCode
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.UserStatus
import com.garravio.sdk.wallet.WalletOperation
import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.ResultCode

/**
 * The tag must match the stream this instance observes, because each branch casts the value to the
 * type that stream carries and returns on a mismatch.
 */
class WalletFragmentObserver(
    val fragment: PassCodeFragment,
    val tag: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (tag) {
            0 -> (value as? String)?.let { fragment.activityViewModel.updateToken(it) }
            1 -> {
                // Codes other than the three handled here fall to the empty else and do nothing.
                when ((value as? PasscodeErrorCode) ?: return) {
                    PasscodeErrorCode.SystemError -> fragment.showErrorDialog(action = ActivityBackPressAction(fragment))
                    PasscodeErrorCode.UserStatusIncorrect -> fragment.showErrorDialog(
                        fragment.getString(StringIds.user_status_incorrect_desc), BackPressHandler(fragment)
                    )
                    PasscodeErrorCode.PasscodeRestricted -> {
                        // The restricted screen is committed with PopStackAndAdd, the same stack
                        // operation used for the forward flows below.
                        fragment.requireActivity().commitFragment(RestrictedFragment(), stackOperation = StackOperation.PopStackAndAdd)
                    }
                    else -> {}
                }
            }
            2 -> {
                val user = (value as? User) ?: return
                // The user is stored before the status check, so it is kept even when the status
                // leads to the restricted screen or an error dialog.
                fragment.activityViewModel.user = user
                when (UserStatus.fromValue(user.status)) {
                    // An active user needs no action and the passcode screen stays as it is.
                    UserStatus.Active -> {}
                    UserStatus.Restricted -> fragment.requireActivity().commitFragment(RestrictedFragment(), stackOperation = StackOperation.PopStackAndAdd)
                    else -> fragment.showErrorDialog(action = IllegalUserLambda(fragment))
                }
            }
            else -> {
                val data = (value as? EnterSuccessData) ?: return
                // A null destination shows the default error dialog, and destinations that are not
                // listed do nothing.
                when (fragment.destination) {
                    null -> fragment.showErrorDialog()
                    // The grant code is set under get.grant.request before the back press, so the
                    // screen waiting for that result receives it as this one is left; a null grant
                    // puts a null code in the bundle.
                    WalletOperation.ConfirmToPay -> fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "get.grant.request", bundleOf("get.grant.result" to data.grant?.code)
                    ).also {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    WalletOperation.DeleteCreditCard -> fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "get.grant.request", bundleOf("get.grant.result" to data.grant?.code)
                    ).also {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    WalletOperation.ModifyPasscode -> {
                        // targetBack names this passcode fragment's class, and reset runs only
                        // after the next screen has been committed.
                        fragment.requireActivity().commitFragment(
                            PassCodeFragment2(), bundleOf("grantCode" to data.grant?.code),
                            stackOperation = StackOperation.PopStackAndAdd, targetBack = PassCodeFragment::class.java.name
                        )
                        fragment.passCodeViewModel.reset()
                    }
                    WalletOperation.PayOffline -> {
                        fragment.requireActivity().commitFragment(
                            PayOfflineFragment(), bundleOf("pay.offline.grant" to data.grant?.code),
                            stackOperation = StackOperation.PopStackAndAdd, targetBack = PassCodeFragment::class.java.name
                        )
                        fragment.passCodeViewModel.reset()
                    }
                    WalletOperation.PayOfflineRefresh -> fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "get.grant.request", bundleOf("get.grant.result" to data.grant?.code)
                    ).also {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    WalletOperation.StoredValue -> {
                        fragment.requireActivity().commitFragment(
                            StoredValueFragment(),
                            (fragment.arguments?.getBundle("passcode.destination.bundle") ?: Bundle()).apply {
                                putString("stored.value.grant", data.grant?.code)
                            },  stackOperation = StackOperation.PopStackAndAdd, targetBack = PassCodeFragment::class.java.name
                        )
                        fragment.passCodeViewModel.reset()
                    }
                    WalletOperation.StoredValueRefresh -> fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "get.grant.request", bundleOf("get.grant.result" to data.grant?.code)
                    ).also {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    WalletOperation.BioMetrics -> {
                        // The uuid is read from the user in the activity view model, which the tag
                        // 2 branch sets when a user arrives.
                        BiometricAuthenticator(fragment.requireActivity(), fragment.activityViewModel.user.uuid)
                            .authenticate(fragment.requireActivity(), data.passcode, BiometricResultHandler2(fragment))
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Closing the error dialog for a user whose status is neither active nor restricted leaves the
 * wallet with IllegalUser.
 */
class IllegalUserLambda(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is no longer attached when the dialog action
        // runs.
        fragment.requireActivity().finishWithResult(ResultCode.IllegalUser)
    }
}
