package com.torlanix.event

/** Posted on the event bus when the member zone's badges change, as after a logout. */
class SideBarBrivaNorBadgeEvent
