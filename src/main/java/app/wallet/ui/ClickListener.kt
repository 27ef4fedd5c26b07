/*
 * One click listener serves two screens, and the public constructor used decides its mode. From
 * the settings fragment, a click toggles biometric login: saved credentials are cleared, or else
 * the key storage status picks between starting passcode enrolment, resetting the switch, or
 * showing an error dialog. The view model is then refreshed from the credential store. From a
 * member card holder, a click shows a photo popup whose delete entry is enabled only when a photo
 * URL exists.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialog.DialogUtils
import app.brivanor.ui.MemberCardPopupListener
import app.brivanor.ui.MemberCardViewHolder3
import app.startup.R.color as ColorRes
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.drawable as ResDrawable
import app.display.DisplayUtil
import app.util.layoutInflater
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.SupportStatus
import com.garravio.sdk.wallet.WalletOperation

/**
 * Private so that type, target and extra always come in the pairs the public constructors set.
 * onClick casts them on that assumption.
 */
class ClickListener4 private constructor(
    private val type: Int,
    private val target: Any,
    private val extra: Any,
) : View.OnClickListener {

    constructor(wallet: SettingsFragment2, view: View) : this(0, wallet, view)

    constructor(holder: MemberCardViewHolder3, photoUrl: String) : this(1, holder, photoUrl)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val wallet = target as SettingsFragment2
                val view = extra as View
                // A new biometrics manager is created on every click, so state is read fresh each
                // time.
                val biometrics = wallet.createBiometricsManager()
                // Saved credentials mean the feature is on, so a click clears them. With no
                // credentials, the click tries to enrol instead.
                if(biometrics.hasSavedCredentials()){
                    biometrics.clearStoredKeys()
                }else{
                    // change the switch state back
                    val onDeviceNotSupported = { view.isSelected = false }
                    // Throws IllegalArgumentException while the key storage has no status.
                    when(biometrics.keyStorage.getStatus()){
                        SupportStatus.Success -> {
                            // do enroll
                            val bundle = Bundle()
                            // Enrolment opens PassCodeFragment on a new back-stack entry. The
                            // bundle stores the BioMetrics operation name under the
                            // passcode.destination key.
                            bundle.putString(
                                "passcode.destination",
                                WalletOperation.BioMetrics.name
                            )
                            wallet.requireActivity().commitFragment(PassCodeFragment(), bundle, StackOperation.AddStack)
                        }
                        SupportStatus.DeviceNotSupported -> {
                            // Only this status flips the switch back. The error-dialog statuses
                            // leave the switch's selected state unchanged.
                            onDeviceNotSupported()
                        }
                        SupportStatus.TemporaryError -> {
                            wallet.requireActivity().showErrorDialog(description = wallet.getString(R.string.biometrics_encrypt_fail))
                        }
                        SupportStatus.NeedUserSetting -> {
                            // UserSettingCallback receives the fragment and runs when the dialog
                            // is clicked.
                            wallet.requireActivity().showErrorDialog(title = wallet.getString(R.string.biometrics_user_setting_dialog_title),description = wallet.getString(R.string.biometrics_user_setting_dialog_desc),onClick = UserSettingCallback(wallet))
                        }
                    }
                }
                // reload biometric states
                wallet.sharedViewModel.setEnabled(biometrics.hasSavedCredentials())
            }
            else -> {
                val holder = target as MemberCardViewHolder3
                val photoUrl = extra as String
                // An empty URL means no photo, which leaves delete greyed out and without a
                // listener.
                val hasPhoto = photoUrl.isNotEmpty()
                // Inflated with no parent. The four lookups below must all succeed before any
                // dialog is built.
                val root = holder.context.layoutInflater.inflate(Layout2.member_zone_photo_edit_popup, null, false)
                // the id of the child view being looked up, reported if it is missing
                var missingId = IdRes2.camera
                // Children are checked in the order camera, delete, gallery, title. missingId
                // always holds the id of the lookup in progress, so the exception names the first
                // child that is absent.
                val camera = ViewBindings.findChildViewById<TextView>(root, missingId)
                if (camera != null) {
                    missingId = IdRes2.delete
                    val delete = ViewBindings.findChildViewById<TextView>(root, missingId)
                    if (delete != null) {
                        missingId = IdRes2.gallery
                        val gallery = ViewBindings.findChildViewById<TextView>(root, missingId)
                        if (gallery != null) {
                            missingId = IdRes2.title
                            if (ViewBindings.findChildViewById<TextView>(root, missingId) != null) {
                                // Throws ClassCastException if the popup layout's root is not a
                                // ConstraintLayout.
                                val layout = root as ConstraintLayout
                                val dialog = DialogUtils.createDialog(holder.context, layout)
                                dialog.setCancelable(true)
                                dialog.window?.setBackgroundDrawableResource(ResDrawable.bg_round_dialog)
                                dialog.show()
                                val width = DisplayUtil.dpToPx(280.0f, holder.context.resources.displayMetrics)
                                // The window is sized after show(): 280 dp converted to pixels for
                                // the width, with height wrapping the content.
                                dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                                if (hasPhoto) {
                                    delete.setTextColor(delete.context.getColor(ColorRes.cms_color_regularRed))
                                    // Each popup listener gets the dialog and the holder. Index 0
                                    // is used for delete, 1 for camera and 2 for gallery.
                                    delete.setOnClickListener(MemberCardPopupListener(dialog, holder, 0))
                                } else {
                                    delete.setTextColor(delete.context.getColor(ColorRes.cms_color_black_20))
                                    delete.setOnClickListener(null)
                                }
                                camera.setOnClickListener(MemberCardPopupListener(dialog, holder, 1))
                                gallery.setOnClickListener(MemberCardPopupListener(dialog, holder, 2))
                                // Returning here skips the throw below, which is reached only when
                                // one of the four lookups returned null.
                                return
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
        }
    }

}
