package app.invitecode.ui

/**
 * The invite code campaign as the invite screen shows it: its title, the mission and reward texts,
 * and the rule and reward lines under them.
 */
data class InviteCodeContent(
    val title: String,
    val missionText: String,
    val rules: List<String>,
    val rewardText: String,
    val rewards: List<String>,
)
