package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The app's Compose text sizes. */
object TextStyles {
    /** A text size fixed in dp, whatever the user's font scale. */
    @Composable
    fun spFromDp(dp: Dp): TextUnit = dp.fontSize()

    @Composable
    fun fontSize(dp: Dp): TextUnit = dp.fontSize()

    @Composable
    fun dpToSp(dp: Dp): TextUnit = dp.fontSize()

    @Composable
    fun textSize(dp: Dp): TextUnit = dp.fontSize()

    @Composable
    fun iconFontFamily() = app.compose.ui.iconFontFamily()
}
