/*
 * Tests the store-list screen end to end, and one list row on its own. The first test hosts
 * O2OLocationListFragment in a plain FragmentActivity whose content frame is set by hand, and
 * waits for the stores and the city-area list to load. It then filters through the region selector
 * dialog and follows a row to the store detail page, which replaces the list in the same frame.
 * The second test inflates a single row and binds it directly to check how distance and phone are
 * shown. Views are reached by child position, so both tests depend on the layouts' child order.
 */
package o2o.location

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.startup.R
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import geo.GeoPoint
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import selectordialog.SelectorDialogFragment
import support.idleUntil

/** The O2O store list against the backend stand-in (stubs/server), and its rows' rules. */
@RunWith(RobolectricTestRunner::class)
class O2OLocationListTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Measures with unspecified specs and lays out at 1080x1920 so the RecyclerView binds its
     * holders, then reads each position's title. A position still unbound after layout gives a
     * null holder, and the !! throws.
     */
    private fun RecyclerView.titles(): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.o2o_newstore_list_item_title).text.toString() }
    }

    @Test
    fun withoutLocationAllStoresListThenAnAreaThenOverseasAndARowOpensTheStorePage() {
        NetworkSetup.init(AppConfig, app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the pages' container, as the content host (WebViewContentActivity) has it
        activity.setContentView(FrameLayout(activity).apply { id = com.torlanix.R.id.content_frame })
        val fragment = O2OLocationListFragment()
        activity.supportFragmentManager.beginTransaction().add(com.torlanix.R.id.content_frame, fragment).commitNow()
        // The store list is the second child of the fragment's root LinearLayout; the first child
        // holds the region chooser.
        val list = (fragment.requireView() as LinearLayout).getChildAt(1) as RecyclerView

        // Waits for both loads: the three stores, and the area list the region dialog needs.
        idleUntil { list.adapter!!.itemCount == 3 && fragment.viewModel.cityAreaList != null }
        assertEquals(listOf("Taipei/Taipei Main", "Taipei/Xinyi", "Taichung/Taichung"), list.titles())
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("(02)23456789", first.findViewById<TextView>(R.id.o2o_newstore_list_item_tel).text.toString())
        // The first store shows two tag views.
        assertEquals(2, first.findViewById<ViewGroup>(R.id.o2o_newstore_list_tag).childCount)

        // Opens the region dialog from the header's first child, taps the one row whose text
        // matches exactly and waits until the dialog is removed. single() throws if no row matches
        // or several do.
        fun choose(text: String) {
            ((fragment.requireView() as LinearLayout).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
            idleUntil { fragment.childFragmentManager.findFragmentByTag("region") != null }
            val dialog = fragment.childFragmentManager.findFragmentByTag("region") as SelectorDialogFragment
            val rows = ((dialog.requireView() as ViewGroup).getChildAt(0) as ViewGroup)
            (0 until rows.childCount).map { rows.getChildAt(it) }.single { (it as? TextView)?.text == text }.performClick()
            idleUntil { fragment.childFragmentManager.findFragmentByTag("region") == null }
        }
        choose("Taipei/Xinyi")
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Taipei/Xinyi"), list.titles())
        choose("Overseas")
        // The overseas list is awaited by its content, since its count of 1 equals the previous
        // area's count and would satisfy an item-count wait at once.
        idleUntil { list.titles() == listOf("Overseas/Hong Kong Central") }
        assertEquals(listOf("Overseas/Hong Kong Central"), list.titles())

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits until the detail page has loaded locationDetail, not merely until it is in the
        // frame.
        idleUntil { (activity.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) as? O2OStoreDetailFragment)?.locationDetail != null }
        val detail = activity.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) as O2OStoreDetailFragment
        assertEquals(901, detail.locationId)
        // The phone number is read from the third child of the detail root.
        assertEquals("(852)21234567", ((detail.requireView() as ViewGroup).getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun aRowShowsTheDistanceInKmOverOneKmElseInMetresAndNoneWithoutTheMapFeature() {
        // Inflated with a parent for its layout params, but left unattached.
        val row = android.view.LayoutInflater.from(app).inflate(R.layout.o2o_location_list_item, FrameLayout(app), false)
        val holder = LocationListViewHolder.StoreItemViewHolder(row)
        val near = GeoPoint(25.04, 121.56)
        fun distance(store: LocationListDataList, mapFeature: Boolean): String {
            holder.bind(app, store, null, near, mapFeature)
            return holder.distance.text.toString()
        }
        // Worked values: distance 0.015 shows as "1.5 km" and 0.0085 as "850 m". Scaled by 100
        // they are 1.5 km and 0.85 km, and the second, being under one km, is shown in metres.
        val store = LocationListDataList(locationId = 1, name = "A", cityName = "Taipei", tel = "1234", distance = 0.015)
        assertEquals("1.5 km", distance(store, true))
        assertEquals("850 m", distance(store.copy(distance = 0.0085), true))
        // With the map feature off, the distance text is empty whatever the value.
        assertEquals("", distance(store, false))
        // No city: no distance; no phone: the phone line keeps its place but hides.
        assertEquals("", distance(store.copy(cityName = null), true))
        holder.bind(app, store.copy(tel = "", mobile = ""), null, near, true)
        // INVISIBLE rather than GONE keeps the phone line's space in the row.
        assertEquals(View.INVISIBLE, holder.tel.visibility)
    }
}
