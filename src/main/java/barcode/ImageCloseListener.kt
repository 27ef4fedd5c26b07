/*
 * Closes the frame once the task completes, whether or not it succeeded, so the camera can reuse
 * it.
 */
package barcode

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ImageCloseListener<T>(
    val imageProxy: ImageProxy,
) : OnCompleteListener<T> {
    override fun onComplete(t: Task<T>) {
        imageProxy.close()
    }
}
