/*
 * Holds one shared, settable TrackService reference that stays null until something assigns it.
 */
package app.webapi

import com.torlanix.retrofit.apiservice.TrackService

/**
 * TrackService holder.
 */
internal object TrackServiceHolder {
    var trackService: TrackService? = null
}
