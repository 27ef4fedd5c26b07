package app.poller

import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CancellationException

object ChannelUtils {
    fun ReceiveChannel<*>.cancelWithCause(e: Throwable?) {
        val cancellationException = e?.run {
            val cancellationException = e as? CancellationException
            cancellationException ?: kotlinx.coroutines.CancellationException(
                    "Channel was consumed, consumer had failed",
                    e
            )
        }
        cancel(cancellationException)
    }

    /**
     * In point mode returns [newValue], or the contained endpoint when [newValue] is null,
     * or null when [oldStart] is contained and [newValue] equals [oldEnd].
     * Otherwise returns the single element left after removing [newValue] from [set].
     */
    internal fun <T> pickElement(
            set: Set<T?>,
            oldStart: T?,
            oldEnd: T?,
            newValue: T?,
            pointOperation: Boolean
    ): T? {
        return if (pointOperation) {
            val candidate = when {
                set.contains(oldStart) -> oldStart
                set.contains(oldEnd) -> oldEnd
                else -> null
            }
            if (candidate == oldStart && newValue == oldEnd) {
                null
            } else {
                newValue ?: candidate
            }
        } else {
            val tmpSet = if (newValue != null) {
                set.minus(newValue).toSet()
            } else {
                set
            }
            tmpSet.singleOrNull()
        }
    }
}
