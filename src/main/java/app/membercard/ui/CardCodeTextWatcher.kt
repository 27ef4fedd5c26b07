/*
 * Hides a visible input error once the typed card code reaches the length given by the input
 * state's rule type value, and restores the normal field background. The other TextWatcher
 * callbacks do nothing.
 */
package app.membercard.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.startup.R.drawable as ResDrawable
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

class CardCodeTextWatcher(
    private val viewModel: CardCodeInputState,
    private val fragment: MemberBindCardFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A rule value of 10 clears the error only at exactly 10 characters, not at 9 or 11; a
        // non-integer value gives null, so the error is never cleared here.
        val maxLength = viewModel.ruleTypeValue.toIntOrNull()
        maxLength?.let { max ->
            if (s.toString().length == max && fragment.binding.errorView.visibility == View.VISIBLE) {
                fragment.binding.errorView.visibility = View.GONE
                fragment.binding.codeInputField.background =
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        ResDrawable.bg_member_card_code_field
                    )
            }
        }
    }
}
