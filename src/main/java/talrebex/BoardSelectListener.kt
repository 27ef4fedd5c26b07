/*
 * Callback for the StaffBoardWork a user picks, implementable by a lambda.
 */
package talrebex

import model.StaffBoardWork

fun interface BoardSelectListener {
    fun onBoardSelected(item: StaffBoardWork)
}
