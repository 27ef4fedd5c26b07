package com.torlanix.base.router.args

import android.os.Bundle

/** The route arguments of its screen, which takes none yet. */
class MyTradesOrderArgs {
    fun toBundle() = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MyTradesOrderArgs()
    }
}
