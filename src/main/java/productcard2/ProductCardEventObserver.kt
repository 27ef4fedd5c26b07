/*
 * Turns product card events into UI feedback: failures become toasts, errors become snackbars, and
 * Loading and Empty show and hide one shared progress dialog. AddToCartReady opens the SKU dialog,
 * and Hidden runs a close callback. The observer is attached to a LiveData stream and reacts to
 * each emitted event in onChanged. Because the progress dialog is created once per observer,
 * Loading and Empty must reach the same instance to pair up. The owner assigns the close callback
 * after construction.
 */
package productcard2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.dialog.SnackbarUtils
import toast.ToastUtils
import com.torlanix.product.sku.ProductSKUDialogFragment
import loading.LoadingDialog
import productcard.ProductCardEvent
import productcard.ProductCardEvent.AddToCartReady
import productcard.ProductCardEvent.Empty
import productcard.ProductCardEvent.Error
import productcard.ProductCardEvent.Failure
import productcard.ProductCardEvent.Hidden
import productcard.ProductCardEvent.Loading

class ProductCardEventObserver(
    private val context: Context
) : Observer<ProductCardEvent> {

    /**
     * Created once with the observer, so every Loading and Empty event acts on this same dialog.
     */
    private val progressDialog = LoadingDialog(context)
    /**
     * Stays null unless the owner assigns it, in which case Hidden events do nothing.
     */
    var onCloseCallback: (() -> Unit)? = null

    /**
     * Each event matches exactly one branch.
     */
    override fun onChanged(event: ProductCardEvent) {
        when (event) {
            is Failure -> {
                ToastUtils.showMessage(
                    context,
                    event.message
                )
            }
            is Error -> {
                SnackbarUtils.show(context, event.message)
            }
            is Loading -> {
                // Skips show when a previous Loading already made the dialog visible.
                if (progressDialog.isShowing.not()) {
                    progressDialog.show()
                }
            }
            is Empty -> {
                // Dismisses only a visible dialog, so Empty without a prior Loading is harmless.
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
            is AddToCartReady -> {
                (context as? AppCompatActivity)?.supportFragmentManager?.also {
                    // Reached only when the context is an AppCompatActivity; with any other
                    // context the event opens nothing.
                    ProductSKUDialogFragment.newInstance(
                            event.salePageWrapper,
                            event.brireDex,
                            event.addShoppingCartMode,
                            null
                    ).show(
                            it,
                            "SkuFragment"
                    )
                }
            }
            is Hidden -> {
                // The presenter sets this only when adding to cart is enabled, so it starts the
                // cart button runner.
                onCloseCallback?.invoke()
            }
        }
    }
}
