package mainpage

/** Armed by the first back press on a home tab; a second press while armed leaves the app. */
class ExitConfirmState {
    @Volatile
    var isWaitingForExit = false
}
