/*
 * The view is a RecyclerView whose adapter gets this fragment and its view lifecycle, and the
 * ProductCardViewModel is created first over the products store. Once the view exists, one GraphQL
 * response is fetched off the main thread and mapped to product cards. The cards are stored in
 * products and submitted to the adapter. Any exception is only logged.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.ext.url
import app.numeric.ProductCardEntity
import app.webapi.CdnClientHolder
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import hotsale.ui.HotSaleRankingAdapter
import hotsale.ui.HotSaleRankingMapper
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.CrashLogger
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import uistate.MapEntityStore

/** The shop's best sellers in ranking order (GraphQL HotSaleRankingList), one product card a row. */
class HotSaleRankingFragment : Fragment() {
    /** The ranked products; the cards' view model of this screen reads them. */
    val products = MapEntityStore()
    lateinit var adapter: HotSaleRankingAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also { list ->
            ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), products))[ProductCardViewModel::class.java]
            // Assigned here so that onViewCreated can use it.
            adapter = HotSaleRankingAdapter(this, viewLifecycleOwner)
            list.id = R.id.hot_sale_ranking_list
            list.layoutManager = LinearLayoutManager(inflater.context)
            list.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The query runs on the IO dispatcher, and first() takes only the first response.
                val response = CdnClientHolder.bffClient.query(HotSaleRankingListQuery(AppConfig.getShopId())).toFlow().flowOn(Dispatchers.IO).first()
                // Items without a salePageId are dropped.
                val cards = HotSaleRankingMapper.apply(response).mapNotNull { item ->
                    val id = item.salePageId ?: return@mapNotNull null
                    // A missing title becomes empty, and missing prices and points become zero.
                    ProductCardEntity(
                        id, item.salePageTitle ?: "", emptyList(), item.picUrl.url(), item.price ?: BigDecimal.ZERO,
                        item.suggestPrice ?: BigDecimal.ZERO, item.priceDisplayType, item.pairsPrice ?: BigDecimal.ZERO,
                        item.pairsPoint ?: 0, item.displayTags.orEmpty(), isSoldOut = false, isComingSoon = false,
                        isFavButtonVisible = true, isShoppingCartButtonVisible = true
                    )
                }
                // Entities go into the store, keyed by sale page id, before the list is submitted.
                cards.forEach { products.putEntity(it.salePageId, it) }
                adapter.submitList(cards)
            } catch (e: Exception) {
                // On failure the list stays empty.
                CrashLogger.log(e)
            }
        }
    }
}
