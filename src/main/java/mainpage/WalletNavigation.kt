package mainpage

import android.view.View
import wallet.PageType
import wallet.WalletLauncher

/**
 * The main page's way into the wallet: the bottom navigation's wallet tab opens the wallet's home
 * page through the activity's wallet launcher.
 */
object WalletNavigation {

    class ClickListener(private val launcher: WalletLauncher) : View.OnClickListener {
        override fun onClick(view: View?) {
            launcher.launch(PageType.Home)
        }
    }
}
