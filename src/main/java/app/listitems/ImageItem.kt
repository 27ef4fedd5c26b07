/*
 * Wraps one layout template entry as a list item of view type 1, using its index as the position.
 */
package app.listitems

import com.torlanix.data.model.layout.LayoutTemplateData

class ImageItem(val layoutData: LayoutTemplateData, val index: Int) : ListItem<LayoutTemplateData> {
    private val viewType = 1
    /**
     * Computed once at construction: a full URL like "x/t/a.jpg" becomes "x/o/a.jpg", and a null
     * path or URL gives an empty string.
     */
    private val imageUrl = layoutData.picturePath?.fullUrl?.replace("/t/", "/o/") ?: ""

    override fun getPosition(): Int? = index

    fun getImageUrl() = imageUrl

    override fun getData(): LayoutTemplateData = layoutData

    override fun getType(): Int {
        return viewType
    }
}
