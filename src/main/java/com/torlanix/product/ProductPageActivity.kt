package com.torlanix.product

import androidx.appcompat.app.AppCompatActivity

/**
 * The product page. A change of the shop's service type reloads it, unless the change came from
 * the page itself ([skipNextChange]).
 */
class ProductPageActivity : AppCompatActivity() {
    var skipNextChange = false

    fun reload() {
        recreate()
    }
}
