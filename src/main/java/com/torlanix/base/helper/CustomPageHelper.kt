package com.torlanix.base.helper

/** What a CMS page asks of the screen that holds it: to be rebuilt, e.g. after the member logs in. */
class CustomPageHelper(private val refresher: Runnable) {
    fun refreshPage() = refresher.run()
}
