/*
 * Lists the cart's other delivery types as check boxes for one order and reads that order's saved
 * choices from the shared presenter. Each box is labelled with its option's total fee. Checking a
 * box changes only the item in memory, and the confirm button, through ClickDispatcher, handles
 * the rest.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import app.brivanor.ui.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter

/**
 * The other delivery options of one order ([orderId], from the arguments), checked as saved before;
 * its confirm button saves them and closes the screen.
 */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {
    /**
     * Read from the arguments on every access; without arguments it is 0.
     */
    val orderId: Long get() = arguments?.getLong(ARG_ORDER_ID) ?: 0L
    /**
     * Created once for each fragment instance and kept when the view is recreated, which is why
     * onCreateView clears its items first.
     */
    val adapter = OtherOptionAdapter()

    /** Saves the options and closes the screen; its click is ClickDispatcher's (case 25). */
    lateinit var confirmButton: Button
        private set

    fun paymentPresenter(): CheckoutAndDeliveryPresenter = CheckoutAndDeliveryPresenter.shared

    fun shoppingCart(): ShoppingCartV4? = paymentPresenter().shoppingCart.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The saved map is keyed by the delivery type's id as a string; an id missing from it
        // counts as unchecked.
        val saved = paymentPresenter().otherOptions(orderId)
        adapter.items.clear()
        // With no cart, or no list of other delivery types, the list stays empty.
        shoppingCart()?.shoppingCartData?.otherDeliveryTypeList?.forEach {
            adapter.items.add(OtherOptionItem(it, saved[it.id.toString()] ?: false))
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShoppingCartDeliveryOtherOptionFragment.adapter
        }
        confirmButton = Button(context)
        confirmButton.setOnClickListener(ClickDispatcher(this))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(confirmButton)
        }
    }

    companion object {
        const val ID = "com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment"
        const val ARG_ORDER_ID = "orderId"
    }
}

/** An other delivery option as listed, with whether the member checked it. */
class OtherOptionItem(val deliveryType: DeliveryType?, private var checked: Boolean) {
    /**
     * Plain getter and setter over the private flag, which only these two methods read or write.
     */
    fun getIsChecked(): Boolean = checked

    fun setIsChecked(isChecked: Boolean) {
        checked = isChecked
    }
}

/** One check box a delivery option; checking it updates its item. */
class OtherOptionAdapter : RecyclerView.Adapter<OtherOptionAdapter.Holder>() {
    val items = ArrayList<OtherOptionItem>()

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CheckBox(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The old listener is removed first, because setting isChecked on a recycled holder would
        // otherwise write into the item it showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        // The label is the option's total fee, or no text when the type or fee is null.
        holder.checkBox.text = item.deliveryType?.totalFee?.toPlainString()
        holder.checkBox.isChecked = item.getIsChecked()
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> item.setIsChecked(isChecked) }
    }
}
