package toolbar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** A toolbar face of its own: a background colour and a centred logo of a chosen height. */
class ErrorMessage(context: Context) : FrameLayout(context) {
    private val logo = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    @ColorInt
    var customBackgroundColor: Int? = null
        private set

    init {
        addView(logo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setCustomBackgroundColor(@ColorInt color: Int) {
        customBackgroundColor = color
        background = ColorDrawable(color)
    }

    fun setCustomLogo(@DrawableRes logoRes: Int) {
        logo.setImageResource(logoRes)
    }

    /** [heightDp] in dp; the logo keeps its aspect ratio. */
    fun setLogoHeight(heightDp: Int) {
        logo.adjustViewBounds = true
        logo.layoutParams = (logo.layoutParams as LayoutParams).apply {
            height = (heightDp * resources.displayMetrics.density).toInt()
        }
    }
}
