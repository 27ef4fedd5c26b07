/*
 * Subscriber for available retail store locations that discards both delivered values and errors.
 */
package app.login.afterlogin

import rx.BaseSubscriber as BaseObserver
import com.torlanix.data.model.px.AvailableRetailStoreLocation

class StoreLocationObserver : BaseObserver<AvailableRetailStoreLocation>() {
    override fun onNext(availableRetailStoreLocation: AvailableRetailStoreLocation) = Unit

    override fun onError(throwable: Throwable) = Unit

}
