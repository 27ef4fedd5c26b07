package com.torlanix.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorite.model.FavoriteData
import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.R
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import trace.salepage.FavoriteAdapter
import trace.salepage.FavoriteSwipeCallback
import trace.salepage.TraceDeleteCoroutine
import trace.salepage.TraceListLoadCoroutine
import trace.salepage.TraceSalePageListLoader
import trace.salepage.TraceSalePageListRetryLoader
import uistate.MapEntityStore

/**
 * The member's favourites (traced sale pages) of the trace list tab: loaded through GraphQL
 * FavoriteList, shown as product cards; a swipe deletes one on the server, a card opens its page.
 */
class TraceSalePageListFragment : Fragment(), FavoriteAdapter.OnItemActionListener {

    /** The views of fragment_trace_salepage_list. */
    class Binding(root: View) {
        val listView: RecyclerView = root.findViewById(R.id.trace_salepage_list)
        val emptyView: View = root.findViewById(R.id.trace_salepage_empty)
        val loadingView: View = root.findViewById(R.id.trace_salepage_loading)
        val loadFailed: View = root.findViewById(R.id.trace_salepage_load_failed)
    }

    /** A hint shown over the list; a reload takes it away. */
    class LongPressTooltip(private val hint: View) {
        fun reset() {
            hint.visibility = View.GONE
        }
    }

    lateinit var binding: Binding
    lateinit var mAdapter: FavoriteAdapter

    /** The cards' products, keyed by sale page id: the card view model of this screen reads them. */
    val productCardEntityPool = MapEntityStore()
    var longPressTooltip: LongPressTooltip? = null
    private var paused = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trace_salepage_list, container, false).also { root ->
            binding = Binding(root)
            // The cards' view model of this screen reads the pool, so it is made before any card binds.
            ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), productCardEntityPool))[ProductCardViewModel::class.java]
            mAdapter = FavoriteAdapter(this, this, viewLifecycleOwner)
            binding.listView.layoutManager = LinearLayoutManager(root.context)
            binding.listView.adapter = mAdapter
            ItemTouchHelper(FavoriteSwipeCallback(mAdapter)).attachToRecyclerView(binding.listView)
            binding.loadFailed.setOnClickListener {
                binding.loadingView.visibility = View.VISIBLE
                TraceSalePageListRetryLoader(viewLifecycleOwner.lifecycleScope, true, this).load()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TraceSalePageListLoader(viewLifecycleOwner.lifecycleScope, true, this).load()
    }

    /** Back from another screen (a product page may have changed the favourites), the list loads again. */
    override fun onResume() {
        super.onResume()
        if (paused) TraceListLoadCoroutine(true, this).apply { scope = viewLifecycleOwner.lifecycleScope }.invokeSuspend()
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onItemClick(item: FavoriteData, position: Int) {
        val salePageId = item.salePageId ?: return
        RouteFactory.createNavigator(salePageId, null, false, null).navigate(requireContext())
    }

    /** The swiped favourite leaves the list at once and is deleted on the server. */
    override fun onItemSwiped(holder: RecyclerView.ViewHolder?, direction: Int) {
        val position = holder?.bindingAdapterPosition ?: return
        if (position == RecyclerView.NO_POSITION) return
        val item = mAdapter.items[position]
        mAdapter.items = mAdapter.items.filterIndexed { index, _ -> index != position }
        mAdapter.notifyItemRemoved(position)
        TraceDeleteCoroutine(true, item, this, getString(R.string.trace_salepage_delete))
            .apply { scope = viewLifecycleOwner.lifecycleScope }.invokeSuspend()
    }
}
