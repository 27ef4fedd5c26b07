/*
 * Turns a ShopHomeLayout into the flat list of rows that ShopHomeAdapter shows, in module order.
 * Each module becomes rows chosen by its type string, followed by a see-more row when it has a
 * see-more link. Each row's viewType is one of the ViewHolders constants, which decides the holder
 * it is drawn in.
 */
package shophome

import com.torlanix.data.model.shopapp.home.ShopHomeLayout
import com.torlanix.data.model.shopapp.home.ShopHomeModule
import homeitem.CarouselItem
import homeitem.EmptyItem
import homeitem.HotSaleItem
import homeitem.ImageItem
import homeitem.Item
import homeitem.ProductImageItem
import homeitem.ProductRecommendItem
import homeitem.ProductRowItem
import homeitem.ProductThumbItem
import homeitem.RecommendationItem
import homeitem.SeeMoreItem
import homeitem.ThemeAdItem
import homeitem.ThemeProductItem
import homeitem.TitleItem
import layoutitem.BannerInfo
import layoutitem.ModuleInfo
import layoutitem.ProductItem
import layoutitem.SeeMoreInfo

/** Turns the shop home page's modules into the rows of the shop home list, top to bottom. */
object ShopHomeItems {
    /** Background of a "see more" row. */
    const val SEE_MORE_COLOR = 0xFFF5F5F5.toInt()

    /**
     * For example, a "Title" module with three templates and a see-more link gives three TitleItem
     * rows at positions 0, 1 and 2, then one SeeMoreItem, all with trackingKey "Title".
     */
    @JvmStatic
    fun build(layout: ShopHomeLayout): List<Item> = layout.modules.flatMap { module ->
        rows(module).onEach { it.trackingKey = module.type } + listOfNotNull(seeMore(module))
    }

    /**
     * A carousel is a single row holding all the module's templates as banners. An unknown type
     * gives one EmptyItem row. HotSale rows pass i + 1 to ModuleInfo, counting from 1, while the
     * other two list kinds pass 0.
     */
    private fun rows(module: ShopHomeModule): List<Item> = when (module.type) {
        "Carousel" -> listOf(CarouselItem().apply {
            viewType = ViewHolders.CAROUSEL
            info = BannerInfo().apply { config = module.config; banners = module.templates }
        })
        "Title" -> templateRows(module, ViewHolders.TITLE, ::TitleItem)
        "Image" -> templateRows(module, ViewHolders.IMAGE, ::ImageItem)
        "ProductImage" -> templateRows(module, ViewHolders.PRODUCT_IMAGE, ::ProductImageItem)
        "ProductThumb" -> templateRows(module, ViewHolders.PRODUCT_THUMB, ::ProductThumbItem)
        "ThemeAd" -> templateRows(module, ViewHolders.THEME_AD, ::ThemeAdItem)
        "ThemeProduct" -> templateRows(module, ViewHolders.THEME_PRODUCT, ::ThemeProductItem)
        "HotSale" -> module.hotSales.mapIndexed { i, data ->
            HotSaleItem().apply { viewType = ViewHolders.HOT_SALE; position = i; info = ModuleInfo(data, i + 1) }
        }
        "ProductRecommend" -> module.salePages.mapIndexed { i, data ->
            ProductRecommendItem().apply { viewType = ViewHolders.PRODUCT_RECOMMEND; position = i; info = ModuleInfo(data, 0) }
        }
        "Recommendation" -> module.infoModules.mapIndexed { i, data ->
            RecommendationItem().apply { viewType = ViewHolders.RECOMMENDATION; position = i; info = ModuleInfo(data, 0) }
        }
        else -> listOf(EmptyItem().apply { viewType = ViewHolders.EMPTY })
    }

    /**
     * Each template becomes one row made by create, with its index as position; an empty template
     * list gives no rows.
     */
    private fun templateRows(module: ShopHomeModule, viewType: Int, create: () -> ProductRowItem): List<Item> =
        module.templates.mapIndexed { i, template ->
            create().apply { this.viewType = viewType; position = i; product = ProductItem(module.config, viewType, template) }
        }

    /**
     * A null link gives no row. An empty link still gives a row, but one marked not clickable.
     */
    private fun seeMore(module: ShopHomeModule): Item? = module.seeMoreLink?.let { link ->
        SeeMoreItem().apply {
            viewType = ViewHolders.SEE_MORE
            trackingKey = module.type
            info = SeeMoreInfo().apply { title = module.title; color = SEE_MORE_COLOR; clickable = link.isNotEmpty(); this.link = link }
        }
    }
}
