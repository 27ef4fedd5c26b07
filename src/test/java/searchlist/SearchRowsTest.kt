package searchlist

import android.widget.FrameLayout
import android.widget.TextView
import app.startup.R
import com.torlanix.ui.StackLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import searchitem.SearchHeaderItem
import searchitem.SearchHistoryItem
import searchitem.SearchHotSuggestItem
import searchitem.SearchItem
import searchitem.SearchMoreItem

/** The search page's rows: history, the more/less toggle and the popular-keyword tags report their clicks. */
@RunWith(RobolectricTestRunner::class)
class SearchRowsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clicks = ArrayList<Any>()
    private val adapter = SearchAdapter(object : SearchAdapter.OnItemClickListener {
        override fun onItemClick(item: SearchItem<*>, position: Int) { clicks.add(item to position) }
        override fun onHotSuggestClick(keyword: String) { clicks.add(keyword) }
    })

    private fun row(position: Int) =
        adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView

    @Test
    fun rowsShowTheirTextAndReportClicks() {
        val history = SearchHistoryItem("wool coat")
        val more = SearchMoreItem(false)
        adapter.items = listOf(SearchHeaderItem(101), history, more, SearchHeaderItem(102), SearchHotSuggestItem(listOf("scarf", "gloves")))

        assertEquals(app.getString(R.string.search_history), (row(0) as TextView).text.toString())
        row(1).performClick()
        assertEquals(history to 1, clicks.last())

        val moreRow = row(2) as TextView
        assertEquals(app.getString(R.string.search_more_history), moreRow.text.toString())
        moreRow.performClick()
        assertEquals(more to 2, clicks.last())
        assertTrue(more.expanded)
        assertEquals(app.getString(R.string.search_less_history), moreRow.text.toString())

        val tags = row(4) as StackLayout
        assertEquals(2, tags.childCount)
        tags.getChildAt(1).performClick()
        assertEquals("gloves", clicks.last())
    }
}
