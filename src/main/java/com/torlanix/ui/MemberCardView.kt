package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.poller.ImageLoader
import app.startup.R

/** The member's card: its image, with an indicator shown while tapping the card shows its barcode. */
class MemberCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val cardImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    val indicatorView = View(context).apply { setBackgroundResource(R.drawable.bg_sidebar_card) }

    init {
        addView(cardImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val size = (8 * resources.displayMetrics.density).toInt()
        addView(indicatorView, LayoutParams(size, size, Gravity.BOTTOM or Gravity.END))
    }

    /** The tier's card image from [url], the default card while it loads or when it fails. */
    fun setCardImg(url: String?) {
        ImageLoader.with(context).load(url, cardImageView, R.drawable.default_member_card, null)
    }

    fun setCardImg(@DrawableRes image: Int) {
        cardImageView.setImageResource(image)
    }

    fun setEnableClick(enabled: Boolean) {
        isClickable = enabled
        isEnabled = enabled
    }
}
