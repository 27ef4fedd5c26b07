package loyaltypoint

import jaltadex.MemberCard

/** A card in the switch-card list, and whether it is the one chosen. */
data class LoyaltyItem(val card: MemberCard, var isSelected: Boolean = false)
