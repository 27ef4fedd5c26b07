/*
 * Checks StoreOperation. An operation made by create returns its value on the first execute and
 * throws IllegalStateException on a second call. A subclass whose perform throws makes execute
 * throw an ApolloException whose cause is the original exception.
 */
package store

import com.apollographql.apollo.exception.ApolloException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StoreOperationTest {

    @Test
    fun anOperationRunsOnceAndReportsItsFailureAsAnApolloException() {
        val value = StoreOperation.create("cached")
        assertEquals("cached", value.execute())
        val again = runCatching { value.execute() }.exceptionOrNull()
        assertTrue(again is IllegalStateException)

        // An anonymous subclass on OperationExecutor, whose perform always throws.
        val failing = object : StoreOperation<String>(OperationExecutor) {
            override fun perform(): String = throw IllegalArgumentException("no record")
        }
        val error = runCatching { failing.execute() }.exceptionOrNull()
        assertTrue(error is ApolloException)
        assertTrue(error!!.cause is IllegalArgumentException)
    }
}
