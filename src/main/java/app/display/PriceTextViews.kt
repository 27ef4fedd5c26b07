package app.display

import android.content.res.TypedArray
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView

/** Draws a suggested (list) price struck through, as a price beside the sale price; false draws it plain. */
fun TextView.hideStrokeWidthSKUSuggestPrice(strikeThrough: Boolean) {
    paintFlags = if (strikeThrough) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/** Sets [view]'s text size from the style attribute at [index], else [defaultDp] dp. */
fun TypedArray.setTextSize(view: TextView, index: Int, defaultDp: Int) {
    if (hasValue(index)) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(index, 0f))
    else view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultDp.toFloat())
}
