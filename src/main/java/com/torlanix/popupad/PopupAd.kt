package com.torlanix.popupad

import android.app.Dialog
import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.poller.ImageLoader
import com.torlanix.MainActivity

/**
 * The start-up popup ad: its image, title, subtitle and button, which opens the ad's link; closing
 * it moves the queue on.
 */
class PopupAd(activity: MainActivity, ad: PopupAdWrapper) : Dialog(activity) {
    /** The ad's views; the image goes into [adContainer] once it is laid out. */
    class Binding(val adContainer: LinearLayout)

    private val binding = Binding(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL })

    fun getBinding() = binding

    /** Shows the ad's image at the top of the container. */
    fun loadImage(url: String?) {
        val image = ImageView(context)
        binding.adContainer.addView(image, 0)
        ImageLoader.with(context).load(url, image)
    }

    init {
        setContentView(binding.adContainer.apply {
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
        loadImage(ad.imageUrl)
        setOnDismissListener { activity.mainState.showNext() }
    }
}
