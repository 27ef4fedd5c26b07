/*
 * Value holder pairing an optional message with a MelnoLorViewModel navigation event.
 */
package melnolor.event

import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel

data class ShowNormalErrorDialog(
    val message: String?,
    val action: MelnoLorViewModel.NavigationEvent
)
