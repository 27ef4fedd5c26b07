/*
 * Produces a composable lambda that draws the Material text field border box from the given
 * enabled and error state, interaction source, colors, shape and border thicknesses.
 */
package app.wallet.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The opt-in is needed because TextFieldDefaults.BorderBox is experimental Material API; every
 * argument is passed through in the same order without change.
 */
@OptIn(ExperimentalMaterialApi::class)
fun textFieldBorderContent(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    shape: Shape,
    focusedBorderThickness: Dp,
    unfocusedBorderThickness: Dp
): @Composable () -> Unit = {
    TextFieldDefaults.BorderBox(
        enabled,
        isError,
        interactionSource,
        colors,
        shape,
        focusedBorderThickness,
        unfocusedBorderThickness
    )
}
