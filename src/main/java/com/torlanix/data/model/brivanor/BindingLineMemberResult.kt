/*
 * from returns the first entry whose code equals the given string, or Unknown when none does.
 */
package com.torlanix.data.model.brivanor

/** What a LINE binding answer means for the member zone, by the answer's return code. */
enum class BindingLineMemberResult(val code: String?) {
    /**
     * Only this entry and ErrorHaveBoundLineMember carry codes. Entries with a null code never
     * match a non-null string, so "API0003" yields Unknown.
     */
    UnbindSuccessNoCard("API0001"),
    UnbindSuccessHaveBoundLine(null),
    ErrorHaveBoundLineMember("API0002"),
    ErrorHaveBoundOtherLineMember(null),
    ErrorHaveTakenBasicCoupon(null),
    ErrorNotFriendsWithOfficialAccount(null),
    ErrorNotFriendsWithOfficialAccountWhenHasCampaign(null),
    ErrorUnknown(null),
    Failure(null),
    FailureExpiredLineAccessToken(null),
    FailureInvalidLineAccessToken(null),
    FailureLineChannelIdExpired(null),
    FailureLineChannelIdLegacy(null),
    Unknown(null);

    companion object {
        @JvmStatic
        fun from(code: String): BindingLineMemberResult = values().firstOrNull { it.code == code } ?: Unknown
    }
}
