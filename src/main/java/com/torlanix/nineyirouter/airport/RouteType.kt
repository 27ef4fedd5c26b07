package com.torlanix.nineyirouter.airport

/** What a route key opens: UNKNOWN when no registered route has that key. */
enum class RouteType {
    UNKNOWN,
    ACTIVITY,
    FRAGMENT,
}
