/*
 * Starts the camera with a fixed-name JPEG target and sends images to PhotoEditActivity through
 * launchers that the host fragment assigns. On API 29 and later the target is a MediaStore entry,
 * reused if one named my_photo.jpeg exists. On older versions it is a file in the app's external
 * Pictures directory, shared through the app's FileProvider. The chosen URI is kept in
 * pendingPhotoUri. If a launcher is still null, the matching launch is skipped without error.
 */
package app.brivanor

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.config.AppConfig
import app.startup.R.string as StringRes2
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import java.io.File

/**
 * 拍照收口：建立本機 URI、啟動相機與 PhotoEdit，無法開啟相機時顯示錯誤彈窗。
 */
class PhotoCaptureHelper(val fragment: Fragment) {
    /**
     * The fragment must be attached when the helper is built, because requireContext throws
     * otherwise.
     */
    val context = fragment.requireContext()

    lateinit var viewModel: BrivaNorViewModelV3
    var takePictureLauncher: ActivityResultLauncher<Uri>? = null
    var cropLauncher: ActivityResultLauncher<Intent>? = null
    var photoEditLauncher: ActivityResultLauncher<Intent>? = null
    var permissionLauncher: ActivityResultLauncher<String>? = null

    var pendingPhotoUri: Uri? = null

    fun launchPhotoEdit(uri: Uri?, isFromCamera: Boolean) {
        // With no photoEditLauncher assigned, nothing happens.
        photoEditLauncher?.let { launcher ->
            val intent = Intent().apply {
                setClass(context, PhotoEditActivity::class.java)
                putExtra("arg_is_from_camera", isFromCamera)
                putExtra("arg_photo_uri", uri)
            }
            launcher.launch(intent)
        }
    }

    fun launchCamera() {
        // SDK_INT > P means API 29 and up, where RELATIVE_PATH can place the entry in a chosen
        // folder.
        val uri: Uri? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "my_photo.jpeg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, PhotoMediaStore.getPhotoRelativePath())
            }
            val contentResolver = context.contentResolver
            val existing = PhotoMediaStore.findPhotoUri(contentResolver, "my_photo.jpeg")
            // Reusing an existing entry avoids inserting a duplicate on every capture; insert can
            // return null, which leaves uri null.
            existing ?: context.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            val path = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path}/my_photo.jpeg"
            val file = File(path)
            // The old capture is deleted first, so each capture starts from the same fixed path
            // with no leftover file.
            if (file.exists()) file.delete()
            FileProvider.getUriForFile(
                context,
                AppConfig.getApplicationId() + ".provider",
                file
            )
        }
        // The URI is stored before the launch, even if the launch then fails.
        pendingPhotoUri = uri
        try {
            // A null uri makes uri!! throw NullPointerException. That, like a failed launch such
            // as no camera app, ends in the cannot-open-camera popup. A null launcher skips the
            // call, so uri!! is never evaluated.
            takePictureLauncher?.launch(uri!!)
        } catch (e: Exception) {
            val errorMsg = context.getString(StringRes2.member_zone_cannot_open_camera)
            showErrorPopup(errorMsg)
        }
    }

    fun showErrorPopup(msg: String) {
        val popup = NormalCustomPopup.create(message = msg)
        // The only button just closes the popup; no other action is taken.
        popup.setPositiveButton {
            popup.dismiss()
        }
        popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
