package cmsview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds the top corners of [container] (12dp), so the page below the store section reads as a card. */
class CustomPageOutlineProvider(private val container: View) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = 12 * container.resources.displayMetrics.density
        // The rectangle runs one radius below the view, so only the top corners show round.
        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
}
