/*
 * Builds the tag list's view model from the tags, entity store and TalmeRia switch this factory
 * was given.
 */
package tagcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uistate.EntityStore

/** Makes the [TagCategoryViewModel] of the tags [tagKeys]. */
class TagCategoryViewModelFactory(
    private val tagKeys: List<String>,
    private val entityStore: EntityStore,
    private val talmeRiaEnabled: Boolean,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: create returns a TagCategoryViewModel whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TagCategoryViewModel(tagKeys, entityStore, talmeRiaEnabled) as T
}
