/*
 * Opens SearchResultActivity with a keyword extra and reads its ProductBrandViewModel through
 * ViewModelProvider, which returns the activity-scoped instance the screen itself uses. The view
 * model loads sale-page cards a page at a time, reloads them when the order changes and narrows
 * them to a chosen category. When an empty keyword is submitted, it keeps the last search. The
 * activity controller is kept in a field, so the restoring test can save the running activity's
 * state and build a second activity from it.
 */
package com.torlanix.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.category.ui.UiState
import com.torlanix.category.CategoryOrderBy
import com.torlanix.search.result.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import support.idleUntil
import viewmodel.ProductBrandViewModel

/** A keyword's result list: its sale pages a page at a time, the order sheet's order, the category filter, an empty keyword. */
@RunWith(RobolectricTestRunner::class)
class SearchResultTest {
    /**
     * Set by open and used later to save the running activity's instance state.
     */
    private lateinit var page: ActivityController<SearchResultActivity>

    private fun open(keyword: String): Pair<SearchResultActivity, ProductBrandViewModel> {
        page = Robolectric.buildActivity(
            SearchResultActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra(SearchResultActivity.KEYWORD, keyword),
        ).setup()
        val activity = page.get()
        return activity to ViewModelProvider(activity)[ProductBrandViewModel::class.java]
    }

    /**
     * EXACTLY specs make the decor view take exactly 1080 by 1920 instead of measuring to its
     * content.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun titles(viewModel: ProductBrandViewModel) = viewModel.cards.value.map { it.title }

    /**
     * Unlike the search page's helper, blank texts are kept here.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aKeywordListsItsSalePagesAPageAtATimeInTheChosenOrder() {
        val (activity, viewModel) = open("s")
        // two a page: the last card shown loads the third (shop.json: Knit gloves, Scarf, Linen sheets hold "s");
        // the list shows its cards once laid out
        fun laidOutUntil(done: () -> Boolean) = idleUntil {
            // Layout runs again inside every poll, because each card added by a page load needs
            // another pass before it is shown and can ask for the next page.
            activity.window.decorView.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
            done()
        }
        idleUntil { viewModel.loadingState.value == UiState.Loaded }
        laidOutUntil { viewModel.cards.value.size == 3 }
        assertEquals(listOf("Knit gloves", "Scarf", "Linen sheets"), titles(viewModel))
        assertEquals(3, viewModel.pageSize.value)

        viewModel.selectOrder(CategoryOrderBy.PriceHighToLow)
        // Waiting on the first title keeps the cards of the earlier order from passing the check
        // below.
        idleUntil { viewModel.cards.value.firstOrNull()?.title == "Linen sheets" }
        laidOutUntil { viewModel.cards.value.size == 3 }
        assertEquals(listOf("Linen sheets", "Scarf", "Knit gloves"), titles(viewModel))
    }

    @Test
    fun theCategoryFilterNarrowsTheList() {
        val (activity, viewModel) = open("s")
        idleUntil { viewModel.loadingState.value == UiState.Loaded && viewModel.cards.value.size == 3 }
        // Opens the category filter, whose rows are filled in once the categories have loaded.
        activity.toggleCategoryFilter()
        val filter = activity.findViewById<ViewGroup>(app.startup.R.id.search_filter_container)
        idleUntil { texts(filter).isNotEmpty() }
        // "all" with the keyword's count, then the categories that hold its sale pages
        assertEquals(listOf("All (3)", "Winter (2)", "Fashion (2)", "Accessories (2)", "Gloves (1)", "Scarves (1)"), texts(filter))
        fun row(text: String): View {
            // A depth-first search for the TextView with exactly this text. It returns null when
            // none exists, and the !! below then fails the test.
            fun find(view: View): View? = if (view is TextView && view.text == text) view
                else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(filter)!!
        }
        row("Scarves (1)").performClick()
        idleUntil { titles(viewModel) == listOf("Scarf") }
        // Choosing a category also hides the filter container.
        assertEquals(View.GONE, filter.visibility)
        assertEquals("Scarves", viewModel.category.value?.name)

        // the process dies with the filter open: restored, the filter comes back ahead of the page's list
        activity.toggleCategoryFilter()
        // The controller writes the running activity's instance state into the Bundle.
        val saved = Bundle().also { page.saveInstanceState(it) }
        // Passing the Bundle to setup starts the new activity as one being restored from saved
        // state.
        val restored = Robolectric.buildActivity(SearchResultActivity::class.java, activity.intent).setup(saved).get()
        assertTrue(restored.supportFragmentManager.findFragmentById(app.startup.R.id.search_filter_container)?.view != null)
    }

    @Test
    fun anEmptyKeywordIsRefused() {
        val (activity, viewModel) = open("coat")
        idleUntil { titles(viewModel) == listOf("Wool coat") }
        // The field is emptied in the view model directly, so search sees an empty keyword.
        viewModel.keyword.value = TextFieldValue("")
        activity.search()
        assertEquals("Enter a keyword to search", ShadowToast.getTextOfLatestToast())
        // Both searchedKeyword and the cards still hold the coat search, so the refusal changed
        // nothing.
        assertEquals("coat", viewModel.searchedKeyword)
        assertEquals(listOf("Wool coat"), titles(viewModel))
    }
}
