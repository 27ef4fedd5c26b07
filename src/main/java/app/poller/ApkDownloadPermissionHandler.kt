/*
 * Handles the permission flow for downloading an APK and then starts the download through banner.
 * showRationale shows a dialog whose button calls banner.downloadThis(), and retryRequest reruns
 * the request at once. downloadFile picks a destination, stores its URI in banner.fileUri, and
 * then starts banner.DownloadTask with banner.downloadUrl. The destination depends on
 * useExternalFilesDir and the SDK level: the app's own Downloads folder, a MediaStore Downloads
 * entry on Q and later, or the public Downloads folder on older systems.
 */
package app.poller

import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.dialog.DialogUtils
import com.torlanix.base.helper.PermissionHelper
import permission.ErrorCallback
import resources.R.string as CommonStrings
import java.io.File

internal class ApkDownloadPermissionHandler(private val banner: ActionCallback) : PermissionHelper.Callback {
    override fun showRationale() {
        // The dialog is built with the activity as context, and its button starts the download
        // again through banner.downloadThis().
        val dialog = banner.activity.run {
            DialogUtils.showSingleChoiceDialog(
                this,
                getString(CommonStrings.download_permission_request_dialog_message),
                true,
                getString(CommonStrings.download_permission_request_dialog_btn)
            ) { banner.downloadThis() }
        }
        dialog.show()
    }

    override fun retryRequest(requestAgainInvokable: () -> Unit) {
        requestAgainInvokable()
    }

    /**
     * Permission errors are ignored, so no download starts and no message is shown.
     */
    override fun onPermissionError(permission: ErrorCallback) = Unit

    @Suppress("DEPRECATION")
    override fun downloadFile() {
        // When the flag is set, the file goes to the app's own Downloads folder on every SDK
        // level, and MediaStore is not used.
        banner.fileUri = if (banner.useExternalFilesDir.value) {
            val saveLocation = "${banner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/${banner.fileName}"
            banner.toUri(File(saveLocation))
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Downloads.DISPLAY_NAME, banner.fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive")
                // The placeholders are filled in order by selectionArgs, so a row matches only if
                // it has the same display name and the APK MIME type.
                val selection = "${MediaStore.Downloads.DISPLAY_NAME}=? AND ${MediaStore.MediaColumns.MIME_TYPE}=?"
                val selectionArgs = arrayOf(banner.fileName.toString(), "application/vnd.android.package-archive")
                // On R and later a matching row is removed through the resolver by its _ID. On Q
                // the path from the DATA column is read instead, and the file is deleted directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val cursor: Cursor? = banner.contentResolver().query(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Downloads._ID),
                        selection,
                        selectionArgs,
                        null
                    )
                    // Only the first matching row is removed. An IllegalArgumentException from
                    // getColumnIndexOrThrow is swallowed, so the insert below still runs.
                    cursor?.use {
                        try {
                            if (it.moveToFirst()) {
                                val id = it.getColumnIndexOrThrow(MediaStore.Downloads._ID)
                                val deleteUri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, it.getLong(id))
                                banner.contentResolver().delete(deleteUri, null)
                            }
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                } else {
                    val cursor: Cursor? = banner.contentResolver().query(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Downloads.DATA),
                        selection,
                        selectionArgs,
                        null
                    )
                    cursor?.use {
                        try {
                            if (it.moveToFirst()) {
                                val filePath = it.getString(it.getColumnIndexOrThrow(MediaStore.Downloads.DATA))
                                File(filePath).delete()
                            }
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                }
                // The URI returned by insert becomes fileUri, and it is null if the insert fails.
                // Removing the old entry first keeps an earlier download with the same name from
                // lingering beside the new one.
                banner.contentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            } else {
                val saveLocation = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path}/${banner.fileName}"
                banner.toUri(File(saveLocation))
            }
        }
        // This runs after fileUri has been assigned in every branch.
        banner.DownloadTask().execute(banner.downloadUrl)
    }

    /**
     * Does nothing, so requestAgainInvokable is never called here, unlike in retryRequest.
     */
    override fun retryDownloadWithoutAction(requestAgainInvokable: () -> Unit) {
    }
}
