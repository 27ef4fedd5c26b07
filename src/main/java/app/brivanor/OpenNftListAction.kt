/*
 * Routes to the virtual product screen with the NFT list type packed into its extras bundle.
 */
package app.brivanor

import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import app.router.Router

/**
 * Opens the NFT list of the virtual product page.
 */
class OpenNftListAction(private val host: BrivaNorHelper) : (Context) -> Unit {
    override fun invoke(it: Context) {
        // The Context argument is not used; navigation starts from the helper's context instead.
        Router.open(
            context = "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
            extras = VirtualProductArgs(virtualProductType = VirtualProductType.NFTList).toBundle(),
        ).navigate(host.context, null)
    }
}
