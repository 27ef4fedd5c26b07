package model

/** Another board of the same staff member, listed under a board as its related works. */
data class StaffBoardWork(val id: String, val type: String?, val title: String)
