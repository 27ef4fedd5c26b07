package app.display

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.DimenRes
import app.startup.AppContextHolder

/**
 * Converts layout sizes to pixels: dp and sp values with the screen's density, dimension
 * resources with the app's resources. Pixel sizes round to the nearest pixel.
 */
object DisplayUtil {

    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = round(dp * metrics.density)

    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPx(dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dpToPx(dp, context.resources.displayMetrics)

    @JvmStatic
    fun toPx(dp: Int, metrics: DisplayMetrics): Int = dpToPx(dp.toFloat(), metrics)

    @JvmStatic
    fun toPx(dp: Float, metrics: DisplayMetrics): Int = dpToPx(dp, metrics)

    @JvmStatic
    fun toPixels(dp: Float, metrics: DisplayMetrics): Int = dpToPx(dp, metrics)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun spToPx(sp: Float, metrics: DisplayMetrics): Int = round(sp * metrics.scaledDensity)

    @JvmStatic
    fun getPixelSize(@DimenRes id: Int): Int = AppContextHolder.getAppResources().getDimensionPixelSize(id)

    private fun round(px: Float): Int = (px + if (px < 0) -0.5f else 0.5f).toInt()
}
