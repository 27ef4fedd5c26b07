package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.QrBitmapEncoder
import com.garravio.sdk.wallet.BarcodeFormat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import session.LoginSession

/** Shows the member's card barcode in a bottom sheet over an activity (the member card's barcode button). */
class SheetLauncher {
    fun show(activity: FragmentActivity) {
        MemberBarcodeSheet().show(activity.supportFragmentManager, MemberBarcodeSheet.TAG)
    }
}

/** The member card's number, drawn as a barcode above the number itself; no saved number shows an empty sheet. */
class MemberBarcodeSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val number = LoginSession(context).shopMemberCardNumber
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (number.isNotEmpty()) {
                addView(ImageView(context).apply {
                    setImageBitmap(QrBitmapEncoder.encodeQrCode(number, BarcodeFormat.CODE_39, 640, 200))
                })
            }
            addView(TextView(context).apply { text = number })
        }
    }

    companion object {
        const val TAG = "MemberBarcodeSheet"
    }
}
