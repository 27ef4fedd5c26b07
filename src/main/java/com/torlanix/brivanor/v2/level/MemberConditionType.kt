package com.torlanix.brivanor.v2.level

/** What a level condition counts: the trade sum over the period, or the sum of one day's trades. */
enum class MemberConditionType { TradesSum, OneDayTradesSum }
