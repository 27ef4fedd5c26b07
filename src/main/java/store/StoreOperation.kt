/*
 * Wraps a store action that may run only once. execute() atomically marks the operation as
 * executed, calls the subclass's perform(), and rethrows any exception as an ApolloException.
 * create() builds an operation that simply returns a fixed value.
 */
package store

import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class StoreOperation<T>(
    @JvmField val dispatcher: Executor
) {
    @JvmField
    val executed = AtomicBoolean()

    private val result = AtomicReference<T>()

    @Throws(ApolloException::class)
    fun execute(): T {
        // A second call fails with IllegalStateException, even when the first call threw.
        check(executed.compareAndSet(false, true)) { "Already Executed" }
        return try{
            perform()
        } catch (e: Exception) {
            throw ApolloException("Failed to perform store operation", e)
        }
    }

    abstract fun perform(): T

    companion object {
        @JvmStatic
        fun <T> create(value: T): StoreOperation<T> {
            // An operation that simply yields the given value.
            return object : StoreOperation<T>(OperationExecutor) {
                override fun perform(): T = value
            }
        }
    }
}
