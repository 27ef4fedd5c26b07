package sydaza

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.SydaZaFragment

/** The promotion page's dialog buttons: kind 1 (the promotion can't be shown) closes the page. */
class ClickListener(private val view: SydaZaFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 1) view.activity?.finish()
    }
}
