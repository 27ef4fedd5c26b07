/*
 * Implements FragmentResultListener in one of two modes, chosen by which public constructor was
 * used. Kind 0 forwards the result bundle to a lambda, but only when the request key matches. Kind
 * 1 handles the "add.credit.card" result for a fragment: it shows a success toast and runs a
 * callback, or it shows an error dialog. The private constructor stores the target and callback as
 * Any, and onFragmentResult casts them back according to kind.
 */
package app.wallet.ui

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.InstalmentType

/**
 * The three values must agree: kind 0 expects a String and a (Bundle) -> Unit, kind 1 a Fragment
 * and a () -> Unit. Any other pairing fails in the casts with ClassCastException, and only the two
 * public constructors guarantee a matching pair.
 */
class FragmentResultHandler private constructor(
    private val kind: Int,
    private val target: Any,
    private val callback: Any
) : FragmentResultListener {

    // Constructor 1: (String, (Bundle) -> Unit)
    constructor(requestKey: String, listener: (Bundle) -> Unit) : this(
        kind = 0,
        target = requestKey,
        callback = listener
    )

    // Constructor 2: (Fragment, () -> Unit)
    constructor(fragment: Fragment, onSuccess: () -> Unit) : this(
        kind = 1,
        target = fragment,
        callback = onSuccess
    )

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // ────────────────────────────────
            // Constructor 1 — String + lambda
            // ────────────────────────────────
            0 -> {
                val wantedKey = target as String
                val listener = callback as (Bundle) -> Unit

                // A result for any other key is dropped without calling the listener.
                if (requestKey == wantedKey) {
                    listener(result)
                }
            }

            // ────────────────────────────────
            // Constructor 2 — Fragment + success lambda
            // ────────────────────────────────
            1 -> {
                val fragment = target as Fragment
                val onSuccess = callback as () -> Unit

                // In this mode every request key other than add.credit.card is ignored.
                when (requestKey) {
                    "add.credit.card" -> {
                        val errorMessage = result.getString("add.credit.card.error.message")
                        val fragType = InstalmentType.fromValue(result.getString("param2"))
                        // A missing error message counts as success, and the instalment type picks
                        // the toast text; for example, Instalment shows open_instalment_success.
                        if (errorMessage == null) {
                            val msgId = when (fragType) {
                                InstalmentType.Add -> R.string.add_credit_card_success
                                InstalmentType.Instalment -> R.string.open_instalment_success
                            }
                            val msg = fragment.getString(msgId)
                            Toast.makeText(
                                fragment.requireContext(),
                                msg,
                                Toast.LENGTH_SHORT
                            ).show()
                            // onSuccess runs only after the toast is shown, and never on the error
                            // path.
                            onSuccess()
                        } else {
                            fragment.requireActivity().showErrorDialog(
                                description = fragment.getString(R.string.dialog_desc_add_credit_card_fail)
                            )
                        }
                    }
                }
            }
        }
    }
}
