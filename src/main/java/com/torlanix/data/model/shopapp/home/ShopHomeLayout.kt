package com.torlanix.data.model.shopapp.home

import app.hotsale.HotSaleData
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.salepage.SalePageShort

/** The shop home page as the shop arranged it: its modules, top to bottom. */
data class ShopHomeLayout(val modules: List<ShopHomeModule> = emptyList())

/**
 * One module of the shop home page: its kind ([type]: Carousel, Title, Image, ProductImage,
 * ProductThumb, ThemeAd, ThemeProduct, HotSale, ProductRecommend, Recommendation), its title and
 * layout config, the link of its "see more" row (none: no row), and what it shows: layout
 * templates, ranked sale pages, recommended sale pages or info modules.
 */
data class ShopHomeModule(
    val type: String = "",
    val title: String? = null,
    val config: String? = null,
    val seeMoreLink: String? = null,
    val templates: ArrayList<LayoutTemplateData> = ArrayList(),
    val hotSales: List<HotSaleData> = emptyList(),
    val salePages: List<SalePageShort> = emptyList(),
    val infoModules: List<InfoModuleItemOfficial> = emptyList(),
)
