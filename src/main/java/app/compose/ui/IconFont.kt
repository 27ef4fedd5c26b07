package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * The family of the app's icon glyphs (the icon_* strings). No icon font ships with the app, so
 * the glyph strings show in the default family.
 */
@Composable
fun iconFontFamily(): FontFamily = FontFamily.Default
