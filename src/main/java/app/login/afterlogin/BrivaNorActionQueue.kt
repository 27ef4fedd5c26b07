/*
 * Holds post-login actions in a priority queue and hands them out one at a time. Callers enqueue
 * priority/action pairs, and each dispatchNext call removes the lowest-numbered priority and
 * passes it to onAction. GoToMemberSettingsPage and LoginSuccess share 4, and PriorityQueue does
 * not fix the order between equal elements.
 */
package app.login.afterlogin

import com.torlanix.data.model.brivanor.MemberRegisterPresent
import referee.RefereeInsertInfo
import java.util.PriorityQueue

class BrivaNorActionQueue {

    // Queued actions are taken out in order of their priority.
    val queue = PriorityQueue(
        ActionPriority.values().size,
        kotlin.Comparator<Pair<ActionPriority, BrivaNorAction?>> { o1, o2 ->
            return@Comparator o1.first.priority.compareTo(o2.first.priority)
        }
    )

    /**
     * Receives each removed item; if it is null when dispatchNext runs, the item is still taken
     * off the queue and lost.
     */
    var onAction: ((Pair<ActionPriority, BrivaNorAction?>) -> Unit)? = null

    fun enqueue(action: Pair<ActionPriority, BrivaNorAction?>) {
        queue.add(action)
    }

    fun dispatchNext() {
        // On an empty queue this does nothing, so extra calls after the last action are harmless.
        if (queue.isEmpty()) return

        val item = queue.remove()
        onAction?.invoke(item)
    }

    sealed class BrivaNorAction {
        data class RegisterPresentAction(
            val memberRegisterPresent: MemberRegisterPresent,
            val action: (MemberRegisterPresent) -> Unit
        ) : BrivaNorAction()

        data class WrapperAction(
            val wrapper: RefereeInsertInfo,
            val action: (RefereeInsertInfo) -> Unit
        ) : BrivaNorAction()
    }

    enum class ActionPriority(
        val priority: Int
    ) {
        EmployeeReferralCode(1),
        RegisterPresent(2),
        FirstDownloadCoupon(3),
        GoToMemberSettingsPage(4),
        LoginSuccess(4);
    }
}
