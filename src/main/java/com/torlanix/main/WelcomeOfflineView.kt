package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torlanix.R

/** The offline page: reconnect, or leave (member bar code). Its children come from welcome_page_offline. */
class WelcomeOfflineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setOnClickReconnectListener(listener: (View) -> Unit) {
        findViewById<View>(R.id.welcome_reconnect).setOnClickListener(listener)
    }

    fun setOnClickMemberBarCodeListener(listener: (View) -> Unit) {
        findViewById<View>(R.id.welcome_member_barcode).setOnClickListener(listener)
    }
}
