package app.wallet.ui

import com.garravio.sdk.wallet.BaseWalletFragment
import com.garravio.sdk.wallet.ConfirmDialogFragment2

internal class ShowDescriptionDialog(
    private val fragment: BaseWalletFragment
): ((desc: String, onPositiveClick: () -> Unit) -> Unit) {

    override fun invoke(
        desc: String,
        onPositiveClick: () -> Unit
    ) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        ConfirmDialogFragment2().apply {
            setDescription(
                description = desc
            )
            // Button text is passed as null; only the click handler is supplied.
            setPositiveButton(
                positiveButtonText = null,
                onPositiveClick = {
                    onPositiveClick()
                }
            )
        }.showBackDialog(fragment.requireActivity())
    }
}
