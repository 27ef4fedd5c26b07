/*
 * Edits a repeat count in a text field kept in two-way sync with an observable integer. bind must
 * be called once: it stores the upper bound and the observable, observes it to redraw the field
 * and the out-of-range alarm, and attaches the text watcher. Typed text flows through the watcher
 * into periodTimes. Changes flow back through onPeriodTimesChanged, which disables the watcher
 * while it rewrites the text so the two paths do not loop. The cleared flag, shared by both, keeps
 * an emptied field empty instead of refilling it.
 */
package com.torlanix.product.sku

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.observers.ObservableValue as MutableObservableValue
import res.R
import viewhelper.KeyboardHelper
import app.poller.findView as bindView
import viewscope.launchSafely
import viewscope.viewScope

class BrireDexTimesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    internal val periodTimesEditText by bindView<EditText>(R.id.sku_regular_order_times_edit_text)
    internal val alarmText by bindView<TextView>(R.id.sku_regular_order_period_times_alarm)

    private val textWatcher = object : TextWatcher {

        // This is the fallback when the text cannot be parsed as an Int, for example an 11-digit
        // number, so the count stays at the last accepted value. It starts at 2, the lowest count
        // that raises no alarm.
        private var lastInput: Int = 2

        // This is set when the field is emptied or holds a lone 0, and tells onPeriodTimesChanged
        // to leave the field as typed once instead of writing 2 back.
        var cleared = false

        // This is turned off while onPeriodTimesChanged rewrites the text, so setText does not
        // re-enter afterTextChanged.
        var enabled = true

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            if (!enabled) return
            val dest = s.toString()
            val periodTimes = try {
                // Example: deleting the digits of 5 pushes 2 into periodTimes, but the field stays
                // empty.
                if (dest.isEmpty() || dest == "0") {
                    cleared = true
                    2
                } else {
                    dest.toInt()
                }
            } catch (e: NumberFormatException) {
                lastInput
            }

            // Only a real change is pushed. When the parsed value equals the current one, no new
            // value is set, so cleared is reset here instead of in onPeriodTimesChanged.
            if (this@BrireDexTimesLayout.periodTimes.value != periodTimes) {
                this@BrireDexTimesLayout.periodTimes.value = periodTimes
                lastInput = periodTimes
            } else {
                lastInput = this@BrireDexTimesLayout.periodTimes.value
                cleared = false
            }
        }
    }

    /**
     * A value of 0 means no upper bound in the alarm check.
     */
    private var maxTimes: Int = 0

    internal lateinit var periodTimes: MutableObservableValue<Int>

    init {
        inflate(context, R.layout.sku_regular_order_times_layout, this)
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        maxTimes: Int,
        periodTimes: MutableObservableValue<Int>,
    ) {
        this.maxTimes = maxTimes
        this.periodTimes = periodTimes
        periodTimes.observe(lifecycleOwner) {
            onPeriodTimesChanged(it)
        }
        periodTimesEditText.addTextChangedListener(textWatcher)
    }

    fun onPeriodTimesChanged(periodTimes: Int) {
        textWatcher.enabled = false
        if (textWatcher.cleared) {
            textWatcher.cleared = false
        } else {
            periodTimesEditText.setText(periodTimes.toString())
            // Example with maxTimes 6: a count of 1 or 7 shows the alarm and 2 to 6 hides it. With
            // maxTimes 0, only counts below 2 show it.
            if (periodTimes < 2 || (maxTimes != 0 && periodTimes > maxTimes)) {
                viewScope(this).launchSafely {
                    alarmText.visibility = View.VISIBLE
                }
            } else {
                viewScope(this).launchSafely {
                    alarmText.visibility = View.GONE
                }
            }
        }
        // This runs in both branches and keeps the cursor at the end of the text.
        periodTimesEditText.setSelection(periodTimesEditText.length())
        textWatcher.enabled = true
    }

    override fun onDetachedFromWindow() {
        // The soft keyboard is hidden before the view leaves the window, and also whenever the
        // view stops being visible.
        KeyboardHelper.hideKeyboard(context, periodTimesEditText)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            KeyboardHelper.hideKeyboard(context, periodTimesEditText)
        }
    }
}
