/*
 * Forwards each Boolean it receives to the activity's showLoading.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class ActivityToggleLambda(val activity: MemberCardManagerActivity) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        activity.showLoading(isLoading)
    }
}
