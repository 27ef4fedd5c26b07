package app.toolbar

import androidx.annotation.ColorInt
import app.appbar.ActionBarElevation

/** A screen whose toolbar the fragments it hosts may colour and raise. */
interface ToolbarHost {
    fun setToolbarColor(@ColorInt color: Int)

    fun getElevation(): ActionBarElevation

    fun setElevation(elevation: ActionBarElevation)
}
