/*
 * Gives ViewModelProvider MemberCardManagerViewModel instances that share the supplied repository.
 * Any other requested class throws IllegalArgumentException.
 */
package app.membercard.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MemberCardViewModelFactory(private val repo: MemberCardManagerRepo) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MemberCardManagerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MemberCardManagerViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
