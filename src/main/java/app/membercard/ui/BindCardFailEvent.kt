package app.membercard.ui

/** The shop found no card to bind with the entered code. */
object BindCardFailEvent
