/*
 * Covers the search page, both opened from the home list's search bar and used inside
 * SearchPageActivity. History lives in the preferences of SearchHistoryStore, and the After hook
 * clears them. While the query is empty, the page's SearchAdapter shows history rows, a more/less
 * row, a clear row and popular keywords. While text is typed, it shows suggestion rows. Clicking a
 * keyword or suggestion, or submitting the query, starts SearchResultActivity with the keyword as
 * KEYWORD. The checks read the adapter's item types and the texts of laid-out rows.
 */
package com.torlanix.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.MainActivity
import com.torlanix.search.result.SearchResultActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import searchitem.SearchItem
import searchlist.SearchAdapter
import searchpage.SearchHistoryStore
import support.idleUntil

/** The search page (the home's search bar opens it): history, the shop's popular keywords, suggestions as typed, a search. */
@RunWith(RobolectricTestRunner::class)
class SearchPageTest {
    /**
     * A getter, so each use builds a new store, though all of them share the same preferences.
     */
    private val history get() = SearchHistoryStore(RuntimeEnvironment.getApplication())

    @After
    fun clearHistory() {
        // commit rather than apply, so the history is gone before the next test opens the page.
        history.prefs.edit().clear().commit()
    }

    /**
     * Collects texts depth-first in layout order and drops blank ones, so empty labels cannot
     * shift the expected lists.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(): SearchPageFragment {
        // Started with the same empty SHIPPING_TYPE extra that the home bar is shown to send.
        val activity = Robolectric.buildActivity(
            SearchPageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchPageActivity::class.java).putExtra(SearchPageActivity.SHIPPING_TYPE, ""),
        ).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(app.startup.R.id.content_frame) as SearchPageFragment
        // Popular keywords arrive after the page opens, so the helper returns only once a
        // HOT_SUGGEST row exists.
        idleUntil { adapter(page).items.any { it.type == SearchItem.HOT_SUGGEST } }
        return page
    }

    /**
     * Every call measures and lays out the list again, so rows added since the last call get view
     * holders.
     */
    private fun list(page: SearchPageFragment) = page.requireView().findViewById<RecyclerView>(R.id.search_recyclerview)
        .apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }

    private fun adapter(page: SearchPageFragment) = list(page).adapter as SearchAdapter

    @Test
    fun theHomesSearchBarOpensTheSearchPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) as ShopMainFragmentV2
        // The type-17 row is the one whose view the test below reads as the search bar's TextView.
        // It appears only after the CMS home loads.
        idleUntil { home.cmsView.adapter.items.any { it.type == 17 } }
        home.cmsView.recyclerView.apply { measure(1080, 8000); layout(0, 0, 1080, 8000) }
        val row = home.cmsView.adapter.items.indexOfFirst { it.type == 17 }
        val bar = home.cmsView.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView
        // the module's placeholder (shop.json cmsHome)
        assertEquals("Search the shop", (bar as TextView).text.toString())
        bar.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SearchPageActivity::class.java.name, opened.component?.className)
        assertEquals("", opened.getStringExtra(SearchPageActivity.SHIPPING_TYPE))
    }

    @Test
    fun historyAndPopularKeywordsShowAndAPopularKeywordIsSearched() {
        // Saved oldest first, so the page lists them newest first: Scarf, Coat, Wool.
        listOf("Linen", "Knit", "Wool", "Coat", "Scarf").forEach { history.setSearchHistory(it) }
        val page = open()
        // the three newest searches, the row that shows more, the shop's popular keywords (the titles in most categories first)
        assertEquals(listOf("Scarf", "Coat", "Wool", "More history", "Popular keywords", "Knit gloves", "Scarf", "Wool coat", "Linen sheets"), texts(list(page)))

        // "more" shows the rest and the clear row before the popular keywords; "less" takes them away again
        list(page).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The count grows from six rows to nine, because Knit, Linen and the clear row are added.
        idleUntil { adapter(page).items.size == 9 }
        assertEquals(listOf("Scarf", "Coat", "Wool", "Less history", "Knit", "Linen", "Clear search history", "Popular keywords"), texts(list(page)).take(8))
        list(page).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idleUntil { adapter(page).items.size == 6 }

        // a popular keyword opens its result list and is not kept in the history
        val tag = list(page).findViewHolderForAdapterPosition(5)!!.itemView as ViewGroup
        tag.getChildAt(1).performClick()
        val result = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, result.component?.className)
        assertEquals("Scarf", result.getStringExtra(SearchResultActivity.KEYWORD))
        // The history is still the five saved terms, newest first, with no extra Scarf.
        assertEquals(listOf("Scarf", "Coat", "Wool", "Knit", "Linen"), history.getSearchHistory())
    }

    @Test
    fun typingShowsSuggestionsAndASubmittedKeywordIsKeptAndSearched() {
        val page = open()
        val field = page.requireView().findViewById<SearchView>(R.id.searchView)
        // Passing false to submit only changes the text, so suggestions appear without a search.
        field.setQuery("s", false)
        // the shop's sale-page titles that hold the text
        idleUntil { adapter(page).items.let { rows -> rows.isNotEmpty() && rows.all { it.type == SearchItem.SUGGEST } } }
        assertEquals(listOf("Knit gloves", "Scarf", "Linen sheets"), texts(list(page)))

        // a suggestion is kept in the history and searched
        list(page).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("Linen sheets", shadowOf(page.requireActivity()).nextStartedActivity.getStringExtra(SearchResultActivity.KEYWORD))

        // Passing true to submit runs the search for the typed text.
        field.setQuery("wool", true)
        val result = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals("wool", result.getStringExtra(SearchResultActivity.KEYWORD))
        // The history starts empty in this test, so it holds just the submitted text, newest
        // first, and the clicked suggestion.
        assertEquals(listOf("wool", "Linen sheets"), history.getSearchHistory())

        // clearing the text brings the history back; the clear row empties it
        field.setQuery("", false)
        idleUntil { adapter(page).items.any { it.type == SearchItem.MORE } }
        // With two history rows at positions 0 and 1, position 2 is the MORE row, whose click
        // brings up the clear row.
        list(page).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { adapter(page).items.any { it.type == SearchItem.CLEAR_HISTORY } }
        // The clear row's position depends on how many history rows show, so it is looked up by
        // type.
        list(page).findViewHolderForAdapterPosition(adapter(page).items.indexOfFirst { it.type == SearchItem.CLEAR_HISTORY })!!.itemView.performClick()
        idleUntil { adapter(page).items.none { it.type == SearchItem.HISTORY } }
        assertEquals(emptyList<String>(), history.getSearchHistory())
    }
}
