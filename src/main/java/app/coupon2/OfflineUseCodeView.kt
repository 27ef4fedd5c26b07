/*
 * Shows an offline use code with a copy button. The code is set through setCode, and the
 * companion's copyCodeToClipboard puts the displayed text on the clipboard and shows a short
 * toast.
 */
package app.coupon2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.poller.findView as bindView
import theme.CartManager
import app.display.DisplayUtil
import coupon.entry.R

class OfflineUseCodeView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context, null, 0) {

    private val copyButton: TextView by bindView(R.id.exchange_code_button)

    private val codeText: TextView by bindView(R.id.exchange_code)

    /**
     * The toast is built on first use and then reused, so repeated copies show the same Toast
     * instance.
     */
    private val copyHintToast: Toast by lazy {
        Toast.makeText(context, context.getString(app.startup.R.string.toast_copy_success), Toast.LENGTH_SHORT)
    }

    init {
        LayoutInflater.from(this.context)
                .inflate(R.layout.detail_offline_use_code_layout, this, true)
        this.setBackgroundColor(context.getColor(R.color.cms_color_white))
        // Padding is 12dp on the left and right, 8dp on top and none at the bottom.
        this.setPadding(this.dpToPx(12), this.dpToPx(8), this.dpToPx(12), 0)
        // Layout previews skip the tint, which reads CartManager.config.
        if (!this.isInEditMode) {
            copyButton.backgroundTintList = ColorStateList.valueOf(CartManager.config.primaryColor)
        }
        this.copyButton.setOnClickListener(ClickListenerAdapter(context, this))
    }

    private fun dpToPx(dp: Int): Int {
        return DisplayUtil.toPx(dp, this.resources.displayMetrics)
    }

    fun setCode(code: String) {
        this.codeText.text = code
    }

    companion object {
        @JvmStatic
        fun copyCodeToClipboard(context: Context, offlineView: OfflineUseCodeView, view: View?) {
            val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            // If no ClipboardManager is available, nothing is copied and no toast is shown.
            clipboard?.run {
                // The clip has no label and carries the text currently shown in the code field.
                val primaryClip = ClipData.newPlainText(null, offlineView.codeText.text)
                this.setPrimaryClip(primaryClip)
                offlineView.copyHintToast.show()
            }
        }
    }
}
