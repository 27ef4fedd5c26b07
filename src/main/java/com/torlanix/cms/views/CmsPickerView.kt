package com.torlanix.cms.views

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.data.model.cms.model.data.CmsPickItem

/**
 * A CMS picker: shows the chosen item's name; a tap opens a dialog with one radio button per item
 * (ui.listener.ClickHandler tags 12 and 13).
 */
class CmsPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var items: List<CmsPickItem> = emptyList()
    var selectedId: Int? = null

    /** The choice dialog while it is open. */
    var dialog: AlertDialog? = null

    companion object {
        /** Takes [item] as the choice, shows its name and closes the dialog. */
        @JvmStatic
        fun onPickItemClick(pickerView: CmsPickerView, item: CmsPickItem, view: View) {
            pickerView.selectedId = item.id
            pickerView.text = item.name
            pickerView.dialog?.dismiss()
            pickerView.dialog = null
        }
    }
}
