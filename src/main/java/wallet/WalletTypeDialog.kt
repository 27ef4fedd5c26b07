/*
 * Configures an AlertDialog builder listing wallet pages under a custom title with a URL field and
 * verify and welcome checkboxes; WalletTypeDialogListener turns each click into an
 * onItemClickListener call.
 */
package wallet

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.startup.R
import android.view.LayoutInflater

class WalletTypeDialog(
    context: Context,
    val onItemClickListener: (pageType: PageType, shouldVerify: Boolean, shouldWelcome: Boolean) -> Unit,
) {
    val builder = AlertDialog.Builder(context)

    /**
     * The listener maps each click back to these labels by index and then by text, so the labels
     * here must match its strings exactly.
     */
    val items = listOf("管理", "儲值", "支付", "支付條碼", "檢查", "設定", "開啟網址")

    init {
        val customTitle = LayoutInflater.from(context).inflate(R.layout.hidden_custom_wallet_title, null)
        val urlInput = customTitle.findViewById<EditText>(R.id.wallet_url)
        val welcomeCheck = customTitle.findViewById<CheckBox>(R.id.welcome_check)
        val verifyCheck = customTitle.findViewById<CheckBox>(R.id.verify_check)

        builder.setCustomTitle(customTitle)

        val adapter = WalletTypeDialogListener(
            this,
            urlInput,
            verifyCheck,
            welcomeCheck
        )

        builder.setItems(items.toTypedArray(), adapter)
    }
}
