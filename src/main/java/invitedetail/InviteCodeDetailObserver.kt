/*
 * Observes a value expected to be InviteCodeContent and copies its texts into the detail page's
 * views, with each rule and each reward on its own line.
 */
package invitedetail

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.invitecode.ui.InviteCodeContent

/** Fills the invite campaign's detail page: its title, mission, reward text, rules and the inviter's rewards. */
class InviteCodeDetailObserver(
    private val title: TextView,
    private val timeBetween: TextView,
    private val desc: TextView,
    private val rules: TextView,
    @Suppress("unused") private val fragment: Fragment,
    private val inviterRules: TextView,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any other value, null included, is ignored and leaves the views as they were.
        val content = value as? InviteCodeContent ?: return
        title.text = content.title
        timeBetween.text = content.missionText
        desc.text = content.rewardText
        rules.text = content.rules.joinToString("\n")
        inviterRules.text = content.rewards.joinToString("\n")
    }
}
