package app.membercard.ui

/** The member card [cardCode] whose stored value is asked for. */
data class BindCardRequest(val cardCode: String)
