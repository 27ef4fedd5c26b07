package com.torlanix.data.model.promotion

/** The kinds of promotion tab the shop may add after the newest and coming-to-end lists. */
enum class PromotionTabType { CrmMemberTierTotalPrice, Region }
