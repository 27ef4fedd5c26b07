package app.membercard.ui

import com.squareup.picasso.Callback
import logging.CrashLogger

/** The card image load of a card row: a failed load is reported, the row keeps its placeholder. */
class PresentStatusRequest(val holder: MemberCardViewHolder2) : Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception) {
        CrashLogger.log(e)
    }
}
