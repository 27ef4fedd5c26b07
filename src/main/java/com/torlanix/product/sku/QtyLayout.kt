/*
 * Edits a purchase quantity through minus and plus buttons and a text field, all kept in sync with
 * an observable qty capped by an observable maxQty. bind must run once before use: it stores the
 * observables, locks the field until a SKU property is selected, posts 1 as the starting quantity,
 * and wires observers, click listeners and the text watcher. Typed text reaches qty through the
 * watcher, which rejects values above maxQty with a toast. Changes to qty come back through
 * onQtyChanged, which rewrites the text with the watcher disabled and redraws both buttons.
 */
package com.torlanix.product.sku

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import drawableutils.getTintedDrawable
import app.observers.ObservableValue
import app.observers.ObservableValue as MutableObservableValue
import res.R
import skudata.SKUProperty
import viewhelper.KeyboardHelper
import app.poller.findView as bindView

class QtyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private val imgBtnMinus by bindView<ImageButton>(R.id.addcart_btn_qty_minus)
    private val imgBtnPlus by bindView<ImageButton>(R.id.addcart_btn_qty_plus)
    private val qtyEditText by bindView<EditText>(R.id.addcart_qty)

    private lateinit var maxQty: ObservableValue<Int>
    private lateinit var qty: MutableObservableValue<Int>
    private lateinit var selectedSkuProperty: LiveData<SKUProperty?>

    private val textWatcher = object : TextWatcher {

        // This holds the last accepted quantity. It is used when the text cannot be parsed, and
        // qty is restored to it when a typed value exceeds maxQty.
        private var lastInput: Int = 0

        // This is set when the field is emptied, so onQtyChanged leaves the field empty instead of
        // writing 0 back.
        var cleared = false

        // This is turned off while onQtyChanged rewrites the text, so setText does not feed back
        // into afterTextChanged.
        var enabled = true

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            if (!enabled) return
            val dest = s.toString()
            val quantity = try {
                // Empty text maps to 0. Typed text is not held to a minimum of 1; only the minus
                // button enforces that floor.
                if (dest.isEmpty()) {
                    cleared = true
                    0
                } else {
                    dest.toInt()
                }
            } catch (e: NumberFormatException) {
                lastInput
            }

            if (qty.value != quantity) {
                // Example: with maxQty 5, qty 3 and 9 typed, qty is set back to lastInput 3 and
                // the toast names 5.
                if (quantity > maxQty.value) {
                    qty.value = lastInput
                    showMaxQtyToast(maxQty.value)
                } else {
                    qty.value = quantity
                    lastInput = quantity
                }
            } else {
                lastInput = qty.value
            }
        }
    }

    /**
     * This keeps the toast that is showing, so a new toast cancels it instead of queuing behind
     * it.
     */
    private var lastToast: Toast? = null

    init {
        inflate(context, R.layout.sku_qty_layout, this)
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        maxQty: ObservableValue<Int>,
        qty: MutableObservableValue<Int>,
        selectedSkuProperty: LiveData<SKUProperty?>
    ) {
        this.maxQty = maxQty
        this.qty = qty
        this.selectedSkuProperty = selectedSkuProperty
        // The field stays locked until a SKU property is selected. onSelectedSkuChanged only ever
        // enables it and never disables it again.
        qtyEditText.isEnabled = false
        selectedSkuProperty.observe(lifecycleOwner) {
            onSelectedSkuChanged(it)
        }
        qty.postValue(1) // 還不知道選什麼sku前要先鎖定,預設只能選1個
        maxQty.observe(lifecycleOwner) {
            // A change of cap only redraws the buttons; qty itself is not clamped to a lowered
            // cap.
            updateButtons(qty.value)
        }
        qty.observe(lifecycleOwner) {
            onQtyChanged(it)
        }
        imgBtnPlus.setOnClickListener {
            val currentQty = qty.value
            val value = currentQty + 1
            // Example with maxQty 5: qty 4 goes to 5, and a plus click at 5 shows the toast
            // instead.
            if (currentQty < maxQty.value) {
                qty.value = value
            } else {
                showMaxQtyToast(maxQty.value)
            }
        }
        imgBtnMinus.setOnClickListener {
            // Minus stops at 1, so a click at 1 does nothing.
            if (qty.value > 1) {
                qty.value = qty.value - 1
            }
        }
        qtyEditText.addTextChangedListener(textWatcher)
    }

    /**
     * When [selectedSkuProperty] has value then make [qtyEditText] enable.
     */
    private fun onSelectedSkuChanged(selectedSkuProperty: SKUProperty?) {
        if (selectedSkuProperty != null) {
            qtyEditText.isEnabled = true
        }
    }

    /**
     * A pending cleared flag is consumed here, so an emptied field stays empty while the buttons
     * still reflect qty 0. The watcher is re-enabled only after the cursor is moved to the end.
     */
    private fun onQtyChanged(qty: Int) {
        textWatcher.enabled = false
        if (textWatcher.cleared) {
            textWatcher.cleared = false
        } else {
            qtyEditText.setText(qty.toString())
        }
        updateButtons(qty)
        qtyEditText.setSelection(qtyEditText.length())
        textWatcher.enabled = true
    }

    /**
     * Minus is enabled above 1, and plus is only marked activated below maxQty, so plus clicks
     * still arrive at the cap and show the toast. Each usable button gets the red-tinted icon and
     * the other gets its disabled icon. Example: with maxQty 3 and quantity 3, minus is red and
     * plus shows its disabled icon.
     */
    fun updateButtons(quantity: Int) {
        imgBtnMinus.isEnabled = quantity > 1
        imgBtnPlus.isActivated = quantity < maxQty.value
        val colorInt = ContextCompat.getColor(context, R.color.cms_color_regularRed)
        if (imgBtnPlus.isActivated) {
            imgBtnPlus.setImageDrawable(
                imgBtnPlus.context.getTintedDrawable(
                    R.drawable.btn_item_add,
                    colorInt,
                    colorInt,
                )
            )
        } else {
            imgBtnPlus.setImageResource(R.drawable.btn_item_add_disable)
        }
        if (imgBtnMinus.isEnabled) {
            imgBtnMinus.setImageDrawable(
                context.getTintedDrawable(
                    R.drawable.btn_item_minus,
                    colorInt,
                    colorInt,
                )
            )
        } else {
            imgBtnMinus.setImageResource(R.drawable.btn_item_minus_disable)
        }
    }

    /**
     * The quantity passed in is the cap and fills the message's format argument. The application
     * context is used to build the toast.
     */
    fun showMaxQtyToast(quantity: Int) {
        lastToast?.cancel()
        val toast = Toast.makeText(
            context.applicationContext,
            context.getString(
                R.string.add_cart_supply_equals_max_quantity,
                quantity.toString()
            ),
            Toast.LENGTH_SHORT
        )
        toast.show()
        lastToast = toast
    }

    /**
     * This shares lastToast with showMaxQtyToast, so either one cancels a toast still shown by the
     * other.
     */
    fun showChooseCorrectPropToast() {
        lastToast?.cancel()
        val toast = Toast.makeText(
            context.applicationContext,
            context.getString(R.string.add_cart_choose_correct_prop_and_qty),
            Toast.LENGTH_SHORT
        )
        toast.show()
        lastToast = toast
    }

    override fun onDetachedFromWindow() {
        // The soft keyboard is hidden before the view leaves the window.
        KeyboardHelper.hideKeyboard(context, qtyEditText)
        super.onDetachedFromWindow()
    }
}
