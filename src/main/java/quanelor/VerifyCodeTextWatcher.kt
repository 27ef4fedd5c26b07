/*
 * Clears the invalid-code warning as the user retypes. When the field text reaches exactly four
 * characters while the warning text is visible, it restores the normal field background and hides
 * the warning.
 */
package quanelor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.startup.R.drawable as ResDrawable
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

internal class VerifyCodeTextWatcher(
    private val fragment: VerifyCodeFragment,
) : TextWatcher {
    override fun beforeTextChanged(c: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
        // Both conditions must hold, so typing past four characters, or typing with no warning
        // shown, changes nothing.
        if (c.toString().length == 4 &&
            fragment.binding.verifyCodeInvalidText.visibility == View.VISIBLE
        ) {
            fragment.binding.verifyCodeField.background = ContextCompat.getDrawable(
                fragment.requireContext(),
                ResDrawable.bg_verify_code_field,
            )
            fragment.binding.verifyCodeInvalidText.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
