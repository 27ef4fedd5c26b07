/*
 * The fragment makes its PromotionPresenter when it is constructed and builds an empty scrolling
 * column in onCreateView. onViewCreated asks the presenter to load; the presenter runs in the
 * view's lifecycle scope and answers through showPromotion. The presenter's hasAddedToCart flag is
 * read only when the fragment is destroyed.
 */
package com.torlanix.module.promotion.ui.v1

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cartmode.DefaultAddToCartMode
import com.torlanix.data.model.salepage.SalePageShort
import promotion.PromotionItemView

/**
 * A promotion's page (AppContextHolder.navigateToPromotion, arguments "promotionId" and
 * "isShoppingCart"): its title and rules, then its sale pages, each a [PromotionItemView] with its
 * add-to-cart button. Opened from the cart, it tells the cart (RESULT_OK) that something was added.
 */
class PromotionDetailFragment : Fragment() {
    val presenter = PromotionPresenter(this)
    private lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called here because the presenter launches in viewLifecycleOwner, which exists only once
        // the view is created; a missing id loads promotion 0.
        presenter.load(arguments?.getInt("promotionId") ?: 0)
    }

    fun showPromotion(title: String, rules: String, salePages: List<SalePageShort>) {
        // Clearing first means a second load replaces the rows instead of adding to them.
        rows.removeAllViews()
        rows.addView(TextView(requireContext()).apply { text = title; textSize = 18f; setPadding(32, 24, 32, 8) })
        rows.addView(TextView(requireContext()).apply { text = rules; setPadding(32, 0, 32, 24) })
        salePages.forEachIndexed { index, page ->
            rows.addView(PromotionItemView(requireContext()).apply {
                setData(page)
                setAddShoppingCartBtnMode(DefaultAddToCartMode())
                setAddShoppingCartListener(PromotionListenerImpl(presenter))
                // Only the last row drops the must-buy line: with three pages, rows 0 and 1 show
                // it and row 2 hides it.
                if (index == salePages.lastIndex) hideMustBuyItemLine() else showMustBuyItemLine()
            })
        }
    }

    override fun onDestroy() {
        if (presenter.hasAddedToCart && arguments?.getBoolean("isShoppingCart") == true) activity?.setResult(Activity.RESULT_OK)
        super.onDestroy()
    }
}
