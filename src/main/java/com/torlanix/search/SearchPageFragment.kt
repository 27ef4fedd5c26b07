/*
 * Builds the product search screen: it inflates the layout, themes the toolbar and the SearchView
 * (icons, plate, cursor, text colors), and wires the query listener and search data. Results and
 * state reach the screen from SearchViewModel through LiveData observed by SearchStateObserver
 * instances, while a suggest fetch started in onCreateView feeds the view model through an Rx
 * consumer. Row taps go through the adapter listener, which edits the view model's item list in
 * place, republishes it through itemsLiveData, and calls performSearch to save the keyword and
 * navigate to results. The view model is first touched in onAttach, so its factory and the lazy
 * historyStore run only once a context exists.
 */
package com.torlanix.search

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import services.AppServices
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import coupon.list.ConsumerDispatcher as SearchViewModelConsumer
import core.ActivityTracker
import app.startup.AppContextHolder
import shoppingcart.promotion.item.SectionClickListener
import app.navigation.ProductBrandNavigator
import rxsupport.createDefaultObserver
import searchlist.SearchAdapter
import searchpage.SearchHistoryStore
import searchpage.SearchQueryListener
import searchpage.SearchStateObserver
import searchpage.SearchSuggestRepository
import search.SearchViewModel
import searchpage.SearchViewModelFactory
import searchitem.SearchClickItem as SearchClearHistoryRow
import searchitem.SearchHeaderItem as SearchHeaderRow
import searchitem.SearchHistoryItem as SearchHistoryRow
import searchitem.SearchItem as SearchRow
import searchstyle.applyStyleToChild
import searchstyle.getSearchTintColor
import n4.IconTextViewHelper as IconFactory
import theme.CartManager as ThemeColorHelper
import theme.ColorDefaults as ThemeUtil

class SearchPageFragment : RetrofitActionBarFragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SearchAdapter
    private lateinit var progressBar: ProgressBar

    /**
     * Compared with readyState in onResume to decide whether suggestions reload; within this class
     * it is only ever reset to 0, in onCreateView.
     */
    internal var loadState: Int = 0
    internal val readyState = 1

    /**
     * The factory runs on first access, which is in onAttach, and passes the same historyStore
     * instance that performSearch writes to.
     */
    private val viewModel: SearchViewModel by viewModels {
        SearchViewModelFactory(
            context?.applicationContext as Application,
            SearchSuggestRepository(),
            historyStore,
        )
    }

    private val suggestStrings = arrayListOf<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Observed with the fragment as owner rather than viewLifecycleOwner, so this observer
        // outlives view re-creation; it gets 0 here, while the result observer in onCreateView
        // gets 1.
        viewModel.stateLiveData.observe(this, SearchStateObserver(this, 0))
    }

    /**
     * Lazy because requireContext throws before the fragment is attached.
     */
    private val historyStore by lazy {
        SearchHistoryStore(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_layout, container, false)

        (activity as? SearchPageActivity)?.toolbar2?.visibility = View.GONE

        view.findViewById<Toolbar>(R.id.activity_main_toolbar).let {
            it.navigationIcon = IconFactory.createIconDrawable(
                it.context,
                iconTextRes = R.string.icon_hamburger,
                iconColor = ThemeColorHelper.getInstance().resolveColor(
                    ThemeUtil.getNavigationIconColor(),
                    R.color.default_sub_theme_color,
                ),
            )

            it.setNavigationOnClickListener(SectionClickListener(this, it))

            setupToolbar(it)
        }

        setActionBarTitle(R.string.search_page_title)

        val searchView = view.findViewById<View>(R.id.searchView) as SearchView

        searchView.apply {
            // Expanding the field and disabling iconified-by-default keeps it open as an input box
            // instead of collapsing to a search icon.
            setIconified(false)
            setIconifiedByDefault(false)
            queryHint = getString(R.string.action_search_product)

            applyStyleToChild(R.id.search_voice_btn)
            applyStyleToChild(R.id.search_close_btn)
            applyStyleToChild(R.id.search_mag_icon)
            applyStyleToChild(R.id.search_button)

            // The plate background is wrapped before tinting so the tint also applies on older API
            // levels.
            val plateDrawable = findViewById<View>(R.id.search_plate).background
            DrawableCompat.setTint(
                DrawableCompat.wrap(plateDrawable),
                getSearchTintColor(),
            )
        }

        val submitAreaDrawable = searchView.findViewById<View>(R.id.submit_area).background
        DrawableCompat.setTint(
            DrawableCompat.wrap(submitAreaDrawable),
            getSearchTintColor(),
        )
        // Reads the private mSearchHintIcon field by reflection; any exception, such as the field
        // not existing, is swallowed and the hint icon keeps its default color.
        try {
            val mSearchIcon = searchView.javaClass.getDeclaredField("mSearchHintIcon")
            mSearchIcon.isAccessible = true
            val dr = mSearchIcon[searchView] as Drawable
            DrawableCompat.setTint(DrawableCompat.wrap(dr), getSearchTintColor())
        } catch (_: Exception) {
        }
        try {
            val searchCursor = ResourcesCompat.getDrawable(
                searchView.resources,
                R.drawable.cursor,
                searchView.context.theme,
            )
            // A null drawable makes the !! throw, which the catch below absorbs, skipping all
            // cursor styling.
            DrawableCompat.setTint(
                searchCursor!!,
                ThemeColorHelper.getInstance().resolveColor(
                    AppContextHolder.get().getColor(R.color.color_cursor),
                    R.color.default_sub_theme_color,
                ),
            )
            // Above P means API 29 or later, where textCursorDrawable can be set directly; the
            // text view id is looked up by name in the app package.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                @SuppressLint("DiscouragedApi")
                val id = searchView.resources.getIdentifier("search_src_text", "id", searchView.context.packageName)
                val textView = searchView.findViewById<View>(id) as AutoCompleteTextView
                textView.textCursorDrawable = searchCursor
            } else {
                // The cursor drawable field is only reachable through reflection before API 29
                val mSearchTextView = searchView.findViewById<View>(R.id.search_src_text) as AutoCompleteTextView
                val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                mCursorDrawableRes.isAccessible = true
                mCursorDrawableRes[mSearchTextView] = R.drawable.cursor
            }
        } catch (_: Exception) {
        }
        // Used only to supply the searchable configuration of the host activity to the SearchView.
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val edt = searchView.findViewById<EditText>(R.id.search_src_text)
        // findViewById can return null here, so colors are set only when the text field exists;
        // text and hint get the same resolved color.
        if (edt != null) {
            edt.setTextColor(
                ThemeColorHelper.getInstance().resolveColor(
                    AppServices.getInstance().getResources().getColor(R.color.font_navi_search),
                    R.color.default_sub_theme_color,
                ),
            )
            edt.setHintTextColor(
                ThemeColorHelper.getInstance().resolveColor(
                    AppServices.getInstance().getResources().getColor(R.color.font_navi_search),
                    R.color.default_sub_theme_color,
                ),
            )
        }
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))

        searchView.setOnQueryTextListener(SearchQueryListener(this))

        // Forwards the shipping type from the fragment arguments with each search the SearchView
        // launches; the value is null when the argument is absent, and performSearch reads the
        // same key.
        val bundle = Bundle()
        bundle.putString(
            "com.torlanix.search.SHIPPING_TYPE",
            arguments?.getString("com.torlanix.search.SHIPPING_TYPE"),
        )
        searchView.setAppSearchData(bundle)

        progressBar = view.findViewById(R.id.search_progressbar)

        recyclerView = view.findViewById(R.id.search_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(container?.context)
        // The listener property is initialised at construction, before onCreateView runs, so it is
        // non-null here.
        adapter = SearchAdapter().apply {
            listener = this@SearchPageFragment.listener
        }
        recyclerView.adapter = adapter

        loadState = 0
        // Tied to viewLifecycleOwner so this observer is removed with the view, unlike the state
        // observer added in onAttach.
        viewModel.resultLiveData.observe(viewLifecycleOwner, SearchStateObserver(this, 1))

        val searchViewModel = viewModel
        // Each emitted suggest batch is handed to the consumer built with the view model, and the
        // subscription is held in the view model's composite disposable rather than by the
        // fragment.
        val disposable = searchViewModel.suggestRepository.fetchSuggests()
            .doOnNext(SearchViewModelConsumer(searchViewModel))
            .subscribeWith(createDefaultObserver())
        searchViewModel.compositeDisposable.add(disposable)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first display.
        Analytics.getInstance().trackScreen(getString(R.string.fa_search), null, null, false)
        ActivityTracker.trackActivity(activity)

        // Reloads suggestions only when loadState equals 1, which nothing in this class sets.
        if (loadState == readyState) {
            viewModel.loadSuggests(suggestStrings)
        }
    }

    // Adapter listener
    private val listener = object : SearchAdapter.Listener {
        override fun onItemClick(wrapper: SearchRow<*>, holePosition: Int) {
            when (wrapper.type) {
                // Search history row: move it to the top of the history and search again
                1 -> {
                    val searchViewModel = viewModel
                    // Rows at positions 0 and 1 stay put; any other tapped row moves to index 1,
                    // e.g. a row at 4 is removed and reinserted at 1, pushing the rows formerly at
                    // 1 to 3 down by one.
                    if (holePosition != 0 && holePosition != 1) {
                        searchViewModel.items.remove(wrapper)
                        searchViewModel.items.add(1, wrapper)
                        // Reassigning the same list instance is what notifies itemsLiveData
                        // observers of the reorder.
                        searchViewModel.itemsLiveData.value = searchViewModel.items
                    }
                    viewModel.trackEvent(
                        getString(R.string.ga_data_category_search),
                        getString(R.string.ga_data_action_search_history),
                        wrapper.data.toString(),
                    )
                    // Passing true stores the keyword again via performSearch.
                    performSearch(wrapper.data.toString(), true, R.string.fa_search_type_searchLog)
                }
                // Suggestion row
                4 -> {
                    viewModel.trackEvent(
                        getString(R.string.ga_data_category_search),
                        getString(R.string.ga_data_action_search_suggest),
                        wrapper.data.toString(),
                    )
                    performSearch(wrapper.data.toString(), true, R.string.fa_search_type_autoComplete)
                }
                // Expand or collapse the history list, keeping the first three entries when collapsed
                3 -> {
                    val searchViewModel = viewModel
                    var expanded = true
                    if (!searchViewModel.isExpanded) {
                        // Hidden history rows are inserted just before the first SearchHeaderRow
                        // in the list.
                        val hiddenRows = searchViewModel.hiddenHistoryRows()
                        val headerIndex = searchViewModel.items.indexOfFirst { it is SearchHeaderRow }
                        searchViewModel.items.addAll(headerIndex, hiddenRows)
                        searchViewModel.itemsLiveData.value = searchViewModel.items
                    } else {
                        val rowsToRemove = ArrayList<SearchRow<*>>()
                        var historyCount = 0
                        // Walks rows in order, keeping the first three history rows and marking
                        // later ones plus every clear-history row; e.g. five history rows and one
                        // clear row leave three rows. Removal happens after the loop so the list
                        // is not modified while iterating.
                        for (row in searchViewModel.items) {
                            if (row is SearchHistoryRow) {
                                if (historyCount >= 3) {
                                    rowsToRemove.add(row)
                                } else {
                                    historyCount++
                                }
                            }
                            if (row is SearchClearHistoryRow) {
                                rowsToRemove.add(row)
                            }
                        }
                        searchViewModel.items.removeAll(rowsToRemove)
                        searchViewModel.itemsLiveData.value = searchViewModel.items
                        expanded = false
                    }
                    // Records the new state so the next tap on this row does the opposite.
                    searchViewModel.isExpanded = expanded
                }
                // Clear the stored search history
                5 -> {
                    val searchViewModel = viewModel
                    searchViewModel.clearHistoryRows()
                    searchViewModel.isExpanded = false
                    // commit() writes synchronously and removes every key in the history
                    // preferences, not just search entries.
                    searchViewModel.historyStore.prefs.edit().clear().commit()
                }
            }
        }

        override fun onHotKeywordClick(keyword: String) {
            viewModel.trackEvent(
                getString(R.string.ga_data_category_search),
                getString(R.string.ga_data_action_search_hot_suggest),
                keyword,
            )
            // Hot keywords are searched without being saved to history.
            performSearch(keyword, false, R.string.fa_search_type_topSearches)
        }
    }

    /**
     * Saves the keyword to history when asked, then opens the result screen with the keyword, the
     * shipping type argument and the resolved analytics search-type string.
     */
    private fun performSearch(
        keyword: String,
        isSaveKeyword: Boolean,
        @StringRes faEventParam: Int,
    ) {
        if (isSaveKeyword) {
            historyStore.setSearchHistory(keyword)
        }
        ProductBrandNavigator.navigateToSearchResult(
            context,
            keyword,
            arguments?.getString("com.torlanix.search.SHIPPING_TYPE"),
            getString(faEventParam),
        )
    }
}
