package com.facebook.login

import com.torlanix.base.router.args.MyTradesOrderArgs

/** The helper under this name in the URL overriders: the bundle of the default MyTradesOrderArgs. */
object d_2 {
    @JvmStatic
    fun a() = MyTradesOrderArgs().toBundle()
}
