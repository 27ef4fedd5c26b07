package com.torlanix.brivanor.v2.loyaltypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.scroll.ScrollListener
import app.startup.R
import jaltadex.LoyaltyPointPresenter
import jaltadex.LoyaltyPointView

/** The member's loyalty points: balance, points that expire first, the movements and the valid points of a card. */
class JaltaDexFragment : Fragment() {
    lateinit var loyaltyPointView: LoyaltyPointView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.jaltadex_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lateinit var presenter: LoyaltyPointPresenter
        // scrolled to the end of the movements: the next page
        val scrollListener = object : ScrollListener() {
            override fun onLoadMore() = presenter.loadMore()
        }
        loyaltyPointView = LoyaltyPointView(view, this, scrollListener)
        presenter = LoyaltyPointPresenter(loyaltyPointView, viewLifecycleOwner.lifecycleScope)
        loyaltyPointView.presenter = presenter
        presenter.load(false)
    }
}
