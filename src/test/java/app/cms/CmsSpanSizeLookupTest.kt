/*
 * Checks CmsSpanSizeLookup's span size per item view type, using an adapter that only reports
 * types from a list. View types 6 and 13 get HalfSpanCount so two can share a row, type 1 gets
 * DefaultSpanCount, and with no adapter every position gets 1.
 */
package app.cms

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CmsSpanSizeLookupTest {

    /**
     * Bound holders are bare Views, and binding does nothing; only getItemViewType and
     * getItemCount matter to the lookup.
     */
    private class TypesAdapter(private val types: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = types[position]
        override fun getItemCount() = types.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun halfWidthTypesShareARowAndOthersTakeAWholeRow() {
        val lookup = CmsSpanSizeLookup()
        assertEquals(1, lookup.getSpanSize(0))

        // Positions 0, 1 and 2 map to view types 6, 13 and 1.
        lookup.adapter = TypesAdapter(listOf(6, 13, 1))
        assertEquals(CmsSpanSizeLookup.HalfSpanCount, lookup.getSpanSize(0))
        assertEquals(CmsSpanSizeLookup.HalfSpanCount, lookup.getSpanSize(1))
        assertEquals(CmsSpanSizeLookup.DefaultSpanCount, lookup.getSpanSize(2))
    }
}
