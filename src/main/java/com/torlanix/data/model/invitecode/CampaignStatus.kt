package com.torlanix.data.model.invitecode

/** Where the reward of a completed invitation stands: still on its way, or handed out. */
enum class CampaignStatus { Processing, Complete }
