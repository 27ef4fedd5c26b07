/*
 * Acts on a chosen PhotoType for the member photo in BrivaNorFragmentV3, serving as a plain
 * function from PhotoType to Unit. Camera launches the camera when the permission is granted, and
 * otherwise shows an explanation dialog or requests the permission. Gallery builds an image-pick
 * intent and hands it to the crop launcher. Delete shows a confirmation dialog whose positive
 * button runs RetryOrSettingsClickListener with code 0. Every branch works through the fragment's
 * photo helper, whose launchers are nullable, so a launch step does nothing until the helper has
 * them set.
 */
package app.brivanor

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.config.AppConfig
import app.res.R.string as StringsR
import app.dialog.SnackbarUtils
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.PhotoType

class MemberPhotoTypeHandler(
    private val fragment: BrivaNorFragmentV3
) : Function1<PhotoType, Unit> {
    override fun invoke(photoType: PhotoType) {

        fragment.apply {
            // This helper context supplies every string and the permission check below.
            val context = getPhotoHelper().context

            when (photoType) {
                PhotoType.Camera -> {
                    with(getPhotoHelper()) {
                        if (
                            ContextCompat.checkSelfPermission(
                                context, Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            launchCamera()
                        } else if (
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this.fragment.requireActivity(), Manifest.permission.CAMERA
                            )
                        ) {
                            // shouldShowRequestPermissionRationale returns true after an earlier
                            // denial, so an explanation is shown: its positive button runs
                            // RetryOrSettingsClickListener with code 1, and the other button only
                            // dismisses the dialog.
                            SnackbarUtils.showConfirmDialog(
                                context,
                                context.getString(StringsR.camera_permission_allow_dialog_title),
                                context.getString(
                                    StringsR.member_zone_request_camera_permission_message,
                                    AppConfig.instance.getAppName()
                                ),
                                RetryOrSettingsClickListener(this, 1),
                                context.getString(StringsR.camera_permission_allow_dialog_btn),
                                DialogDismissListener.DEFAULT_DISMISS_LISTENER,
                            ).show()

                        } else {
                            // This is reached on a first request or when no rationale is to be
                            // shown; a null permissionLauncher makes this a no-op.
                            permissionLauncher?.launch(Manifest.permission.CAMERA)
                        }
                    }
                }
                PhotoType.Gallery -> {
                    with(getPhotoHelper()) {
                        try {
                            // Android 13 (TIRAMISU) and newer use the system photo picker action;
                            // older versions fall back to ACTION_PICK limited to image MIME types.
                            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                Intent(MediaStore.ACTION_PICK_IMAGES)
                            } else {
                                Intent(Intent.ACTION_PICK).apply {
                                    type = "image/*"
                                }
                            }
                            // A launch that throws, for example when no activity can handle the
                            // intent, is caught below and reported with the no-gallery message
                            // instead of crashing.
                            cropLauncher?.launch(intent)
                        } catch (e: Exception) {
                            showErrorPopup(context.getString(StringsR.member_zone_no_gallery_message))
                        }
                    }
                }

                PhotoType.Delete -> {
                    // Deletion needs confirmation. Only the positive button runs
                    // RetryOrSettingsClickListener, and cancel goes to
                    // BrivaNorDismissListener.DEFAULT.
                    val dialogFragmentActivity = getPhotoHelper().fragment.requireActivity()
                    val message = context.getString(StringsR.member_zone_delete_photo_confirm_title)
                    val positiveOnClickListener = RetryOrSettingsClickListener(
                        getPhotoHelper(),
                        0
                    )
                    // the confirmation text is shown as the dialog message, without a title
                    val alertDialogFragment = AlertDialogFragment()
                    alertDialogFragment.arguments = Bundle().apply {
                        putString("title", null)
                        putString("message", message)
                        putBoolean("cancelable", false)
                        // The OK label is read from the activity and the cancel label from the
                        // helper context.
                        putString("positiveButtonText", dialogFragmentActivity.getString(StringsR.ok))
                        putString("negativeButtonText", context.getString(StringsR.cancel))
                    }
                    alertDialogFragment.positiveListener = positiveOnClickListener
                    alertDialogFragment.negativeListener = DialogDismissListener.DEFAULT_DISMISS_LISTENER
                    // The dialog is attached to the activity's fragment manager under a fixed tag.
                    alertDialogFragment.show(
                        dialogFragmentActivity.supportFragmentManager,
                        "com.torlanix.dialogs.alertDialog"
                    )
                }
            }
        }
    }
}
