/*
 * Loads the shop's home layout once in onCreate, turns it into rows through ShopHomeItems.build
 * and hands them to a ShopHomeAdapter shown in a plain RecyclerView. The adapter reports row and
 * banner taps back to this activity. A tap opens a product or see-more link inside the app, or a
 * sale page by its id.
 */
package debug

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.config.AppConfig
import app.hotsale.HotSaleData
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.ui.observer.ActivityNavigator
import com.torlanix.retrofit.TorlaNixApiClient
import homeitem.CarouselItem
import homeitem.HotSaleItem
import homeitem.Item
import homeitem.ProductRecommendItem
import homeitem.ProductRowItem
import homeitem.SeeMoreItem
import io.reactivex.disposables.Disposable
import shophome.BannerClickHandler
import shophome.ItemClickListener
import shophome.ShopHomeAdapter
import shophome.ShopHomeItems
import util.SchedulersTransformer

/**
 * The debug menu's shop home page configuration screen: the shop home page as the shop arranged
 * it (`api/shop/home-layout`), in the rows of the older shop home; a tap opens the row's link or
 * sale page.
 */
class ShopHomePageArrangeActivty : AppCompatActivity(), ItemClickListener, BannerClickHandler {
    val adapter = ShopHomeAdapter(this)
    private var load: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.shop_home_page_config)
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        // A failed load only shows its message in a short toast, and the list then stays empty.
        load = TorlaNixApiClient.shopService.getShopHomeLayout(AppConfig.getShopId())
            .compose(SchedulersTransformer())
            .subscribe({ adapter.setItems(ShopHomeItems.build(it)) }, { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() })
    }

    override fun onDestroy() {
        // Disposing the load stops a late result from reaching the adapter or showing a toast
        // after the screen is gone.
        load?.dispose()
        super.onDestroy()
    }

    override fun onItemClick(item: Item, position: Int) {
        // Row types not listed here do nothing on tap.
        when (item) {
            is ProductRowItem -> openLink(item.product.data.link)
            is HotSaleItem -> (item.info.data as HotSaleData).salePageId?.let(::openSalePage)
            is ProductRecommendItem -> openSalePage(item.salePage().SalePageId)
            is SeeMoreItem -> openLink(item.info.link)
        }
    }

    override fun onBannerClick(item: CarouselItem, index: Int) = openLink(item.selected?.link)

    private fun openLink(link: String?) {
        // A null or empty link is ignored, for example a banner with no selected item.
        if (!link.isNullOrEmpty()) ActivityNavigator.openInternal(this, link)
    }

    private fun openSalePage(salePageId: Int) = RouteFactory.createNavigator(salePageId, null, false, null).navigate(this)
}
