/*
 * Callbacks a checkout dialog host implements for item clicks, item expansion and value picks,
 * option choice, text taps and button presses.
 */
package shoppingcart.checkout

import options.CheckoutOption

interface CheckoutDialogHost {

    fun onItemClick(position: Int)

    fun onCheckoutClick()

    fun onOptionSelected(option: CheckoutOption)

    fun onTextClick(text: String)

    fun onItemExpand(position: Int)

    fun onItemValueSelected(position: Int, id: Long)

    fun onBackClick()

    fun onConfirmClick()

    fun onRetryClick()

}
