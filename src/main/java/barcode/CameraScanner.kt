/*
 * Runs a back-camera preview with barcode analysis, tied to an activity's lifecycle, and reports
 * the first barcode found. The permission launcher starts the camera once the permission is
 * granted. startCamera fetches the process camera provider on the main thread, and bindUseCases
 * then attaches the preview and analysis use cases. Analysis runs on a single-thread executor,
 * which is shut down when the activity is destroyed.
 */
package barcode

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraScanner(
    val owner: AppCompatActivity,
    val preview: PreviewView,
    val onResult: (Barcode) -> Unit
) {
    var camera: Camera? = null
    var cameraProvider: ProcessCameraProvider? = null
    var executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                executor.shutdown()
            }
        })
    }

    val lensFacing: Int = CameraSelector.LENS_FACING_BACK

    /**
     * Registration happens during construction, so the scanner must be created before the activity
     * reaches the started state.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        owner.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startCamera()
            }
        }

    fun bindUseCases() {
        // This is only valid after startCamera has stored the provider.
        val provider =
            cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        val previewUseCase = Preview.Builder().build().apply {
            setSurfaceProvider(preview.surfaceProvider)
        }

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so each analysis
        // works on the newest frame.
        val analysisUseCase = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()

        // Stops the camera as soon as a barcode has been found.
        analysisUseCase.setAnalyzer(executor, BarcodeAnalyzer { result ->
            cameraProvider?.unbindAll()
            onResult.invoke(result)
        })

        try {
            // Existing bindings are cleared first so that repeated calls do not bind the use cases
            // twice.
            provider.unbindAll()
            camera = provider.bindToLifecycle(
                owner,
                cameraSelector,
                previewUseCase,
                analysisUseCase
            )
        } catch (e: Exception) {
        }
    }

    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(owner)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindUseCases()
        }, ContextCompat.getMainExecutor(owner))
    }
}
