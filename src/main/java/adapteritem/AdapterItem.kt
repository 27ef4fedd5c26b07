package adapteritem

/**
 * One row of a multi-type list: the view type the adapter builds for it and its size in pixels.
 */
interface AdapterItem {
    fun getViewType(): Int

    fun getSizePx(): Int
}
