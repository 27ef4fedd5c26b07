package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Clickable without the ripple. */
fun Modifier.simpleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** A row of a list that one selects: clickable, and selected for accessibility when [isSelected]. */
fun Modifier.clickableItem(isSelected: Boolean, onClick: () -> Unit): Modifier = selectable(selected = isSelected, onClick = onClick)
