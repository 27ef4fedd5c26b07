package com.torlanix

import rx.BaseSubscriber
import shop.EmployeeReferralCodeInfo

/**
 * The referral code's answer: the stored code is dropped once the server has answered, and its
 * result (bound to the referee, or the server's reason) is queued as a dialog; the referral gate closes.
 */
class ReferralCodeSubscriber(
    private val activity: MainActivity,
    private val info: EmployeeReferralCodeInfo,
) : BaseSubscriber<Pair<Boolean, String>>() {
    override fun onNext(result: Pair<Boolean, String>) {
        info.clear()
        activity.mainState.dialogData[MainState.DialogType.Referral] =
            if (result.first) activity.getString(R.string.referral_code_bound, result.second) else result.second
        activity.addDialog(MainState.DialogType.Referral)
        done()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        done()
    }

    private fun done() {
        activity.mainState.isReferralCheckDone = true
        activity.showNextDialog()
    }
}
