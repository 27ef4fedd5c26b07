package com.torlanix.nineyirouter.service

import android.net.Uri
import app.route.RouteHandler
import kotlin.reflect.KClass

/** A route handler for URLs: its patterns are matched against the whole path of the URL. */
abstract class UrlDeterminer : RouteHandler<String>() {

    fun matchesPattern(url: String, pattern: Regex): Boolean = pattern.matches(Uri.parse(url).path ?: "")

    override fun getRouteType(): KClass<*> = String::class
}
