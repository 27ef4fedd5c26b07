package com.torlanix.product

import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.config.AppConfig
import app.garvinor.GarviNorView
import app.menu.MenuListenerAdapter
import app.menu.ProductMenuController
import app.salepage.SalePageDetailFragment
import app.startup.R
import env.AppEnvironment
import share.ShareInfo

/**
 * The product page: the sale page of the extras' salePageId (app.navigator.createNavigator), shown
 * by [SalePageDetailFragment]. A change of the shop's service type reloads it, unless the change
 * came from the page itself ([skipNextChange]). Its menu reloads, shares (once the page has
 * loaded) and closes it.
 */
class ProductPageActivity : AppCompatActivity() {
    var skipNextChange = false

    /** The floating price hint: what the cart of the shop's order type costs, and the way to the cart or the quick checkout. */
    private lateinit var priceHint: GarviNorView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_page)
        setSupportActionBar(findViewById<Toolbar>(R.id.product_page_toolbar))
        priceHint = GarviNorView(this).apply { viewFrom = getString(R.string.fa_sale_page) }
        (findViewById<ViewGroup>(R.id.product_page_content).parent as ViewGroup).addView(priceHint)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.product_page_content, SalePageDetailFragment().apply { arguments = intent.extras ?: Bundle() })
                .commit()
        }
    }

    private val menuListener = object : MenuListenerAdapter() {
        override fun onReload() = reload()

        override fun onShare() {
            val page = detail().shownPage ?: return
            ShareInfo.Builder().apply {
                title = page.title
                message = "https://" + AppConfig.getHost() + "/SalePage/Index/" + page.salePageId
            }.build().show(this@ProductPageActivity)
        }

        override fun onClose() = finish()
    }

    private fun detail() = supportFragmentManager.findFragmentById(R.id.product_page_content) as SalePageDetailFragment

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ProductMenuController(this, menu, menuListener).setItemsVisible(reload = true, share = detail().shownPage != null, close = true)
        return true
    }

    override fun onResume() {
        super.onResume()
        refreshPriceHint()
    }

    /** Asks the hint to fetch the cart's price again (on return to the page and after an add to cart). */
    fun refreshPriceHint() = priceHint.updateServiceType(AppEnvironment.serviceType(), null)

    fun reload() {
        recreate()
    }
}
