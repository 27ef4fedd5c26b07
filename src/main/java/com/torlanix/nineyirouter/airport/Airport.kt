package com.torlanix.nineyirouter.airport

import android.content.Context
import android.content.res.XmlResourceParser
import com.torlanix.nineyirouter.NyRouter
import interceptor.Interceptor
import nyrouter.RouteInfo

/** The registered routes by key, and the router's start. */
object Airport {

    val routeMap: MutableMap<String, RouteInfo> = HashMap()

    val navInflater = NavInflater()

    fun init(context: Context, globalInterceptors: List<Interceptor>, callback: () -> Unit) {
        NyRouter.context = context
        NyRouter.routerService.interceptorService.globalInterceptors.addAll(globalInterceptors)
        callback()
    }

    /**
     * Reads a navigation graph resource: each activity or fragment destination (android:name) is
     * handed to the callback under its app:route key, or under its class name.
     */
    class NavInflater {
        fun inflate(context: Context, resId: Int, callback: (RouteInfo) -> Unit) {
            val parser = context.resources.getXml(resId)
            try {
            while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                if (parser.eventType != XmlResourceParser.START_TAG) continue
                val type = when (parser.name) {
                    "activity" -> RouteType.ACTIVITY
                    "fragment" -> RouteType.FRAGMENT
                    else -> continue
                }
                val className = parser.getAttributeValue(ANDROID, "name") ?: continue
                val key = parser.getAttributeValue(APP, "route") ?: className
                callback(RouteInfo(key, className, type))
            }
            } finally {
                parser.close()
            }
        }
    }

    private const val ANDROID = "http://schemas.android.com/apk/res/android"
    private const val APP = "http://schemas.android.com/apk/res-auto"
}
