/*
 * Applies observed values to UI targets: each constructor pairs one target object with a fixed
 * `kind` code, and `onChanged` switches on that code, casts both the target and the incoming
 * value, and does nothing when the value is null. Most kinds tint buttons and images from
 * `ThemeData`. The others show error dialogs for token or fatal states, forward strings to a
 * callback, or set a switch. `TokenErrorDialogAction` is the click handler handed to the token
 * error dialog; it finishes the activity with a result code picked by the status's name.
 */
package app.wallet.ui

import android.graphics.Color
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ConfirmDialogFragment
import com.garravio.sdk.wallet.ConfirmDialogFragment2
import com.garravio.sdk.wallet.CardSwitchBottomSheet
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.FatalErrorCode
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PayFailDialog
import com.garravio.sdk.wallet.PaySuccessDialogFragment
import com.garravio.sdk.wallet.StoredValueSuccessDialog
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.TokenStatus
import com.garravio.sdk.wallet.UpDownDialog
import app.wallet.ui.ShowSystemErrorAction as FatalErrorDialogAction

// One observer shared by several screens; `kind` tells which target it holds and how a new value is applied.
internal class ObserverDispatcher : Observer<Any?> {
    /**
     * Set only by a constructor, so it is always one of 0 to 11, and `target` always has the type
     * that branch casts it to.
     */
    private val kind: Int
    private val target: Any

    /**
     * Kind 2: the callback receives each non-null string value unchanged.
     */
    constructor(callback: (String) -> Unit) { kind = 2; target = callback }

    constructor(f: Fragment) { kind = 1; target = f }
    constructor(bottom: CardSwitchBottomSheet) { kind = 10; target = bottom }
    constructor(dialog: PayFailDialog) { kind = 9; target = dialog }
    constructor(toggle: SwitchCompat) {  kind = 8; target = toggle }
    constructor(frag: ManageFragment) { kind = 7; target = frag }
    constructor(updown: UpDownDialog) { kind = 6; target = updown }
    constructor(success: StoredValueSuccessDialog) { kind = 5; target = success }
    constructor(confirm: ConfirmDialogFragment2) { kind = 4; target = confirm }

    constructor(confirm: ConfirmDialogFragment) { kind = 3; target = confirm }
    constructor(error2: ErrorDialogFragment2) { kind = 11; target = error2 }

    constructor(pay: PaySuccessDialogFragment) { kind = 0; target = pay }

    /**
     * The value `t` must have the type the kind expects (`ThemeData`, `TokenStatus`, `String`,
     * `FatalErrorCode` or `Boolean`); any other type makes the cast throw `ClassCastException`.
     * Every branch skips a null value.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // Primary tints both the button background and the success image; onPrimary
                // colours the button text. `Color.parseColor` throws on a colour string it cannot
                // parse.
                val pay = target as PaySuccessDialogFragment; val theme = t as ThemeData?
                theme?.let { val primary = Color.parseColor(it.color.primary); DrawableCompat.setTint(pay.positiveButton.background, primary)
                        DrawableCompat.setTint(pay.successImageView.drawable, primary); pay.positiveButton.setTextColor(Color.parseColor(it.color.onPrimary)) }
            }
            1 -> {
                val f = target as Fragment; val status = t as TokenStatus?
                status?.let {
                    // Used as an expression, so the `when` must cover every `TokenStatus`; a new
                    // status will not compile until it gets a message here.
                    val message = when (it) {
                        TokenStatus.TokenUnauthorized -> f.getString(StringIds.error_dialog_system_description)
                        TokenStatus.TokenAbandoned -> f.getString(StringIds.error_token_abandoned)
                    }
                    // The click action carries the same status, so the close result matches the
                    // message shown.
                    f.requireActivity().showErrorDialog(description = message, onClick = TokenErrorDialogAction(f, it))
                }
            }
            2 -> {
                val cb = target as (String) -> Unit; val d = t as String?; d?.let { cb(it) }
            }
            3 -> {
                val confirm = target as ConfirmDialogFragment; val theme = t as ThemeData?
                theme?.let { DrawableCompat.setTint(confirm.positiveButton.background, Color.parseColor(it.color.primary))
                    confirm.positiveButton.setTextColor(Color.parseColor(it.color.onPrimary)) }
            }
            4 -> {
                val confirm = target as ConfirmDialogFragment2; val theme = t as ThemeData?
                theme?.let { val primary = Color.parseColor(it.color.primary)
                    DrawableCompat.setTint(confirm.positiveButton.background, primary); confirm.positiveButton.setTextColor(Color.parseColor(it.color.onPrimary))
                    // Unlike the other dialogs, the negative button is also themed, with primary
                    // used for both its text and its background tint.
                    confirm.negativeButton.setTextColor(primary); DrawableCompat.setTint(confirm.negativeButton.background, primary) }
            }
            5 -> {
                val dialog = target as StoredValueSuccessDialog; val theme = t as ThemeData?
                theme?.let { val was = Color.parseColor(it.color.primary)
                    DrawableCompat.setTint(dialog.positiveButton.background, was); DrawableCompat.setTint(dialog.successImage.drawable, was)
                    dialog.positiveButton.setTextColor(Color.parseColor(it.color.onPrimary)) }
            }
            6 -> {
                val updown = target as UpDownDialog; val theme = t as ThemeData?
                theme?.let { val primary = Color.parseColor(it.color.primary); DrawableCompat.setTint(updown.positiveButtonView.background, primary)
                        updown.positiveButtonView.setTextColor(Color.parseColor(it.color.onPrimary)) }
            }
            7 -> {
                val manage = target as ManageFragment; val fatal = t as FatalErrorCode?
                fatal?.let {
                    // Only `SystemFatalError` shows a dialog; every other fatal code is ignored
                    // here.
                    when (it) {
                        FatalErrorCode.SystemFatalError -> manage.requireActivity().showErrorDialog(description = manage.getString(StringIds.error_dialog_system_description), onClick = FatalErrorDialogAction(manage))
                        else -> {}
                    }
                }
            }
            8 -> {
                // Assigning `isChecked` in code also runs any checked-change listener on the
                // switch.
                val toggle = target as SwitchCompat; val flag = t as Boolean?
                flag?.let { toggle.isChecked = it }
            }
            9 -> {
                val pay = target as PayFailDialog; val theme = t as ThemeData?
                theme?.let { DrawableCompat.setTint(pay.positiveButton.background, Color.parseColor(it.color.primary))
                    pay.positiveButton.setTextColor(Color.parseColor(it.color.onPrimary)) }
            }
            10 -> {
                // Unlike the other theme branches, this one tints nothing directly and publishes
                // the colours through `cardState`. It is the only branch that reads the secondary
                // colour.
                val bottom = target as CardSwitchBottomSheet
                val theme = t as ThemeData?
                theme?.let { bottom.cardState.value = WalletThemeColor(Color.parseColor(it.color.primary),
                        Color.parseColor(it.color.onPrimary), Color.parseColor(it.color.secondary)) }
            }
            else -> {
                // Only the `ErrorDialogFragment2` constructor reaches this branch, with kind 11.
                val error2 = target as ErrorDialogFragment2
                val theme = t as ThemeData?
                theme?.let { DrawableCompat.setTint(error2.positiveButton.background, Color.parseColor(it.color.primary))
                        error2.positiveButton.setTextColor(Color.parseColor(it.color.onPrimary)) }
            }
        }
    }
}

/** After the token-error dialog, the wallet closes with the result code of the same name. */
internal class TokenErrorDialogAction(private val fragment: Fragment, private val status: TokenStatus) : () -> Unit {
    /**
     * The `TokenStatus` name is the key, so a `TokenAbandoned` status asks `ResultCode.allValues`
     * for the entry named `TokenAbandoned`.
     */
    override fun invoke() = fragment.requireActivity().finishWithResult(ResultCode.allValues(status.name))
}
