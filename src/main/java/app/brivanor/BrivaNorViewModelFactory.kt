package app.brivanor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.LoginSession

class BrivaNorViewModelFactory(private val memberHelper: LoginSession) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for a supertype of BrivaNorViewModelV3; any
        // other class throws IllegalArgumentException.
        if(modelClass.isAssignableFrom(BrivaNorViewModelV3::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BrivaNorViewModelV3(memberHelper) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
