/*
 * Builds LineBindingPrivacyViewModel with the given repo. A requested class that is neither that
 * view model nor one of its supertypes throws IllegalArgumentException.
 */
package app.evlalin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LineBindingPrivacyViewModelFactory(val repo: LineBindingPrivacyRepo) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LineBindingPrivacyViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LineBindingPrivacyViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
