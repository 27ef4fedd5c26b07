/*
 * Bridges TextWatcher to a single-callback listener that also receives the source view.
 */
package app.ui.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

internal class TextWatcherAdapter(val view: EditText, val listener: TextChangeListener) :
    TextWatcher {

    /**
     * Fires on every edit, with the whole current text as a String rather than the changed span.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        listener.onTextChange(view, s.toString())
    }

    override fun afterTextChanged(s: Editable) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    interface TextChangeListener {
        fun onTextChange(view: EditText, text: String)
    }
}
