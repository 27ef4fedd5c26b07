package sidebar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.customui.CustomUIUseCase
import com.google.gson.GsonBuilder
import com.torlanix.data.gson.CustomUISectionDeserializer
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * The side bar's frequently used block: the custom-UI page saved under [PAGE_KEY] in the shop's
 * custom UI settings.
 */
class SidebarViewModel(private val useCase: CustomUIUseCase) : ViewModel() {
    val frequentlyUsedItems = MutableLiveData<CustomUIPageDataWrapper?>()

    private val gson = GsonBuilder().registerTypeAdapter(CustomUISectionWrapper::class.java, CustomUISectionDeserializer()).create()

    /** Reads the saved page; with [useLoaded], a page already read is kept as it is. */
    fun fetchData(useLoaded: Boolean) {
        if (useLoaded && frequentlyUsedItems.value != null) return
        val json = useCase.get(PAGE_KEY) ?: return
        frequentlyUsedItems.postValue(gson.fromJson(json, CustomUIPageDataWrapper::class.java))
    }

    companion object {
        const val PAGE_KEY = "SideBarFrequentlyUsed"
    }
}
