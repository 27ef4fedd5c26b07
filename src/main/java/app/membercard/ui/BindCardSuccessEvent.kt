package app.membercard.ui

/** A card was bound to the member. */
object BindCardSuccessEvent
