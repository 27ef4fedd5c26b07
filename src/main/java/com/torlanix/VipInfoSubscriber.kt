package com.torlanix

import com.torlanix.data.model.brivanor.VipMemberData
import prefs.PreferenceUtils
import rx.BaseSubscriber

/**
 * The VIP answer closes the VIP gate; when the member card's level has changed since the last
 * start, the new level is queued as a dialog. (A logged-out member gets an error: gate closed.)
 */
class VipInfoSubscriber(private val activity: MainActivity) : BaseSubscriber<VipMemberData>() {
    override fun onNext(data: VipMemberData) {
        val card = data.vipShopMemberCard
        if (card != null) {
            val prefs = PreferenceUtils.getDefault(activity)
            val last = prefs.getInt("com.torlanix.vip.level", -1)
            prefs.edit().putInt("com.torlanix.vip.level", card.level).apply()
            if (last != -1 && last != card.level) {
                activity.mainState.dialogData[MainState.DialogType.Vip] = activity.getString(R.string.vip_level_changed, card.level)
                activity.addDialog(MainState.DialogType.Vip)
            }
        }
        done()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        done()
    }

    private fun done() {
        activity.mainState.isVipInfoReady = true
        activity.showNextDialog()
    }
}
