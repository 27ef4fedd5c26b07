package app.membercard.ui

/** A card code the member entered. */
data class CardCodeEvent(val cardCode: String)
