package app.membercard.ui

/** A newly bound card whose points may be moved onto the default card. */
data class BindingEvent(val card: MemberCardItem)
