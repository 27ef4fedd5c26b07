package com.torlanix.brivanor.v2.level

/** How a member reaches a level: one level after the other, or straight to it. */
enum class UpgradeMode { TierByTier, DirectUpgrade }
