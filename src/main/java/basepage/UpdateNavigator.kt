package basepage

/** Opens the app's store page or Play's update flow from the update dialogs. */
fun interface UpdateNavigator {
    fun openUpdate(storeLink: String?)
}
