package jaltadex

/** One of the member's loyalty cards: its name, its number and its picture. */
data class MemberCard(val name: String?, val number: String?, val imageUrl: String?)
