package barcode

import com.google.android.gms.tasks.OnFailureListener

/**
 * Holds no state, so one shared instance serves every scan request.
 */
object FailureIgnorer : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Scan failures are ignored; the next frame is analyzed instead.
    }
}
