/*
 * Groups wrappers by tag id and also backs a simple option dialog, reusing the same four untyped
 * fields for whichever role its constructor picked. With mode 1, the fields hold a placeholder
 * wrapper, two tag-to-list maps and a tag-to-count map. resetGroups gives each promotion group an
 * empty entry, and the add, get and count methods then read or write those entries. The
 * list-and-context constructor instead stores a title, the entries, a Context and the entries'
 * titles, which showOptionDialog reads. Each method casts the fields to one of these layouts.
 */
package app.dialog.tag

import android.content.Context
import android.graphics.Typeface
import androidx.appcompat.app.AlertDialog
import app.debugmenu.DebugMenuEntry
import app.debugmenu.OptionClickListener
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import typeface.NamedTypeface
import wrapper.ItemWrapper
import wrapper.PlaceholderWrapper
import wrapper.Wrapper

/**
 * Unchecked casts are suppressed because every field is typed Any? and is cast back to its generic
 * type on each use.
 */
@Suppress("UNCHECKED_CAST")
open class TagWrapperManager {

    @JvmField
    var title: Any? = null
    @JvmField
    var primaryWrappers: Any? = null
    @JvmField
    var secondaryWrappers: Any? = null
    @JvmField
    var counts: Any? = null

    // mode 1 sets up the per-tag wrapper maps, any other value the typeface entries
    constructor(mode: Int) {
        // Any mode other than 1 fills the four fields with the platform default typefaces under
        // their names.
        if (mode != 1) {
            title = NamedTypeface("default", Typeface.DEFAULT)
            primaryWrappers = NamedTypeface("serif", Typeface.SERIF)
            secondaryWrappers = NamedTypeface("sans-serif", Typeface.SANS_SERIF)
            counts = NamedTypeface("monospace", Typeface.MONOSPACE)
        } else {
            // title holds the placeholder that addItem appends, and the maps stay empty until
            // resetGroups registers tag ids.
            title = PlaceholderWrapper(null, 1);
            primaryWrappers = HashMap<String, MutableList<Wrapper<*>>>();
            secondaryWrappers = HashMap<String, MutableList<ItemWrapper>>();
            counts = HashMap<String, Int>();
        }
    }


    constructor(title: String?, options: List<DebugMenuEntry>, context: Context) {
        this.title = title;
        this.primaryWrappers = options;
        this.secondaryWrappers = context
        // The titles array becomes the dialog item labels in option order, so item i shows
        // options[i].title.
        counts = options.map { it.title }.toTypedArray();
    }

    /**
     * Only tags already registered by resetGroups are extended; unknown tag ids are ignored.
     */
    fun addWrappers(tagId: String, wrapperList: MutableList<ItemWrapper>) {
        val wrappers = (secondaryWrappers as HashMap<String, MutableList<ItemWrapper>>)[tagId]
        wrappers?.addAll(wrapperList)
    }

    fun addWrapper(tagId: String, wrapper: Wrapper<*>) {
        val wrappers = (primaryWrappers as HashMap<String, MutableList<Wrapper<*>>>)[tagId]
        wrappers?.add(wrapper)
    }

    /**
     * Afterwards no tags are registered, so add and setCount calls do nothing until resetGroups
     * runs again.
     */
    fun clearAll() {
        (primaryWrappers as HashMap<String, MutableList<Wrapper<*>>>).forEach { (_, wrapperList) -> wrapperList.clear() }
        (secondaryWrappers as HashMap<String, MutableList<ItemWrapper>>).forEach { (_, wrapperList) -> wrapperList.clear() }
        (primaryWrappers as HashMap<String, MutableList<Wrapper<*>>>).clear();
        (secondaryWrappers as HashMap<String, MutableList<ItemWrapper>>).clear();
        (counts as HashMap<String, Int>).clear();
    }

    /**
     * Returns a new list with the tag's primary wrappers first, then its secondary ones; for
     * example, 2 primary and 3 item wrappers give 5 entries. Unknown tags give an empty list, and
     * editing the result leaves the stored lists unchanged.
     */
    fun getWrappers(tagId: String): MutableList<Wrapper<*>> {
        val wrapperList = mutableListOf<Wrapper<*>>();
        wrapperList.addAll((primaryWrappers as HashMap<String, MutableList<Wrapper<*>>>)[tagId] ?: emptyList());
        wrapperList.addAll((secondaryWrappers as HashMap<String, MutableList<ItemWrapper>>)[tagId] ?: emptyList());
        return wrapperList;
    }

    /**
     * Follows the HashMap's iteration order over tags, which need not match the order in which
     * resetGroups registered them.
     */
    fun getAllWrappers(): MutableList<ItemWrapper> {
        val wrapperList = mutableListOf<ItemWrapper>();
        (secondaryWrappers as HashMap<String, MutableList<ItemWrapper>>).forEach { (_, list) ->
            wrapperList.addAll(list);
        }
        return wrapperList;
    }

    /**
     * Copies the tag's secondary list, the one addWrappers fills, and gives an empty list for
     * unknown tags.
     */
    fun getPrimaryWrappers(tagId: String): MutableList<ItemWrapper> {
        val wrapperList = mutableListOf<ItemWrapper>();
        wrapperList.addAll((secondaryWrappers as HashMap<String, MutableList<ItemWrapper>>)[tagId] ?: emptyList());
        return wrapperList;
    }

    /**
     * An unknown tag reads as 0, the same as a registered tag whose count is 0.
     */
    fun getCount(tagId: String): Int {
        return (counts as HashMap<String, Int>)[tagId] ?: 0;
    }

    /**
     * Only tags registered by resetGroups are updated, so this never adds keys to the counts map.
     */
    fun setCount(tagId: String, num: Int) {
        if ((counts as HashMap<String, Int>).containsKey(tagId)) {
            (counts as HashMap<String, Int>)[tagId] = num;
        }
    }

    /**
     * Duplicate tag ids among the groups collapse into a single entry with empty lists and a count
     * of 0.
     */
    fun resetGroups(salePageGroups: List<PromotionEngineGroup>) {
        clearAll()
        for (group in salePageGroups) {
            (primaryWrappers as HashMap<String, MutableList<Wrapper<*>>>)[group.tagId] = mutableListOf()
            (secondaryWrappers as HashMap<String, MutableList<ItemWrapper>>)[group.tagId] = mutableListOf()
            (counts as HashMap<String, Int>)[group.tagId] = 0
        }
    }

    /**
     * Show a dialog with options to choose from.
     */
    fun showOptionDialog() {
        // Needs the list-and-context constructor, because secondaryWrappers must hold the Context
        // and counts the titles array for these casts to succeed.
        val builder = AlertDialog.Builder(secondaryWrappers as Context)
        builder.setTitle(title as String?)
        builder.setItems(counts as Array<String>, OptionClickListener(this)).show()
    }

    /**
     * Appends the single placeholder stored in title, so a tag can hold that same instance several
     * times; unregistered tags are ignored.
     */
    fun addItem(tagId: String) {
        val wrappers = (primaryWrappers as HashMap<String, MutableList<Wrapper<*>>>)[tagId]
        wrappers?.add(title as PlaceholderWrapper)
    }
}
