package com.torlanix.base.router.args.brands

import android.os.Bundle

/** The route arguments of its screen, which takes none yet. */
class BrandListFragmentArg {
    fun toBundle() = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BrandListFragmentArg()
    }
}
