package cart

import androidx.lifecycle.MutableLiveData
import com.torlanix.px.service.PxErrorListener

/** The cart screen's controller: a failed Px request shows the cart's error state through [error]. */
class CartController : PxErrorListener {
    val error = MutableLiveData<Boolean>()

    override fun handleError() {
        error.postValue(true)
    }
}
