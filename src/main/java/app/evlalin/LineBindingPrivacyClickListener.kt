package app.evlalin

import android.view.View
import theme.CartManager
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog

/** Click listener for [LineBindingPrivacyDialog]'s checkbox, back
 *  button, and advance button.
 *  @param action 0 = back button (onBackClick callback),
 *  1 = advance button (onNextClick callback), otherwise = checkbox (toggles
 *  advance-button enabled state).
 */
class LineBindingPrivacyClickListener(
    val dialog: LineBindingPrivacyDialog,
    val action: Int,
) : View.OnClickListener {

    /**
     * The clicked view is ignored. Back and next do nothing if their callbacks are null.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.onBackClick?.invoke()
            }
            1 -> {
                dialog.onNextClick?.invoke()
            }
            else -> {
                // Checkbox state drives the advance button. Checking it makes the button clickable
                // with enabled styling, and unchecking hands it to disableButton.
                if (dialog.privacyCheckBox.value.isChecked) {
                    dialog.positiveBtn.let {
                        it.isClickable = true
                        CartManager.getInstance().applyEnabledStyle(it)
                    }
                } else {
                    dialog.positiveBtn.let {
                        dialog.disableButton(it)
                    }
                }
            }
        }
    }
}
