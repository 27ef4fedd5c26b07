/*
 * Menu action contract: exposes its views and takes an alpha value.
 */
package app.menu

import android.view.View

interface ActionItem {
    fun getViews(): List<View>
    fun setAlpha(alpha: Float)
}
