package com.torlanix.data.model.brivanor

/** How a card code entered for an operation is checked. */
enum class MembershipCardOperationValidateRule { SuffixMembershipCardCode, Unknown }
