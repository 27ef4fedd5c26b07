package com.torlanix.px.selectstore

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2
import com.torlanix.activity.NyActionBarActivity
import ralrenia.ClickActionListener

/**
 * The page to choose a retail store on (the route of [SelectRetailStoreFragment.KEY]): it holds
 * [SelectRetailStoreFragment] with the route's extras; its back button leaves it (ClickActionListener
 * kind 26).
 */
class SelectRetailStoreActivity : NyActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout2.content_holder)
        val toolbar = findViewById<Toolbar>(IdRes2.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(ClickActionListener(this))
        setActionBarTitle(getString(StringRes2.select_retail_store_title))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(IdRes2.content_frame, SelectRetailStoreFragment().apply { arguments = intent.extras ?: Bundle() })
                .commit()
        }
    }
}
