package quanelor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import app.membercard.ui.MemberCardManagerRepo as MemberCardRepository

@Suppress("UNCHECKED_CAST")
internal class QuaneLorViewModelFactory(private val repo: MemberCardRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts supertypes of QuaneLorViewModel. Any other class throws, and the
        // cast is unchecked.
        if (modelClass.isAssignableFrom(QuaneLorViewModel::class.java)) {
            return QuaneLorViewModel(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
