/*
 * Holds an observable ScanResult that survives configuration changes.
 */
package barcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.scan.result.ScanResult

class ScanViewModel : ViewModel() {
    val result: MutableLiveData<ScanResult> = MutableLiveData()
}
