/*
 * Shows the given clear icon while the edited text is non-empty and sets it to GONE when empty;
 * only afterTextChanged acts, the other two callbacks do nothing.
 */
package app.shoppingcart.coupon

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ClearIconTextWatcher(private val clearIcon: View) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            clearIcon.visibility = View.VISIBLE
        } else {
            clearIcon.visibility = View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
