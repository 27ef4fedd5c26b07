/*
 * Lets ViewModelProvider build RetailStoreDeliveryViewModel with the application and store
 * preferences as constructor arguments. A request for any other class throws
 * IllegalArgumentException.
 */
package retail.delivery

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import storage.StoreRepositoryProvider

class RetailStoreViewModelFactory(
    private val application: Application,
    private val pxPrefs: StoreRepositoryProvider,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(RetailStoreDeliveryViewModel::class.java)) {
            return RetailStoreDeliveryViewModel(application, pxPrefs) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
