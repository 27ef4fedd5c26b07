/*
 * Builds WelcomePageViewModel with a remote config repository and a custom UI use case, both made
 * from the context given to this factory.
 */
package app.welcomepage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.customui.CustomUIDataSource
import app.customui.CustomUIUseCase

class WelcomePageViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts WelcomePageViewModel or any supertype of it; any other class falls through to
        // the exception.
        if (modelClass.isAssignableFrom(WelcomePageViewModel::class.java))
            // The unchecked cast matches the type passed the assignability test.
            return WelcomePageViewModel(
                repo = RemoteConfigRepository(context),
                customUIUseCase = CustomUIUseCase(CustomUIDataSource(context))
            ) as T
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
