/*
 * Observes one of four live data streams for the add-card sheet, with type choosing which one.
 * Type 0 turns theme colour strings into the view model's theme colours, type 1 builds the
 * add-card entry list from the settings, and type 2 opens the add-card fragment for a URL and then
 * dismisses the sheet. Any other type turns a method error into an error dialog. A null value is
 * ignored in every branch.
 */
package app.wallet.ui

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.AddCreditCardSheet
import com.garravio.sdk.wallet.MethodError
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WalletSettings
import com.garravio.sdk.wallet.FundingType

internal class WalletObserver3(
    private val fragment: AddCreditCardSheet,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Each branch casts value to the type it expects, so a value of another type throws
        // ClassCastException.
        when (type) {
            // Color.parseColor throws IllegalArgumentException for any colour string it cannot
            // parse.
            0 -> with(fragment) {
                (value as ThemeData?)?.let { theme ->
                    ivm.uiState.value = WalletThemeColor(
                        Color.parseColor(theme.color.primaryColor),
                        Color.parseColor(theme.color.minorColor),
                        Color.parseColor(theme.color.highlightColor)
                    )
                }
            }

            1 -> with(fragment) {
                (value as WalletSettings?)?.let { setting ->
                    setting.paymentMethodSetting?.let { walletSetting ->
                        ivm.items.value = buildList<AddCardEntry> {
                            val defaultName = getString(R.string.add_credit_card_entry)
                            val components = walletSetting.extraCardBindProviders
                            addAll(components.map { AddCardEntry(it.buttonDisplayedName, it.provider, it.payType) })
                            // The default credit card entry always comes last, after the provider
                            // entries, so two providers yield three entries.
                            add(AddCardEntry(defaultName, "Default", FundingType.CreditCard.name))
                        }
                    }
                }
            }

            2 -> with(fragment) {
                (value as String?)?.let { url ->
                    requireActivity().commitFragment(
                        fragment = AddCreditCardFragment(),
                        bundle = Bundle().apply {
                            putString("param3", url)
                        },
                        stackOperation = StackOperation.AddStack
                    )
                    // The sheet is dismissed only when a URL arrives, and only after the fragment
                    // commit has been requested.
                    dismiss()
                }
            }

            else -> with(fragment) {
                (value as MethodError?)?.let { error ->
                    val component = when (error) {
                        MethodError.MethodNotSupported -> Pair(
                            getString(R.string.dialog_desc_method_unsupported),
                            DismissDialogAction(this)
                        )

                        MethodError.SystemFatalError -> Pair(
                            getString(R.string.error_dialog_system_description),
                            SystemErrorDismissAction3(this)
                        )
                    }
                    // Shows the chosen message together with its dismiss action; the other two
                    // arguments are passed as null.
                    requireActivity().showErrorDialog(null, component.first, null, component.second)
                }
            }
        }
    }
}
