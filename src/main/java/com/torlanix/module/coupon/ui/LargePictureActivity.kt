/*
 * Shows one coupon picture full size. onCreate builds a vertical layout with a close button above
 * an image that fills the remaining space, then has the image loader fetch the URL from the
 * "imgUrl" extra into it.
 */
package com.torlanix.module.coupon.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.brivanor.ui.ClickDispatcher
import app.poller.ImageLoader
import coupon.entry.R.string as CouponStrings

/** Shows a coupon's picture (extra "imgUrl") full size; its close button goes back (app.brivanor.ui.ClickDispatcher case 1). */
class LargePictureActivity : AppCompatActivity() {
    /**
     * Assigned only inside onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var picture: ImageView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        picture = ImageView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                text = getString(CouponStrings.coupon_offline_use_close)
                setOnClickListener(ClickDispatcher(this@LargePictureActivity))
            })
            addView(picture, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        })
        // If the extra is missing, a null URL is passed to the loader.
        ImageLoader.with(this).load(intent.getStringExtra("imgUrl"), picture)
    }

    companion object {
        /**
         * The route key that CouponRouter registers for this screen, equal to the class's full
         * name.
         */
        const val ID = "com.torlanix.module.coupon.ui.LargePictureActivity"
    }
}
