package com.torlanix.module.coupon.ui

import androidx.appcompat.app.AppCompatActivity

/** Shows a coupon's picture full size; its close button goes back (app.brivanor.ui.ClickDispatcher case 1). */
class LargePictureActivity : AppCompatActivity() {
    companion object {
        const val ID = "com.torlanix.module.coupon.ui.LargePictureActivity"
    }
}
