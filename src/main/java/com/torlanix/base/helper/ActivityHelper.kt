package com.torlanix.base.helper

import android.content.Intent

/** The screen that actions started from its page run through: it starts the activities they open. */
fun interface ActivityHelper {
    fun startActivity(intent: Intent)
}
