package app.provider

/** Hands out the item a row or controller holds (a hot-sale ranking entry's data). */
interface ItemProvider {
    fun getData(): Any?
}
