package page

import androidx.lifecycle.ViewModel
import app.customui.CustomUIUseCase

/** The view model of a custom-UI page, over the shop's custom UI settings. */
class PageViewModel(val useCase: CustomUIUseCase) : ViewModel()
