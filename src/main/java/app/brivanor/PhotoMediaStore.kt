/*
 * Finds a saved photo in the shared MediaStore images collection by folder and display name and
 * returns its content URI. The folder is Pictures followed by the app name; getPhotoRelativePath
 * builds it and the query uses it as the RELATIVE_PATH value.
 */
package app.brivanor

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.annotation.RequiresApi

import app.config.AppConfig

object PhotoMediaStore {

    /**
     * Limited to Android Q and later because the query filters on the RELATIVE_PATH column.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun findPhotoUri(contentResolver: ContentResolver, photoName: String): Uri? {
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = StringBuilder().append(MediaStore.Images.Media.RELATIVE_PATH + "=?")
                .append(" AND ")
                .append(MediaStore.Images.Media.DISPLAY_NAME + "=?")
                .toString()
        // MediaStore stores relative paths with a trailing slash, so the folder must end in "/" to
        // match.
        val selectionArgs = arrayOf(getPhotoRelativePath() + "/", photoName)
        contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
        )?.use { cursor ->
            if (cursor.count < 1) {
                // No row has this folder and name.
                return null
            }
            // If several rows match, only the first row's ID is used.
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val id = cursor.getLong(columnIndex)
            // Appends the row ID to the collection URI to form the item's content URI.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        }
        // Reached when the query returns no cursor.
        return null
    }

    fun getPhotoRelativePath(): String {
        return StringBuilder().append(Environment.DIRECTORY_PICTURES)
                .append("/")
                .append(AppConfig.getAppName())
                .toString()
    }
}
