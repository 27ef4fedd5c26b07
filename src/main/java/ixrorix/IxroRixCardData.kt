package ixrorix

/** A staff-board card as a CMS staff-board module lists it: the board's card (id, type, staff, picture). */
typealias IxroRixCardData = board.StaffBoardItem
