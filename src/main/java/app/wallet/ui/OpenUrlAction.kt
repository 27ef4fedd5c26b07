/*
 * Sends the host activity to a new ManageFragment, popping the back stack before adding it. When
 * openUrl is set, it then hands the payment result's redirect URL to an ACTION_VIEW intent.
 */
package app.wallet.ui

import android.content.Intent
import android.net.Uri
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.StackOperation

/**
 * Navigates back to [ManageFragment] and optionally opens the returned redirect URL.
 */
internal class OpenUrlAction(
    private val fragment: ConfirmToPayFragment,
    private val openUrl: Boolean,
    private val urlSource: PaymentResult,
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().commitFragment(
            ManageFragment(),
            stackOperation = StackOperation.PopStackAndAdd,
        )

        // The navigation above runs in every case; only the URL launch depends on the flag.
        if (!openUrl) return

        // A null redirectUrl skips the launch without error.
        urlSource.redirectUrl?.let { url ->
            fragment.requireActivity().startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(url)
                },
            )
        }
    }
}
