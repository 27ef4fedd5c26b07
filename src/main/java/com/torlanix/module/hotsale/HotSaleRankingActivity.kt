/*
 * Shows the standard content holder with the ranking title on its toolbar and places the ranking
 * fragment in its content frame.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** The hot-sale ranking screen (route com.torlanix.base.router.args.HotSaleRankingActivity): hosts [HotSaleRankingFragment]. */
class HotSaleRankingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_holder)
        findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.hot_sale_ranking_title)
        // On recreation the fragment manager restores the fragment, so it is added only on a fresh
        // start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, HotSaleRankingFragment()).commit()
        }
    }
}
