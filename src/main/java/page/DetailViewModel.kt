package page

import androidx.lifecycle.ViewModel
import app.customui.CustomUIUseCase

/** The view model of a custom-UI detail page, over the shop's custom UI settings. */
class DetailViewModel(val useCase: CustomUIUseCase) : ViewModel()
