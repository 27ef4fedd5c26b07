/*
 * Handles the activity results for `PhotoCaptureHelper`. A granted camera permission starts the
 * camera. A photo picked from the gallery or taken with the camera is sent on to the photo editor,
 * with `launchPhotoEdit` receiving false for gallery and true for camera. When an edit is
 * accepted, the image is read from the returned URI and uploaded through the view model. The
 * camera branch relies on `owner.pendingPhotoUri` having been set before the camera was launched.
 * Each `kind` casts `result` to a fixed type, so the callback must be registered with a matching
 * contract.
 */
package app.brivanor

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.poller.PermissionChecker
import app.startup.R.string as StringRes2
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity.PhotoEditResult
import kotlinx.coroutines.launch

/**
 * [PhotoCaptureHelper] 的 activity-result 回呼，依 [kind] 選擇分支：
 * 0 相機權限、1 相簿選圖、2 拍照、其他為相片編輯結果。
 */
internal class PhotoPickerResultCallback(
    private val kind: Int,
    private val owner: PhotoCaptureHelper
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                // If permission is denied, nothing happens: the camera is not started and no
                // message is shown.
                val granted = result as Boolean
                if (granted) {
                    owner.launchCamera()
                }
            }
            1 -> {
                val res = result as ActivityResult
                // Only this exact result code counts as a successful pick. Any other code, or a
                // result with no data URI, is ignored.
                if (res.resultCode == 0xFFFFFFFF.toInt()) {
                    val uri = res.data?.data
                    uri?.let { owner.launchPhotoEdit(it, false) }
                }
            }
            2 -> {
                val success = result as Boolean
                if (success) {
                    // If no pending URI was stored, the result is dropped even when the capture
                    // succeeded.
                    val uri = owner.pendingPhotoUri ?: return
                    owner.launchPhotoEdit(uri, true)
                }
            }
            else -> {
                val res = result as ActivityResult
                // 依 resultCode 找對應的編輯結果，找不到視為取消
                val editResult = PhotoEditResult.values().firstOrNull { it.value == res.resultCode }
                    ?: PhotoEditResult.Cancel
                when (editResult) {
                    PhotoEditResult.Ok -> {
                        // When photo permission is missing, the upload is skipped. Instead, a
                        // dialog that cannot be cancelled and has only a positive button is shown,
                        // and the edited image is discarded.
                        if (!PermissionChecker.hasPhotoPermission(owner.context)) {
                            val activity = owner.fragment.requireActivity()
                            val title = owner.context.getString(StringRes2.member_zone_connection_unstable)
                            val message = owner.context.getString(StringRes2.member_zone_connection_check_status)
                            val positiveButtonText = activity.getString(StringRes2.ok)
                            val dialog = AlertDialogFragment()
                            dialog.arguments = Bundle().apply {
                                putString("title", title)
                                putString("message", message)
                                putBoolean("cancelable", false)
                                putString("positiveButtonText", positiveButtonText)
                                putString("negativeButtonText", null)
                            }
                            dialog.positiveListener = DialogDismissListener.DEFAULT_DISMISS_LISTENER
                            dialog.negativeListener = null
                            dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                        } else {
                            val imagePath: Uri? = res.data?.let { data ->
                                val uri =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        data.getParcelableExtra(
                                            "arg_photo_uri", Uri::class.java
                                        )
                                    } else {
                                        @Suppress("DEPRECATION")
                                        data.getParcelableExtra<Uri>("arg_photo_uri")
                                    }
                                uri
                            }
                            // The whole image is read into memory. If the URI is missing or the
                            // stream cannot be opened, `bytes` is null and no upload happens.
                            val bytes = imagePath?.let { uri ->
                                owner.context.contentResolver.openInputStream(uri)?.use { it.buffered().readBytes() }
                            }
                            bytes?.let { imageBytes ->
                                owner.viewModel.viewModelScope.launch {
                                    owner.viewModel.uploadMemberPhoto(
                                        showError = false,
                                        imageBytes = imageBytes
                                    )
                                }
                            }
                        }
                    }
                    // Retake starts the camera again, which sends a new result back through the
                    // capture branch. Cancel and any unknown code do nothing.
                    PhotoEditResult.Retake -> owner.launchCamera()
                    else -> { }
                }
            }
        }
    }
}
