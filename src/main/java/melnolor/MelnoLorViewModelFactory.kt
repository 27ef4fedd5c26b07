package melnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel

/** Creates the quick checkout's view model with its repository. */
class MelnoLorViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MelnoLorViewModel() as T
}
