package com.torlanix.popupad

import android.app.Dialog
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.MainActivity

/** The start-up popup ad: its title, subtitle and button, which opens the ad's link; closing it moves the queue on. */
class PopupAd(activity: MainActivity, ad: PopupAdWrapper) : Dialog(activity) {
    init {
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(activity).apply { text = ad.title })
            addView(TextView(activity).apply { text = ad.subtitle })
            addView(Button(activity).apply {
                text = ad.buttonText
                setOnClickListener {
                    dismiss()
                    activity.deepLinkHelper.open(Uri.parse(ad.linkUrl))
                }
            })
        })
        setOnDismissListener { activity.mainState.showNext() }
    }
}
