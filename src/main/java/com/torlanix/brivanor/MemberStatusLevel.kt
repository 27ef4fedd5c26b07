package com.torlanix.brivanor

import java.util.Locale

/** How complete a member's status is: a plain member, a store member, or a VIP with full data. */
enum class MemberStatusLevel(val memberStatusLevel: Int) {
    Normal(0),
    LocationVip(1),
    Vip(2);

    fun getName(): String = name

    companion object {
        /** The level of the member status code [status] (any case); an unknown code is below every level. */
        fun getMemberStatusLevelByMemberStatus(status: String): Int =
            entries.firstOrNull { it.name.lowercase(Locale.ROOT) == status.lowercase(Locale.ROOT) }?.memberStatusLevel ?: -1
    }
}
