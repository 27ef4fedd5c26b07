/*
 * Sets the title, makes a frame with the content_frame id and puts JaltaDexFragment into it.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.startup.R

/** The loyalty-point screen (route key com.torlanix.base.router.args.JaltaDex): hosts [JaltaDexFragment]. */
class JaltaDexActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.member_loyalty_point_title)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and replacing it would throw away its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, JaltaDexFragment()).commit()
        }
    }
}
