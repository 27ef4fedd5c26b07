package n7

import android.view.View

/** A long press handed to [action]; [source] tells the pressed view apart (0 box, 1 pin, 2 a list icon). */
class LongClickListener(private val action: (View) -> Boolean, val source: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = action(v)
}
