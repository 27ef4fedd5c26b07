package app.appbar

import android.view.View

/** How high a screen's action bar stands: flat, one level up (4dp), or as the host left it. */
enum class ActionBarElevation {
    LevelZero, LevelOne, DontChange;

    companion object {
        private const val LEVEL_ONE_DP = 4f

        /** Raises [appBar] to [elevation]; DontChange leaves it as it is. */
        fun elevate(appBar: View, elevation: ActionBarElevation) {
            when (elevation) {
                LevelZero -> appBar.elevation = 0f
                LevelOne -> appBar.elevation = LEVEL_ONE_DP * appBar.resources.displayMetrics.density
                DontChange -> Unit
            }
        }
    }
}
