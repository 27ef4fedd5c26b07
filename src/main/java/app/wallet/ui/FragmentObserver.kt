/*
 * A single Observer whose kind decides how a new value drives CreditCardManageFragment: 0 turns
 * ThemeData into card colors, 1 builds add-card entries from WalletSettings, 2 shows a toast for a
 * CardAction, 3 opens AddCreditCardFragment for a string, and any other kind shows a dialog for a
 * SetDefaultError. Each branch casts the value to its expected type and ignores null, so kind must
 * match the type of the observed LiveData or the cast throws ClassCastException.
 */
package app.wallet.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.CardAction
import com.garravio.sdk.wallet.CreditCardManageFragment
import com.garravio.sdk.wallet.SetDefaultError
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WalletSettings
import kotlin.NoWhenBranchMatchedException

class FragmentObserver(
    private val fragment: CreditCardManageFragment,
    private val `kind`: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val themeData = o as ThemeData?
                if (themeData != null) {
                    val viewModel = fragment.cardViewModel
                    val walletColor = themeData.color
                    // Color.parseColor throws IllegalArgumentException if any of the three theme
                    // strings is not a valid color.
                    viewModel.cardColors.value = WalletThemeColor(
                        Color.parseColor(walletColor.primaryColor),
                        Color.parseColor(walletColor.minorColor),
                        Color.parseColor(walletColor.highlightColor),
                    )
                }
                return
            }

            1 -> {
                val settings = o as WalletSettings?
                if (settings != null) {
                    // Settings without paymentMethodSetting leave cardItems unchanged.
                    val setting = settings.paymentMethodSetting
                    if (setting != null) {
                        val viewModel = fragment.cardViewModel
                        val string = fragment.getString(StringIds.add_credit_card_entry)
                        val providers = setting.extraCardBindProviders
                        val list = ArrayList<AddCardEntry>()
                        val extraEntries = ArrayList<AddCardEntry>()
                        // Extra providers keep their order and come first, and the built-in entry
                        // with provider Default is always last, so two providers give three
                        // entries with Default at index 2.
                        for (bindProvider in providers) {
                            extraEntries.add(AddCardEntry(bindProvider.buttonDisplayedName, bindProvider.provider))
                        }
                        list.addAll(extraEntries)
                        list.add(AddCardEntry(string, "Default"))
                        viewModel.cardItems.value = list
                    }
                }
                return
            }

            2 -> {
                val resultType = o as CardAction?
                if (resultType != null) {
                    // Only Delete and SetDefault have messages; any other CardAction throws
                    // NoWhenBranchMatchedException.
                    val messageRes = when (resultType) {
                        CardAction.Delete -> StringIds.credit_card_delete_success
                        CardAction.SetDefault -> StringIds.credit_card_set_default_success
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val string = fragment.getString(messageRes)
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), string, 0).show()
                }
                return
            }

            3 -> {
                val s = o as String?
                if (s != null) {
                    val activity = fragment.requireActivity()
                    val addFragment = AddCreditCardFragment()
                    val bundle = Bundle()
                    // The string reaches AddCreditCardFragment as its argument under the key
                    // param3.
                    bundle.putString("param3", s)
                    activity.commitFragment(addFragment, bundle, StackOperation.AddStack)
                    // Cleared after navigating because LiveData delivers its latest value to a
                    // newly registered observer; null is ignored above, so each message opens the
                    // add screen only once.
                    fragment.cardViewModel.message.value = null
                }
                return
            }

            else -> {
                val error = o as SetDefaultError?
                if (error != null) {
                    val clear = ClearErrorAction(fragment)
                    // Each error picks a message and a dismiss action: Reselect uses
                    // ClearStateAction, SystemError uses ActivityBackPressAction, SystemFatalError
                    // uses ShowSystemErrorAction, and the other mapped errors use
                    // ClearErrorAction. The three system errors share one description text, and
                    // any unmapped value throws NoWhenBranchMatchedException.
                    val pair: Pair<String, () -> Unit> = when (error) {
                        SetDefaultError.SetDefaultFail ->
                            Pair(fragment.getString(StringIds.credit_card_set_default_fail), clear)
                        SetDefaultError.MethodNotSupport ->
                            Pair(fragment.getString(StringIds.dialog_desc_method_unsupported), clear)
                        SetDefaultError.Reselect ->
                            Pair(fragment.getString(StringIds.dialog_desc_reselect), ClearStateAction(fragment))
                        SetDefaultError.SystemTempError ->
                            Pair(fragment.getString(StringIds.error_dialog_system_description), clear)
                        SetDefaultError.SystemError ->
                            Pair(fragment.getString(StringIds.error_dialog_system_description), ActivityBackPressAction(fragment))
                        SetDefaultError.SystemFatalError ->
                            Pair(fragment.getString(StringIds.error_dialog_system_description), ShowSystemErrorAction(fragment))
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val first = pair.first
                    val second = pair.second
                    val activity = fragment.requireActivity()
                    activity.showErrorDialog(null, first, null, second)
                }
                return
            }
        }
    }
}
