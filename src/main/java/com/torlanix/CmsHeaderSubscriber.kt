package com.torlanix

import com.torlanix.popupad.PopupAdWrapper
import prefs.PreferenceUtils
import rx.BaseSubscriber

/**
 * The CMS header's answer closes the popup-ad gate; an ad with an image is queued until it has
 * been shown its display count of times.
 */
class CmsHeaderSubscriber(private val activity: MainActivity) : BaseSubscriber<PopupAdWrapper>() {
    override fun onNext(ad: PopupAdWrapper) {
        val prefs = PreferenceUtils.getDefault(activity)
        val key = "com.torlanix.popupad.shown." + ad.imageUrl
        val shown = prefs.getInt(key, 0)
        if (ad.imageUrl.isNotEmpty() && shown < ad.displayCount) {
            prefs.edit().putInt(key, shown + 1).apply()
            activity.mainState.dialogData[MainState.DialogType.PopupAd] = ad
            activity.addDialog(MainState.DialogType.PopupAd)
        }
        done()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        done()
    }

    private fun done() {
        activity.mainState.isCmsHeaderReady = true
        activity.showNextDialog()
    }
}
