/*
 * Turns a click in the wallet type dialog into a PageType plus the verify and welcome checkbox
 * states, and passes them to the dialog's callback.
 */
package wallet

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import com.garravio.sdk.wallet.MembershipCardType

class WalletTypeDialogListener(
    private val owner: WalletTypeDialog,
    private val urlInput: EditText,
    private val verifyCheck: CheckBox,
    private val welcomeCheck: CheckBox,
): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Dismisses first, so the dialog closes even when the label maps to no page and no
        // callback follows.
        di.dismiss()
        val which = owner.items[i]
        // Read at click time; an empty field passes an empty URL.
        val url = urlInput.text.toString()
        val pageType: PageType? = when (which) {
            "管理" -> PageType.Home
            "儲值" -> PageType.StoredValue(url, MembershipCardType.MembershipCard)
            "支付" -> PageType.PayWithUrl(url)
            "支付條碼" -> PageType.Verify
            "檢查" -> PageType.Welcome
            "設定" -> PageType.Complete

            "開啟網址" -> PageType.OpenUrl(url)
            else -> null
        }
        if (pageType != null) {
            owner.onItemClickListener(
                pageType,
                verifyCheck.isChecked,
                welcomeCheck.isChecked,
            )
        }
    }
}
