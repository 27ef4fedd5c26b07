/*
 * Shows the shop's stores in a list under a toolbar. The list is attached at once and filled after
 * the location request returns, inside lifecycleScope. A failed request shows its message as a
 * toast and leaves the list empty.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.shoppingcart.storelist.ShoppingCartStoreListBackListener
import app.shoppingcart.storelist.StoreInfoAdapter
import app.webapi.WebApiClient
import com.torlanix.activity.NyActionBarActivity
import kotlinx.coroutines.launch
import storelistdata.StoreInfo
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import cartresources.R.string as Strings

/** The checkout's store list: the shop's stores with address and phone; the toolbar's arrow goes back. */
class ShoppingCartStoreListActivity : NyActionBarActivity() {
    val adapter = StoreInfoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // content_holder supplies both the toolbar and the content_frame used below.
        setContentView(Layout2.content_holder)
        val toolbar: Toolbar = findViewById(IdRes2.toolbar)
        setSupportActionBar(toolbar)
        setActionBarTitle(getString(Strings.native_cart_store_list))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // ShoppingCartStoreListBackListener handles the arrow tap.
        toolbar.setNavigationOnClickListener(ShoppingCartStoreListBackListener(this))
        findViewById<FrameLayout>(IdRes2.content_frame).addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ShoppingCartStoreListActivity)
            adapter = this@ShoppingCartStoreListActivity.adapter
        })
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            try {
                val stores = WebApiClient.getShopLocationList(AppConfig.getShopId(), null, null).Data.orEmpty()
                // The phone is prefix plus number, for example "02" and "1234" give "021234"; when
                // that is empty, the mobile number is used.
                adapter.storeInfoList = stores.map { StoreInfo(it.name.orEmpty(), it.address.orEmpty(), (it.telPrepend + it.tel).ifEmpty { it.mobile }) }
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                // Any exception from the request or the mapping ends up here.
                Toast.makeText(this@ShoppingCartStoreListActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
