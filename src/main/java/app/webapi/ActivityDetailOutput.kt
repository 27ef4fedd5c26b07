package app.webapi

import com.torlanix.data.model.gson.TorlanixDate

/** One of the shop's activities (events), and whether the member has joined it. */
data class ActivityDetailOutput(
    val ActivityId: Int = 0,
    val Title: String? = null,
    val Content: String? = null,
    val ImageUrl: String? = null,
    val StartDateTime: TorlanixDate? = null,
    val EndDateTime: TorlanixDate? = null,
    val IsJoined: Boolean = false
)
