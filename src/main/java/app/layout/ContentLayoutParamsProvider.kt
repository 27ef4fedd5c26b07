package app.layout

import android.widget.FrameLayout

/** An activity that lays its content out with its own layout parameters. */
interface ContentLayoutParamsProvider {
    fun getContentLayoutParams(): FrameLayout.LayoutParams
}
