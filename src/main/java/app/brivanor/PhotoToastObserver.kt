/*
 * One Observer class serves two LiveData streams, and functionIndex picks the behaviour. Index 0
 * treats each value as a ShowDeletePhotoResult and toasts success or failure. Any other index
 * treats the value as an ErrorInfo and shows an error popup built from its fields, using the
 * owner's context.
 */
package app.brivanor

import android.widget.Toast

import androidx.lifecycle.Observer

import app.startup.R.string as StringRes2

import apierror.ErrorInfo
import popup.ErrorPopups

class PhotoToastObserver(private val owner: PhotoCaptureHelper, private val functionIndex: Int) : Observer<Any> {

    override fun onChanged(data: Any) {
        when (functionIndex) {
            0 -> {
                val showDeletePhotoResult = data as ShowDeletePhotoResult

                if (showDeletePhotoResult.isSuccess) {
                    Toast.makeText(owner.context, owner.context.getString(StringRes2.member_zone_delete_photo_success), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(owner.context, owner.context.getString(StringRes2.member_zone_delete_photo_fail), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val errorInfo = data as ErrorInfo

                // Exceptions from creating or showing the popup are caught and ignored.
                try {
                    ErrorPopups.create(owner.context).show(errorInfo.type, errorInfo.title, errorInfo.message, errorInfo.buttonText, errorInfo.url)
                } catch (e: Exception) {
                }
            }
        }
    }
}
