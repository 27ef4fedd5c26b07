/*
 * Binds the price range row: a hint built from the item's min and max prices, currency symbols,
 * and two boxes for the lower and upper bounds. Typed text flows through the two watchers straight
 * into the bound FilterItem.PriceRange, so the item keeps the input when the row is rebound. A
 * ScrollChangeListener hides the keyboard on scroll unless FocusChangeListener has just set
 * focused, and detaching the row hides it as well.
 */
package product.filter.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.startup.R.id as IdRes2
import app.startup.R.string as StringRes2
import app.poller.findView as bindView
import filtermodel.FilterItem
import price.PriceFormatHelper

/**
 *  滑動其他地方的時候，一併把 keyboard給drop
 */
internal class PriceRangeViewHolder(itemView: View) : FilterViewHolder(itemView) {
    /**
     * Each watcher lives as long as the holder and is pointed at the new item in bind, instead of
     * being added again on every bind.
     */
    private val lowerWatcher: LowerBoundWatcher = LowerBoundWatcher()
    private val upperWatcher: UpperBoundWatcher = UpperBoundWatcher()

    //輸入匡取得焦點後，下一次捲動不收起 keyboard
    var focused = false

    private val hintView: TextView by bindView(itemView, IdRes2.product_filter_price_range_hint)
    private val lowerBoundTitle: TextView by bindView(itemView, IdRes2.product_filter_lower_bound_title)
    private val upperBoundTitle: TextView by bindView(itemView, IdRes2.product_filter_upper_bound_title)
    private val lowerBoundEditText: EditText by bindView(itemView, IdRes2.product_filter_lower_bound_edit_text)
    private val upperBoundEditText: EditText by bindView(itemView, IdRes2.product_filter_upper_bound_edit_text)
    private val priceDivider: View by bindView(itemView, IdRes2.product_filter_price_range_divider)

    init {
        val scrollChangeListener = ScrollChangeListener(this, itemView)
        val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing first stops the listener from being registered twice on the same
                // observer, since it is also added when the holder is built.
                v.viewTreeObserver.removeOnScrollChangedListener(scrollChangeListener)
                v.viewTreeObserver.addOnScrollChangedListener(scrollChangeListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollChangeListener)
                // Closes the keyboard when the row leaves the window, since no later scroll on it
                // will do so.
                hideKeyboard(itemView)
            }

        }
        // Registered at once as well, not only on attach.
        itemView.viewTreeObserver.addOnScrollChangedListener(scrollChangeListener)
        itemView.addOnAttachStateChangeListener(onAttachStateChangeListener)
        lowerBoundEditText.addTextChangedListener(lowerWatcher)
        // Both boxes share the one focused flag; the type argument is the only thing that tells
        // them apart.
        lowerBoundEditText.onFocusChangeListener = FocusChangeListener(this, 0)
        upperBoundEditText.addTextChangedListener(upperWatcher)
        upperBoundEditText.onFocusChangeListener = FocusChangeListener(this, 1)
    }

    override fun bind(wrapper: FilterItem) {
        if (wrapper !is FilterItem.PriceRange) return
        if (wrapper.hideDivider) priceDivider.visibility = View.INVISIBLE else priceDivider.visibility = View.VISIBLE
        //之所以先 disable ，是因為讓程式在更改 text 的時候watcher 不要去觸發更改 input 的值
        lowerWatcher.range = wrapper
        upperWatcher.range = wrapper
        lowerWatcher.enabled = false
        upperWatcher.enabled = false
        val context = itemView.context
        // The middle string takes the min price with the currency symbol and the max price without
        // one.
        hintView.text = context.getString(StringRes2.search_price_range_1) +
            context.getString(
                StringRes2.search_price_range_2,
                PriceFormatHelper.currencySymbol() + PriceFormatHelper.format(wrapper.minPrice),
                PriceFormatHelper.format(wrapper.maxPrice).toString()
            ) +
            context.getString(StringRes2.search_price_range_3)
        lowerBoundTitle.text = PriceFormatHelper.currencySymbol()
        upperBoundTitle.text = PriceFormatHelper.currencySymbol()
        // While the watchers are off, these calls leave wrapper.lowerInput and upperInput
        // unchanged.
        lowerBoundEditText.setText(wrapper.lowerInput)
        upperBoundEditText.setText(wrapper.upperInput)
        lowerWatcher.enabled = true
        upperWatcher.enabled = true
    }

    /**
     * Does nothing when view is null or no InputMethodManager is returned; otherwise closes the
     * keyboard for view's window.
     */
    fun hideKeyboard(view: View?) {
        val inputMethodManager: InputMethodManager? =
            view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Writes the lower box's text into range.lowerInput after each edit while enabled; before the
     * first bind range is null, so nothing is written.
     */
    private class LowerBoundWatcher : TextWatcher {
        var range: FilterItem.PriceRange? = null
        var enabled = true

        override fun afterTextChanged(s: Editable) {
            if (enabled) range?.lowerInput = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Same as LowerBoundWatcher, but for upperInput.
     */
    private class UpperBoundWatcher : TextWatcher {
        var range: FilterItem.PriceRange? = null
        var enabled = true

        override fun afterTextChanged(s: Editable) {
            if (enabled) range?.upperInput = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
