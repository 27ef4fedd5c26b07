/*
 * Fills one PromotionDetailInfoView from the intent's extras and makes it the whole screen. It
 * shows the title, or an empty one when the extra is missing, and always hides the image, member
 * level and count-down.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView

/**
 * A promotion's detail information: its title and rules ([TITLE], [RULES] in the extras). Its back
 * button goes back (app.brivanor.ui.ClickDispatcher case 19).
 */
class PromotionDetailInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val detail = PromotionDetailInfoView(this, null)
        detail.setTitle(intent.getStringExtra(TITLE).orEmpty())
        detail.setTopBlock("")
        detail.hideImage()
        detail.hideMemberLevel()
        detail.hideCountdown()
        val rules = intent.getStringArrayListExtra(RULES).orEmpty()
        // Missing or empty rules give an empty list, which hides the rules block instead of
        // showing an empty one.
        if (rules.isEmpty()) detail.hideRules() else detail.setRule(rules)
        setContentView(detail)
    }

    companion object {
        const val ID = "com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity"
        const val TITLE = "com.torlanix.promotion.detail.title"
        const val RULES = "com.torlanix.promotion.detail.rules"
    }
}
