package com.torlanix.base.helper

import android.net.Uri
import router.ActivityRouter

/** Opens the app's deep links (its own scheme or https links) on the page that holds it. */
class DeepLinkHelper(private val router: ActivityRouter) {
    fun open(uri: Uri?): Boolean = uri != null && router.open(uri.toString())
}
