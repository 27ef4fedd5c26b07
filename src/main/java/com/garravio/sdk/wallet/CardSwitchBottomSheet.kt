/*
 * Shows a bottom sheet whose Compose content is a single-choice dialog built from the title,
 * selected index and items passed to configure. The composition reads those fields, so configure
 * must run before the view is created. The fields are plain vars and nothing here saves them in
 * instance state. Confirming passes the chosen index to onConfirm, and dismissing closes the
 * sheet. The activity-scoped WalletViewModel3's statusData is also handed to an ObserverDispatcher
 * for this fragment.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.wallet.ui.Enableable
import app.wallet.ui.ObserverDispatcher
import app.wallet.ui.LayoutResources
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.singleChoiceDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CardSwitchBottomSheet : BottomSheetDialogFragment() {

    private val viewModel by activityViewModels<WalletViewModel3>()
    /**
     * Compose state, so assigning it recomposes the dialog with new colors; null passes null
     * colors.
     */
    val cardState = mutableStateOf<WalletThemeColor?>(null)

    private var selectedIndex: Int? = null
    private var items: List<Enableable<*>>? = null
    private var title: String? = null
    var onConfirm: ((Int) -> Unit)? = null

    /**
     * Only stores the values; nothing is drawn until onViewCreated composes the content.
     */
    fun configure(
        title: String,
        selectedIndex: Int,
        items: List<Enableable<*>>,
        onConfirm: (Int) -> Unit,
    ) {
        this.title = title
        this.selectedIndex = selectedIndex
        this.items = items
        this.onConfirm = onConfirm
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.bottom_sheet_card_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ComposeView>(ViewIds.bottom_sheet_compose).apply {
            setContent {
                singleChoiceDialog(
                    heightFraction = 0.7f,
                    colors = cardState.value,
                    title = title,
                    selectedIndex = selectedIndex,
                    items = items,
                    onDismiss = ::dismiss,
                    onConfirm = { onConfirm?.invoke(it) }
                )
            }
        }
        // Tied to viewLifecycleOwner, so observation stops when the sheet's view is destroyed.
        viewModel.statusData.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }

    override fun getTheme() = ThemeIds.CustomBottomSheetDialogFragment

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
