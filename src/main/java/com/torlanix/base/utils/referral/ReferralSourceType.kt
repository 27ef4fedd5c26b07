package com.torlanix.base.utils.referral

/** Where a referral code came from, as the server numbers it. */
enum class ReferralSourceType(val value: Int) { REFEREE_CODE(1), EMPLOYEE_REFERRAL_CODE(2) }
