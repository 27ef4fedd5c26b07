package com.torlanix.brivanor

/** Which row of the consumption detail a MemberConsumeInfo is: the total, a channel's sum, or the footer. */
enum class ConsumeInfoType(private val typeName: String) {
    TOTAL("total"),
    ONLINE("online"),
    STORE("store"),
    FOOTER("footer");

    fun getName(): String = typeName
}
