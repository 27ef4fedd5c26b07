package com.torlanix.search

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * The search page's host: it shows [SearchPageFragment] with the intent's extras (the shipping type
 * of the list the search started from, [SHIPPING_TYPE]); the page hides the host's toolbar and
 * shows its own.
 */
class SearchPageActivity : NyBaseContentFragmentActivity() {
    override fun getContentFragment(): Fragment = SearchPageFragment().apply { arguments = intent.extras }

    companion object {
        const val SHIPPING_TYPE = "com.torlanix.search.SHIPPING_TYPE"
    }
}
