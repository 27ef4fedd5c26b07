/*
 * Acts on a checkout dialog button press according to the integer type fixed at construction.
 * Types 0 to 2 show an empty message, type 3 opens the product brand navigator, and any other type
 * tries to launch the app configured for AppType.GooglePay.
 */
package shoppingcart.checkout

import android.content.DialogInterface
import android.content.Intent
import app.thirdparty.AppType
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import app.config.AppConfig
import app.navigation.ProductBrandNavigator

class CheckoutDialogClickListener(private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
                                  private val dialogType: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog type selects the action taken on click
        when (dialogType) {
            0, 1, 2 -> {
                fragment.showMessage("")
            }
            3 -> {
                ProductBrandNavigator.open(fragment.activity)
            }
            else -> {
                val packageName: String? = AppConfig.findByEnum(AppType.GooglePay)?.packageName
                // If there is no config entry, packageName is null and the !! throws. That
                // exception, like any other from the launch-intent lookup, is caught and yields a
                // null intent.
                val intent: Intent? = try {
                    fragment.requireContext().packageManager.getLaunchIntentForPackage(packageName!!)
                } catch (ex: Exception) {
                    null
                }
                // getLaunchIntentForPackage also returns null when the package has no launchable
                // activity. A null intent is skipped without any message.
                intent?.let {
                    fragment.startActivity(it)
                }
            }
        }
    }
}
