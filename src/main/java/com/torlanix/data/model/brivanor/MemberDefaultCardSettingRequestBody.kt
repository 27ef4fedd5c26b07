package com.torlanix.data.model.brivanor

/** Makes one of the member's cards the default card. */
data class MemberDefaultCardSettingRequestBody(val shopId: Int, val memberCardNo: String)
