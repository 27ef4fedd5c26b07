/*
 * Callback that shows a confirmation dialog with the given description on the fragment's activity
 * and runs the supplied action when the positive button is pressed.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BaseWalletFragment
import com.garravio.sdk.wallet.ConfirmDialogFragment2

internal class ShowDescriptionDialog(
    private val fragment: BaseWalletFragment
): ((String, () -> Unit) -> Unit) {

    override fun invoke(
        desc: String,
        onPositiveClick: () -> Unit
    ) {
        // requireActivity throws if the fragment is not attached, so call this only while it is
        // attached.
        ConfirmDialogFragment2().apply {
            setDescription(
                description = desc
            )
            setPositiveButton(
                positiveProcess = null,
                listener = {
                    onPositiveClick()
                }
            )
        }.showBackDialog(fragment.requireActivity())
    }
}
