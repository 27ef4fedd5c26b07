package memberinfo

/** Shows a member's name, masked when the shop protects member information. */
object MemberInfoFormatter {
    /**
     * With [isSecurityEnabled], every letter between the first and the last becomes "*"
     * ("Chen Mei" -> "C******i"); a two-letter name keeps its first ("陳美" -> "陳*").
     */
    fun format(isSecurityEnabled: Boolean, name: String?): String {
        val text = name.orEmpty()
        if (!isSecurityEnabled || text.length < 2) return text
        if (text.length == 2) return text.first() + "*"
        return text.first() + "*".repeat(text.length - 2) + text.last()
    }
}
