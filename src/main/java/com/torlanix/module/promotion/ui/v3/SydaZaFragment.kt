package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import sydaza.SydaZaPresenter

/**
 * A promotion's page (promotion id and whether it was opened from the cart in the arguments). Its
 * tab hint shows until the member has tapped it once (ClickDispatcher case 18).
 */
class SydaZaFragment : Fragment() {
    val presenter by lazy { SydaZaPresenter(this) }

    private lateinit var tabHint: View

    /** The page's parts the store popup's retry reaches: its store strip, once the page shows one. */
    val detailController = DetailController()

    class DetailController {
        var section: com.torlanix.px.storestatussection.RetailStoreStatusSection? = null
    }

    fun promoteContainer(): View = tabHint

    fun hideTabHint() {
        tabHint.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        tabHint = FrameLayout(context).apply {
            val shown = presenter.prefsHolder.prefs?.getBoolean(TAB_HINT_SHOWN, false) ?: false
            visibility = if (shown) View.GONE else View.VISIBLE
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabHint)
        }
    }

    companion object {
        const val ID = "com.torlanix.module.promotion.ui.v3.SydaZaFragment"
        const val TAB_HINT_SHOWN = "com.torlanix.promotion.tabhint.haveshown"
    }
}
