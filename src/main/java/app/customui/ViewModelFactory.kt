/*
 * Creates the three custom UI view models, each given the same CustomUIUseCase.
 */
package app.customui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import page.DetailViewModel
import page.PageViewModel
import sidebar.SidebarViewModel

class ViewModelFactory(val useCase: CustomUIUseCase) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first listed class assignable to the request wins, so asking for ViewModel itself
        // returns a SidebarViewModel. An unlisted class throws IllegalArgumentException.
        val viewModel = when {
            modelClass.isAssignableFrom(SidebarViewModel::class.java) -> SidebarViewModel(useCase)
            modelClass.isAssignableFrom(PageViewModel::class.java) -> PageViewModel(useCase)
            modelClass.isAssignableFrom(DetailViewModel::class.java) -> DetailViewModel(useCase)
            else -> throw IllegalArgumentException("The requested VM not bound")
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
