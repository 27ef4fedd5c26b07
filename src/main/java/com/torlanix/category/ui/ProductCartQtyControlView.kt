/*
 * Keeps a cart quantity in a row of three views: minus, count, plus. A button tap goes through
 * change, which checks the range, stores the value, redraws through showQty and then calls the
 * quantity listener. setCurrentQty and setSellingQty only store and redraw; they never call the
 * listener and do no range check.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The card's cart quantity control: minus, the quantity, plus. The quantity stays between 0 and
 * the product's selling quantity; each change goes to the quantity listener, and [dismiss] closes
 * the control and tells the dismiss listener.
 */
class ProductCartQtyControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private var qty = 0
    private var sellingQty = 0
    private var qtyChangeListener: ((Int) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    private val minus = button("−") { change(qty - 1) }
    private val qtyText = TextView(context).apply { gravity = Gravity.CENTER }
    private val plus = button("+") { change(qty + 1) }

    /**
     * Property initializers run before this block, so minus, qtyText and plus exist when showQty
     * runs. At start qty and sellingQty are both 0, so both buttons begin disabled.
     */
    init {
        orientation = HORIZONTAL
        addView(minus)
        addView(qtyText)
        addView(plus)
        showQty()
    }

    private fun button(label: String, onClick: () -> Unit) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setOnClickListener { onClick() }
    }

    fun setCurrentQty(qty: Int) {
        this.qty = qty
        showQty()
    }

    fun setSellingQty(sellingQty: Int) {
        this.sellingQty = sellingQty
        showQty()
    }

    fun setQtyChangeListener(listener: (Int) -> Unit) {
        qtyChangeListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun dismiss() {
        visibility = GONE
        dismissListener?.invoke()
    }

    private fun change(newQty: Int) {
        // Rejects values out of range and no-op changes, so the listener hears only real moves.
        // With sellingQty 3 and qty 3, plus asks for 4 and nothing happens.
        if (newQty < 0 || newQty > sellingQty || newQty == qty) return
        qty = newQty
        showQty()
        qtyChangeListener?.invoke(newQty)
    }

    private fun showQty() {
        qtyText.text = qty.toString()
        minus.isEnabled = qty > 0
        plus.isEnabled = qty < sellingQty
    }
}
