package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** A text size fixed in dp: the same on screen whatever the user's font scale. */
@Composable
fun Dp.fontSize(): TextUnit = with(LocalDensity.current) { this@fontSize.toSp() }

/** The fixed text size of filter chips. */
@Composable
fun Dp.chipFontSize(): TextUnit = fontSize()
