package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** A text size fixed in dp (see [Dp.fontSize]), in the call forms the store-stock views use. */
@Composable
fun fontSize(dp: Dp): TextUnit = dp.fontSize()

val Dp.textSize: TextUnit
    @Composable get() = fontSize()

val Dp.textSP: TextUnit
    @Composable get() = fontSize()

/** The icon font's family. */
val iconFontFamily: FontFamily
    @Composable get() = iconFontFamily()

/** Text that acts as a button, without the ripple of a whole row. */
fun Modifier.clickableText(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** Chips laid out in rows that wrap, [spacing] apart both ways. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRow(spacing: Dp, content: @Composable () -> Unit) =
    androidx.compose.foundation.layout.FlowRow(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) { content() }
