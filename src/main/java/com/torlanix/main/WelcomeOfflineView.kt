package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.welcome.WelcomeOfflineClickListener
import com.torlanix.R

/**
 * The offline page: reconnect ([onRetryClick]), or leave ([onCloseClick], the member bar code
 * button). Its children come from welcome_page_offline; WelcomeOfflineClickListener runs the two.
 */
class WelcomeOfflineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var onRetryClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    fun setOnClickReconnectListener(listener: (View) -> Unit) {
        val button = findViewById<View>(R.id.welcome_reconnect)
        onRetryClick = { listener(button) }
        button.setOnClickListener(WelcomeOfflineClickListener(this, 0))
    }

    fun setOnClickMemberBarCodeListener(listener: (View) -> Unit) {
        val button = findViewById<View>(R.id.welcome_member_barcode)
        onCloseClick = { listener(button) }
        button.setOnClickListener(WelcomeOfflineClickListener(this, 1))
    }
}
