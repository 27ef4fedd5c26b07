/*
 * Shows a non-cancelable success dialog for a stored-value transaction. The caller sets mode,
 * paymentInfo, timeText, amount and balance before the view is created. onCreateView reads those
 * fields once into lazily looked-up views. The type text holds the channel label, and for an
 * online credit-card payment it adds a masked card line. The dialog observes statusData on the
 * activity-scoped WalletViewModel3 and hands button clicks to a ClickDispatcher.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.wallet.ui.ColorResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.ObserverDispatcher
import app.wallet.ui.StringIds
import app.wallet.ui.ThemeIds
import app.wallet.ui.TransactionTypeData
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel3
import referee.ClickDispatcher

class StoredValueSuccessDialog : DialogFragment() {

    /**
     * Set in onCreateView; every lazy view below reads it, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var root: View

    /**
     * Read only during onCreateView, so changes made after the view exists are not shown.
     */
    internal var mode: ChannelType? = null
    internal var paymentInfo: TransactionTypeData? = null
    internal var timeText: String? = null

    private val viewModel by viewModels<WalletViewModel3>({
        requireActivity()
    })

    var onCloseCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the tint call below, which is the first access to the lazy successImage.
        root = inflater.inflate(
            LayoutResources.dialog_stored_value_success,
            container,
            false
        )

        DrawableCompat.setTint(
            successImage.drawable,
            requireContext().getColor(ColorResources.black_800)
        )

        viewModel.statusData.observe(viewLifecycleOwner, ObserverDispatcher(this))

        // A null or other mode gives a null list, which leaves the type text empty and skips the
        // card line.
        val typeList = when (mode) {
            ChannelType.Instore -> mutableListOf(getString(StringIds.stored_value_instore))
            ChannelType.Online -> mutableListOf(getString(StringIds.stored_value_online))
            else -> null
        }

        var paymentString: String? = null

        // Example: lastFour "1234" is padded to "****1234" and split into "****" and "1234". With
        // the issuer prepended, this gives "ISSUER **** 1234". A value of eight or more characters
        // is not padded, only split into groups of four.
        if (mode == ChannelType.Online) {
            (paymentInfo as? CreditCardTransactionTypeData)?.let { creditCardTransactionTypeData ->

                // Masked card number in groups of four, preceded by the issuer
                paymentString = creditCardTransactionTypeData.lastFour
                    .padStart(8, '*')
                    .chunked(4)
                    .toMutableList()
                    .apply { add(0, creditCardTransactionTypeData.issuer) }
                    .joinToString(" ")
            }
        }


        paymentString?.let {
            typeList?.add(it)
        }

        // One entry per line, e.g. "online label\nISSUER **** 1234".
        typeView.text = typeList?.joinToString("\n")
        amountView.text = amount
        balanceView.text = balance

        // When timeText is null, the time view keeps its text from the layout.
        timeText?.let {
            timeView.text = it
        }

        positiveButton.setOnClickListener(ClickDispatcher(this))

        return root
    }

    /**
     * "-" is the placeholder shown when the caller never sets a balance or an amount.
     */
    internal var balance = "-"

    internal var amount = "-"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, ThemeIds.CustomDialogFragment)
        // Back presses and outside taps do not dismiss the dialog, so the positive button is the
        // way out.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // Width is 80% of the screen, e.g. 1080 px gives 864 px; the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    val positiveButton by lazy { root.findViewById<TextView>(ViewIds.dialog_positive_btn) }

    val successImage by lazy { root.findViewById<ImageView>(ViewIds.stored_success_image) }

    private val typeView by lazy { root.findViewById<TextView>(ViewIds.stored_success_type) }

    private val amountView by lazy { root.findViewById<TextView>(ViewIds.stored_success_amount) }

    private val balanceView by lazy { root.findViewById<TextView>(ViewIds.stored_success_balance) }

    private val timeView by lazy { root.findViewById<TextView>(ViewIds.stored_success_time_text) }

    companion object {

        private const val DEFAULT_FLAG = 0
    }
}
