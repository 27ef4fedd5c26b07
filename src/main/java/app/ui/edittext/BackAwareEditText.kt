/*
 * EditText that drops focus when back is released while the keyboard is up.
 */
package app.ui.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

/**
 * If this EditText get focus, pressing back button can clear current focus.
 */
open class BackAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(
    context,
    attrs,
    defStyleAttr,
) {
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-up counts, so one press clears focus once. The event still goes to super
        // and is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null &&
            event.action == KeyEvent.ACTION_UP
        ) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
