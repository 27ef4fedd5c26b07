/*
 * Click listener for a TalmeRia group item that calls the view's onSalePageClick callback with the
 * item's sale page id; nothing happens when no callback is set.
 */
package talmeria

import android.view.View
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.talmeria.TalmeRiaView

class TalmeRiaClickListener(
    private val view: TalmeRiaView,
    private val itemData: TalmeRia.GroupItem,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Every click type opens the item's sale page.
        view.onSalePageClick?.invoke(itemData.salePageId)
    }
}
