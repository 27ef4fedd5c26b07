package com.torlanix.data.model.invitecode

/** What a completed invitation rewards: a coupon or points. */
enum class CampaignType { Coupon, Point }
