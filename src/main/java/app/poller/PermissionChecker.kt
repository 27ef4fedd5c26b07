package app.poller

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Whether the app holds the permissions its features ask for. */
object PermissionChecker {
    /** The app may read the device's photos (READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before). */
    @JvmStatic
    fun hasPhotoPermission(context: Context): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
