package com.torlanix

import androidx.lifecycle.MutableLiveData
import app.startup.ByOrderComparator
import mainpage.DialogEvent
import java.util.TreeSet

/**
 * The main page's start-up dialog queue. Dialogs are queued as their checks find them
 * (addDialog); showNext shows them one at a time, most urgent first, once every start-up check
 * has reported (the is…Ready / is…Done gates), each through its own event and dialogEvent.
 */
class MainState {
    enum class DialogType(val order: Int) {
        AppDisable(1), ForceUpdate(2), ForceLogout(3), ForceLogin(4), Announcement(5), OptionalUpdate(6),
        NotificationPermission(7), PopupAd(8), Vip(9), Referral(10)
    }

    val announcementEvent = lazy { MutableLiveData<DialogType>() }
    val forceLogoutEvent = lazy { MutableLiveData<DialogType>() }
    val forceLoginEvent = lazy { MutableLiveData<DialogType>() }
    val appDisableEvent = lazy { MutableLiveData<DialogType>() }
    val forceUpdateEvent = lazy { MutableLiveData<DialogType>() }
    val notificationPermissionEvent = lazy { MutableLiveData<DialogType>() }
    val popupAdEvent = lazy { MutableLiveData<DialogType>() }
    val vipEvent = lazy { MutableLiveData<DialogType>() }
    val referralEvent = lazy { MutableLiveData<DialogType>() }
    val dialogEvent = lazy { MutableLiveData<DialogEvent>() }

    var isAnnouncementReady = false
    var isEnableStatusReady = false
    var isLoginCheckDone = false
    var isShopStatusViewDone = false
    var isECouponCheckDone = false
    var isCmsHeaderReady = false
    var isVipInfoReady = false
    var isNotificationCheckDone = false
    var isReferralCheckDone = false

    /** What a queued dialog shows (the popup ad, the VIP card, the referral result), by its type. */
    val dialogData = HashMap<DialogType, Any>()

    private val pending = TreeSet<DialogType>(ByOrderComparator.INSTANCE)

    fun addDialog(type: DialogType) {
        pending.add(type)
    }

    private val isReady: Boolean
        get() = isAnnouncementReady && isEnableStatusReady && isLoginCheckDone && isShopStatusViewDone &&
            isECouponCheckDone && isCmsHeaderReady && isVipInfoReady && isNotificationCheckDone && isReferralCheckDone

    /** Shows the most urgent queued dialog, once all checks have reported. */
    fun showNext() {
        if (!isReady) return
        val next = pending.pollFirst() ?: return
        eventOf(next).value = next
        dialogEvent.value.value = DialogEvent(next)
    }

    private fun eventOf(type: DialogType): MutableLiveData<DialogType> = when (type) {
        DialogType.AppDisable -> appDisableEvent
        DialogType.ForceUpdate, DialogType.OptionalUpdate -> forceUpdateEvent
        DialogType.ForceLogout -> forceLogoutEvent
        DialogType.ForceLogin -> forceLoginEvent
        DialogType.Announcement -> announcementEvent
        DialogType.NotificationPermission -> notificationPermissionEvent
        DialogType.PopupAd -> popupAdEvent
        DialogType.Vip -> vipEvent
        DialogType.Referral -> referralEvent
    }.value

    companion object {
        /** The message of the forced logout that applies to this version, if any. */
        @JvmStatic
        var forceLogoutMessage: String? = null
    }
}
