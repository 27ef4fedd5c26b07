package store

import java.util.concurrent.Executor

/**
 * Runs a store operation's work at once on the calling thread: the dispatcher of operations that
 * only hand back a value they already hold.
 */
object OperationExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
