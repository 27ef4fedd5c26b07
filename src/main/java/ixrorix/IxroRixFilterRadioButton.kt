/*
 * A radio button for one filter choice. It sizes itself for a RadioGroup, tints its button with
 * the accent color when checked, and carries an IxroRixFilter that is set through setData and read
 * back through data. All styling runs once, in init, from CartManager's current colors.
 */
package ixrorix

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import app.display.DisplayUtil as DisplayUtils
import app.startup.R.drawable as ResDrawable
import ixrorix.IxroRixFilter
import theme.CartManager
import theme.ColorDefaults as DefaultColors
import viewstyle.ViewStyles

@StabilityInferred(parameters = 0)
class IxroRixFilterRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    @JvmField
    var filter: IxroRixFilter? = null

    init {
        // Fills the group's width at a height of 48dp, converted to pixels for the current
        // display.
        val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(48f))
        layoutParams = params

        gravity = Gravity.CENTER_VERTICAL
        context.run {
            val buttonDrawable = resources.getDrawable(ResDrawable.salepage_order_radio_btn)
            val tintColor = CartManager.getInstance().getAccentColor(DefaultColors.accent())
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other users of the same resource.
            val wrappedBackgroundDrawable = DrawableCompat.wrap(buttonDrawable).mutate()
            // Only the checked state gets the accent color; the unchecked state and any other
            // state are tinted with 0, a fully transparent color.
            DrawableCompat.setTintList(
                wrappedBackgroundDrawable, ColorStateList(
                    arrayOf<IntArray>(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf()
                    ), intArrayOf(tintColor, 0, 0)
                )
            )
            this@IxroRixFilterRadioButton.buttonDrawable = wrappedBackgroundDrawable
        }
        ViewStyles.setCheckedTextColors(
            this,
            CartManager.getInstance().getAccentColor(DefaultColors.accent()),
            CartManager.getInstance().getFontColor(Color.BLACK)
        )
    }

    val data: IxroRixFilter?
        get() = filter

    @SuppressLint("SetTextI18n")
    fun setButtonText(text: String) {
        // Two leading spaces are prepended, so "Size" shows as "  Size".
        setText("  $text")
    }

    fun setData(ixroRixFilter: IxroRixFilter) {
        filter = ixroRixFilter
    }
}
