package com.torlanix.o2oshop.dotNet

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The stores to find on the map, one row each (name and address); a tap shows the store in the
 * device's map app. [MapType] tells whether it shows one store's detail or the store list.
 */
class CustomMapFragment : Fragment() {

    enum class MapType(val description: String) {
        SHOP_TYPE_LIST("ShopTypeList"),
        SHOP_TYPE_DETAIL("ShopTypeDetail"),
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        val names = args.getStringArray(ARG_NAMES).orEmpty()
        val addresses = args.getStringArray(ARG_ADDRESSES).orEmpty()
        val latitudes = args.getDoubleArray(ARG_LATITUDES) ?: DoubleArray(0)
        val longitudes = args.getDoubleArray(ARG_LONGITUDES) ?: DoubleArray(0)
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        names.forEachIndexed { index, name ->
            rows.addView(TextView(context).apply {
                text = listOfNotNull(name, addresses.getOrNull(index)).joinToString("\n")
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setOnClickListener { showInMapApp(context, latitudes[index], longitudes[index], name) }
            })
        }
        return ScrollView(context).apply { addView(rows) }
    }

    companion object {
        const val ARG_MAP_TYPE = "mapType"
        const val ARG_NAMES = "storeNames"
        const val ARG_ADDRESSES = "storeAddresses"
        const val ARG_LATITUDES = "storeLatitudes"
        const val ARG_LONGITUDES = "storeLongitudes"

        /** Shows the place [name] at [latitude], [longitude] in the device's map app, if there is one. */
        fun showInMapApp(context: Context, latitude: Double, longitude: Double, name: String?) {
            val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(name.orEmpty())})")
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                // No map app.
            }
        }
    }
}
