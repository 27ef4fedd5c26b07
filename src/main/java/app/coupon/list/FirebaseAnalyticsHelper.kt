package app.coupon.list

import android.content.Context

/** The coupon list's analytics session; the list builds it but reports through CouponDisplayHelper. */
class FirebaseAnalyticsHelper(val context: Context)
