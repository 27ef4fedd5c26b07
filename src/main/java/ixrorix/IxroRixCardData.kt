package ixrorix

/** A staff-board card as a CMS staff-board module lists it: its id and its board type. */
data class IxroRixCardData(val id: String, val type: String?)
