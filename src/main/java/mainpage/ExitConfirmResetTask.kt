package mainpage

/** Disarms the exit confirmation (posted 2 s after the first back press). */
class ExitConfirmResetTask(private val state: ExitConfirmState) : Runnable {
    override fun run() {
        state.isWaitingForExit = false
    }
}
