package app.brivanor.ui

import android.content.Context

/** A link to the member's orders: a click on it opens the order list (ClickDispatcher case 0) from [context]. */
class CouponCodeRequest(val context: Context)
