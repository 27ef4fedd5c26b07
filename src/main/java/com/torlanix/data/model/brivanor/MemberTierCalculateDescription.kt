package com.torlanix.data.model.brivanor

/** The text that explains how the member's tier is worked out. */
data class MemberTierCalculateDescription(
    val returnCode: String = "",
    val message: String = "",
    val data: MemberTierCalculateDescriptionData = MemberTierCalculateDescriptionData("")
)

data class MemberTierCalculateDescriptionData(val memberTierCalculateDescription: String = "")
