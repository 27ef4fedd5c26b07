/*
 * Shows a frameless payment-success dialog that cannot be cancelled. Callers pass the result in
 * through bindPayment before the view is created. onCreateView then inflates the layout, tints the
 * success icon and fills the type, amount, total and time views from the stored fields. It also
 * wires the activity-scoped WalletViewModel3 status data and the positive button to dispatcher
 * objects built on this fragment. onStart sizes the window to 80% of the screen width.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.ColorResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.ObserverDispatcher
import app.wallet.ui.PayResult
import app.wallet.ui.Tagged as RowContent
import app.wallet.ui.StringIds
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel3
import referee.ClickDispatcher

/**
 * A simple [Fragment] subclass.
 */
class PaySuccessDialogFragment : DialogFragment() {

    /**
     * Every lazy view lookup reads rootView, so none may be touched before onCreateView assigns
     * it, or UninitializedPropertyAccessException is thrown.
     */
    val positiveButton by lazy { rootView.findViewById<TextView>(ViewIds.dialog_positive_btn) }
    val successImageView by lazy { rootView.findViewById<ImageView>(ViewIds.pay_success_image) }
    private val typeView by lazy { rootView.findViewById<TextView>(ViewIds.pay_success_type) }
    private val amountView by lazy { rootView.findViewById<TextView>(ViewIds.pay_success_amount) }
    private val totalAmountView by lazy { rootView.findViewById<TextView>(ViewIds.pay_success_total_amount) }
    private val timeView by lazy { rootView.findViewById<TextView>(ViewIds.pay_success_time_text) }

    private val viewModel: WalletViewModel3 by activityViewModels()

    private lateinit var rootView: View
    private var paymentType = FundingType.CreditCard
    private var paymentMethod: RowContent? = null
    private var amount = "-"
    private var totalAmount = "-"
    private var paymentTime: String? = null
    var dismissListener: (() -> Unit)? = null

    /**
     * Only copies fields, mapping pendingAmount to amount and amount to totalAmount; the views
     * read these once in onCreateView, so a call made after the view exists does not change what
     * is shown.
     */
    fun bindPayment(payment: PayResult.Success) {
        paymentType = payment.payType
        paymentMethod = payment.payTypeData
        amount = payment.pendingAmount
        totalAmount = payment.amount
        paymentTime = payment.finishTime
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.dialog_pay_success, container, false)
        rootView = view

        val drawable = successImageView.drawable
        DrawableCompat.setTint(drawable,requireContext().getColor(ColorResources.black_800))

        viewModel.statusData.observe(viewLifecycleOwner, ObserverDispatcher(this))

        // The when has no else, so it compiles only while these two branches cover every
        // FundingType.
        val typeText = when(paymentType) {
            FundingType.CreditCard -> mutableListOf(getString(StringIds.credit_card))
            FundingType.StoredValue -> mutableListOf(getString(StringIds.stored_value_amount))
        }
        // masked card number, grouped by four and prefixed with the issuer
        val typeDetail = when {
            paymentType == FundingType.CreditCard && paymentMethod is CreditCardPayTypeData -> {
                val method = paymentMethod as CreditCardPayTypeData
                // For example, issuer X with lastFour 1234 pads to ****1234, splits into **** and
                // 1234, and joins as X **** 1234; a value of eight or more characters gets no
                // padding.
                method.lastFour.padStart(8, '*').chunked(4).toMutableList().also {
                    it.add(0, method.issuer)
                }.joinToString(" ")
            }
            else -> null
        }
        // Stored-value payments get no detail, so the type view shows a single line.
        typeDetail?.let { typeText.add(it) }

        typeView.text = typeText.joinToString("\n")
        amountView.text = amount
        totalAmountView.text = totalAmount
        // With no finish time, the time view keeps its layout text.
        paymentTime?.let { timeView.text = it }

        positiveButton.setOnClickListener(ClickDispatcher(this))

        return rootView
    }

    fun setOnDismissListener(listener: (() -> Unit)) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, ThemeIds.CustomDialogFragment)
        // Back presses and touches outside the dialog do not close it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 px wide gives a dialog 864 px wide; the dialog window exists
        // by onStart, so the size is set here.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.apply {
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
