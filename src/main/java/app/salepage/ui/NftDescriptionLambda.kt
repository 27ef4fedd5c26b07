/*
 * Click handler that ignores the tapped view and opens the virtual-product description route, with
 * the NFT description type bundled as its arguments, using the owning holder's context.
 */
package app.salepage.ui

import android.view.View

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductDescriptionType

import routing.routeOf as createRoute

class NftDescriptionLambda(private val owner: ProductViewHolder) : (View) -> Unit {
    override fun invoke(p1: View) {
        createRoute("com.torlanix.base.router.args.virtualproduct.VirtualProduct",
                VirtualProductArgs(VirtualProductDescriptionType.NFTDescription).toBundle())
                .navigate(owner.context, null)
    }
}
