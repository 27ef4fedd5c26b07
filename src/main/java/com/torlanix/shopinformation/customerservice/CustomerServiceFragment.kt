/*
 * Lists a shop's customer service entries in a vertical RecyclerView, or shows an empty view when
 * there are none. The entries and the shop function settings are read from the fragment arguments
 * in onCreate. onViewCreated then picks which view to show and builds the adapter from them.
 */
package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.data.model.shopintroduction.ShopFunction
import shop.customerservice.CustomerServiceAdapter
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2

class CustomerServiceFragment : Fragment() {

    @JvmField
    var customerServices: List<CustomerService> = emptyList()

    @JvmField
    var shopFunction: ShopFunction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both fields keep their current values. With arguments, a missing list
        // becomes empty and a missing shop function becomes null.
        arguments?.run {
            customerServices = getParcelableArrayList("com.torlanix.shopintroduction.customer") ?: emptyList()
            shopFunction = getParcelable("com.torlanix.shopintroduction.shopfunction")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(Layout2.shop_info_customer_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.run {
            val recyclerView = findViewById<RecyclerView>(IdRes2.customer_info_recyclerview)
            val emptyView = findViewById<View>(IdRes2.empty_view_container)
            // Exactly one of the two views is visible: an empty list hides the RecyclerView,
            // otherwise the empty view is hidden.
            if (customerServices.isEmpty()) {
                emptyView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
                // A null shop function passes false for the question-insert option.
                recyclerView.adapter = CustomerServiceAdapter(
                    shopFunction?.isShowQuestionInsert() ?: false,
                    customerServices
                )
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
                emptyView.visibility = View.GONE
            }
        }
    }
}
