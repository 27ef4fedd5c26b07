package com.torlanix.module.promotion.ui.v3.detailpage

import androidx.appcompat.app.AppCompatActivity

/** A promotion's detail information; its back button goes back (app.brivanor.ui.ClickDispatcher case 19). */
class PromotionDetailInfoActivity : AppCompatActivity() {
    companion object {
        const val ID = "com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity"
    }
}
