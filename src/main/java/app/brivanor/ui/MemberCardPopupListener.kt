package app.brivanor.ui

import android.app.Dialog
import android.view.View
import com.torlanix.brivanor.v3.PhotoType

/**
 * A row of the member card's photo popup (0 delete, 1 camera, 2 gallery): closes the popup and
 * hands the choice to the card's photo callback.
 */
class MemberCardPopupListener(
    private val dialog: Dialog,
    private val holder: MemberCardViewHolder3,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val type = when (kind) {
            0 -> PhotoType.Delete
            1 -> PhotoType.Camera
            else -> PhotoType.Gallery
        }
        holder.onPhotoTypeSelected?.invoke(type)
    }
}
