package app.startup

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import wallet.WalletLauncher

/** The toolbar icons of a page: the wallet it can open, and the up arrow when it was opened from the cart. */
object IconItem {
    /** Ties the wallet launcher to the page's lifecycle, so the wallet can be opened from it. */
    @JvmStatic
    fun setup(activity: LifecycleOwner, wallet: WalletLauncher) = wallet.attach(activity)

    @JvmStatic
    fun show(activity: Activity, isShoppingCart: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(isShoppingCart)
    }
}
