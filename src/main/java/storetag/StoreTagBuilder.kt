package storetag

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.data.model.newo2o.LocationListDataList

/** Adds one small label a tag of the store (its services, e.g. parking) to the store row's tag layout. */
class StoreTagBuilder {
    fun addTags(context: Context, layout: ViewGroup, item: LocationListDataList) {
        val padding = (4 * context.resources.displayMetrics.density).toInt()
        item.tags.orEmpty().forEach { tag ->
            layout.addView(TextView(context).apply {
                text = tag
                setPadding(padding, 0, padding, 0)
            })
        }
    }
}
