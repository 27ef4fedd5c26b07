package app.poller

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of a context. */
object InflaterUtils {
    @JvmStatic
    fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)
}
