package com.torlanix.trace.backinstock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.numeric.ProductCardEntity
import androidx.lifecycle.lifecycleScope
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.ui.observer.ChangeObserver
import backinstock.BACK_IN_STOCK_REMOVE_PRODUCT
import backinstock.BackInStockAdapter
import backinstock.cancelBackInStockSubscribe
import backinstock.getBackInStockList
import kotlinx.coroutines.launch
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import uistate.EntityStore
import uistate.MapEntityStore
import backinstock.BackInStockInfo
import backinstock.BackInStockObserver
import backinstock.BackInStockViewModel
import backinstock2.BackInStockProductCardViewExtraInfo
import backinstock2.BackInStockViewModelFactory
import cardstore.MutableStore
import com.torlanix.R
import backinstock2.BackInStockViewModel as CardInfoViewModel

/**
 * The back-in-stock subscription list. The list observer (ChangeObserver kind 11) fills
 * [dataHandler], submits the rows and clears the loading state; removals are reported by
 * [BackInStockObserver].
 */
class BackInStockFragment : Fragment() {

    /** Row actions of the subscription list. */
    interface BackInStockListener {
        fun onProductClick(info: BackInStockInfo)
        fun onDeleteClick(info: BackInStockInfo)
    }

    /** The views of fragment_back_in_stock. */
    class Binding(root: View) {
        val loadingView: View = root.findViewById(R.id.back_in_stock_loading)
        val listView: RecyclerView = root.findViewById(R.id.back_in_stock_list)
        val emptyView: View = root.findViewById(R.id.back_in_stock_empty)
        val progressView: View = root.findViewById(R.id.back_in_stock_progress)
    }

    /** What the list observer writes for the cards, keyed by SKU id (sale page id without one). */
    class DataHandler(val context: Context, val cache: Cache) {
        var refresher: Refresher? = null
        var paging: Paging? = null
    }

    class Cache(val subscribeInfos: MutableStore<Int, BackInStockProductCardViewExtraInfo>) {
        val productCards = ProductCards()
    }

    class ProductCards {
        val cards = MutableStore<Int, ProductCardEntity>()
    }

    /** Redraws the cards of a screen that does not follow the caches. */
    fun interface Refresher {
        fun refresh()
    }

    /** Reloads the current page of a paged list. */
    class Paging(val state: PagingState, val pager: Pager)
    class PagingState(var current: Page)
    data class Page(val pageIndex: Int)
    fun interface Pager {
        fun load(pageIndex: Int)
    }

    var binding: Binding? = null
        private set

    private val subscribeViewModel: BackInStockViewModel by viewModels()

    /** The cards share this fragment's store, so their extra info comes from this cache. */
    val dataHandler: DataHandler by lazy {
        val cardInfo = ViewModelProvider(this, BackInStockViewModelFactory())[CardInfoViewModel::class.java]
        DataHandler(requireContext(), Cache(cardInfo.mutableInfo))
    }

    fun getViewModel(): BackInStockViewModel = subscribeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_back_in_stock, container, false).also {
            binding = Binding(it).apply { listView.layoutManager = LinearLayoutManager(it.context) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cards of the list read their products from the cache the list observer fills.
        val cards = dataHandler.cache.productCards.cards
        val cardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), object : EntityStore by MapEntityStore() {
            override fun getEntity(key: Int): ProductCardEntity? = cards.liveData(key).value
        }))[ProductCardViewModel::class.java]
        dataHandler.refresher = Refresher(cardViewModel::refetchPrice)
        val adapter = BackInStockAdapter(listener, viewLifecycleOwner, this, null)
        binding!!.listView.adapter = adapter
        subscribeViewModel.backInStockList.observe(viewLifecycleOwner, ChangeObserver(this, adapter))
        viewLifecycleOwner.lifecycleScope.launch { subscribeViewModel.getBackInStockList() }
        subscribeViewModel.status.observe(viewLifecycleOwner, BackInStockObserver(this, BACK_IN_STOCK_REMOVE_PRODUCT))
        subscribeViewModel.selectedItem.observe(viewLifecycleOwner, BackInStockObserver(this, BACK_IN_STOCK_REMOVE_PRODUCT + 1))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** A row opens its product page; its delete cancels the alert on the server, and the list observer then shows the list without it. */
    val listener = object : BackInStockListener {
        override fun onProductClick(info: BackInStockInfo) {
            RouteFactory.createNavigator(info.salePageId, info.salePageCode, false, info.salePageStatusDef).navigate(requireContext())
        }

        override fun onDeleteClick(info: BackInStockInfo) {
            setLoading(true)
            viewLifecycleOwner.lifecycleScope.launch { subscribeViewModel.cancelBackInStockSubscribe(info) }
        }
    }

    /** Shows the list, or the empty view when there is nothing subscribed. */
    fun showSubscribeList(show: Boolean) {
        binding?.run {
            loadingView.visibility = View.GONE
            listView.visibility = if (show) View.VISIBLE else View.GONE
            emptyView.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    /** The progress shown over the list while a request runs. */
    fun setLoading(loading: Boolean) {
        binding?.progressView?.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
