/*
 * Handles taps on the coupon input, with the behaviour fixed by which public constructor built the
 * listener, since both take the same two arguments in swapped order. Type 0 posts loading as true,
 * then runs a CouponCodeRequest built from the typed code in the view model's scope. Any other
 * type empties the field.
 */
package app.shoppingcart.coupon

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import kotlinx.coroutines.launch

class CouponClickListener private constructor(
    private val clickType: Int,
    private val editText: EditText,
    private val fragment: RalreNiaFragment
) : View.OnClickListener {

    constructor(editText: EditText, fragment: RalreNiaFragment) : this(
        0,
        editText,
        fragment
    )

    constructor(fragment: RalreNiaFragment, editText: EditText) : this(
        1,
        editText,
        fragment
    )

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val couponCode = editText.text.toString()
                val viewModel = fragment.viewModel
                viewModel.loading.postValue(true)

                // The coroutine is tied to viewModelScope, so it is cancelled when the view model
                // is cleared, not when the fragment goes away.
                viewModel.viewModelScope.launch(block = CouponCodeRequest(true, null, viewModel, couponCode))
            }

            else -> {
                editText.text.delete(0, editText.text.length)
            }
        }
    }
}
