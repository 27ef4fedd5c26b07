/*
 * Fragment extensions that connect wallet screens to back presses, view-model LiveData and
 * fragment results. Each registration is scoped to viewLifecycleOwner, so it must be made after
 * the fragment's view exists and ends with that view.
 */
package app.wallet.ui

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.garravio.sdk.wallet.ConfirmDialogFragment2
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.TokenStatus
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.squareup.moshi.Moshi
import payments.ServerType
import settings.SharedPrefsStore
import app.category.ui.SortResultListener
import retrofit2.Response
import adapter.CustomAdapterFactory as AdapterFactory
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale


internal inline fun Fragment.addBackInterceptCallback(
    dispatchToActivity: Boolean = false,
    noinline onBack: (() -> Unit)? = null,
): OnBackPressedCallback {
    // Registered disabled, so back presses pass through until the caller enables the returned
    // callback; once enabled, each back press shows a confirmation dialog instead.
    return requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
        ConfirmDialogFragment2().apply {
            setDescription(this@addBackInterceptCallback.getString(StringIds.back_interrupt_description))
            setPositiveButton(null) {
                // The enabled flag is false while the back action runs and true again after it
                // returns.
                isEnabled = false
                // A non-null onBack yields Unit, so the elvis branch runs only when onBack is
                // null; dispatchToActivity then chooses activity back handling over popping the
                // nav stack.
                onBack?.invoke() ?: if(dispatchToActivity) {
                    requireActivity().onBackPressed()
                } else findNavController().popBackStack()
                isEnabled = true
            }
            showBackDialog(this@addBackInterceptCallback.requireActivity()) }
    }
}

internal fun Fragment.bindTokenObservers(
    viewModel: WalletViewModel4,
    onUpdateToken: (String) -> Unit
) {
    viewModel.grantLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this))
    viewModel.messageLiveData.observe(viewLifecycleOwner, ObserverDispatcher(callback = onUpdateToken))
}

internal fun Fragment.listenForStoredValueRequest(
    onResult: (success: Boolean) -> Unit,
) {
    // Listens on the activity's fragment manager, where a later registration for the same key
    // replaces this one; the value is cast to Boolean, so any other type or null throws.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "stored.value.request",
        viewLifecycleOwner,
        SortResultListener { onResult(it as Boolean) }
    )
}

internal fun Fragment.listenForCardAdded(onSuccess: () -> Unit) {
    // Uses the activity's fragment manager so a result set under this key by another fragment of
    // the activity reaches this listener.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "add.credit.card",
        viewLifecycleOwner,
        FragmentResultHandler(this@listenForCardAdded, onSuccess)
    )
}
