package basepage

/** What an update dialog's button does when the update is already accepted (UpdateDialogClickListener). */
fun interface UpdateNavigator {
    fun run()
}
