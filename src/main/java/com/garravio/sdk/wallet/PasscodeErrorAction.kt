/*
 * Lists passcode error kinds, each paired with an action to run against the hosting
 * FragmentActivity.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/**
 * Entries given no action fall back to the no-op, so PasscodeConfirmedIncorrect and
 * PasscodeInvalid do nothing. UserStatusIncorrect and UncaughtError both trigger a back press
 * through the activity's OnBackPressedDispatcher.
 */
enum class PasscodeErrorAction(
    val action: (FragmentActivity) -> Unit = PasscodeErrorNoOp
) {
    UserStatusIncorrect(PasscodeErrorBack),
    PasscodeConfirmedIncorrect(),
    PasscodeInvalid(),
    UncaughtError(UncaughtErrorBack);

    companion object

    object PasscodeErrorNoOp : (FragmentActivity) -> Unit {
        override fun invoke(it: FragmentActivity) = Unit
    }

    object PasscodeErrorBack : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    object UncaughtErrorBack : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) = activity.onBackPressedDispatcher.onBackPressed()
    }
}
