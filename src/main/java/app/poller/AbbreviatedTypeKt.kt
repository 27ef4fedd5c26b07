/*
 * Holds two separate helpers: functions that attach or read an extra type stored on Kotlin
 * reflection type objects, and a yield that hands the thread to other coroutines. The type helpers
 * peel an existing wrapper before adding a new one. The yield chooses between a normal dispatch,
 * an immediate return, and running queued unconfined tasks on the current thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.poller

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * Returns the stored enhancement when the type is wrapped, otherwise null.
 */
fun KotlinType.getAbbreviatedType(): KotlinType? =
    (this as? TypeWithEnhancement)?.enhancement

fun UnwrappedType.withOrigin(origin: KotlinType): UnwrappedType = withAbbreviation(origin.getAbbreviatedType())

fun UnwrappedType.withAbbreviation(abbreviatedType: KotlinType?): UnwrappedType {
    // Recursing on the unwrapped origin replaces an old wrapper instead of wrapping it again.
    if (this is TypeWithEnhancement) return origin.withAbbreviation(abbreviatedType)

    return when {
        // A null or identical type leaves this unchanged; unwrapped kinds other than simple and
        // flexible are also returned as they are.
        abbreviatedType != null && abbreviatedType != this ->
            when (this) {
                is SimpleType -> SimpleTypeWithEnhancement(this, abbreviatedType)
                is FlexibleType -> FlexibleTypeWithEnhancement(this, abbreviatedType)
                else -> this
            }
        else -> this
    }
}

/**
 * Suspends and lets other tasks of the current dispatcher run before resuming.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalCoroutinesApi::class)
suspend fun yieldToDispatcher(): Unit = suspendCoroutineUninterceptedOrReturn { frame ->
    val context = frame.context
    // Throws if the coroutine is already cancelled, before any dispatch.
    context.ensureActive()
    val continuation = frame.intercepted() as? DispatchedContinuation<Unit>
    // Without a dispatched continuation there is nothing to yield to, so it returns at once
    // without suspending.
    if (continuation == null) {
        Unit
    } else if (continuation.dispatcher.isDispatchNeeded(context)) {
        continuation._state = Unit
        // resume as cancellable
        continuation.resumeMode = 1
        continuation.dispatcher.dispatchYield(context, continuation)
        COROUTINE_SUSPENDED
    } else {
        // YieldContext records whether the dispatcher treated the dispatch as unconfined.
        val yieldContext = YieldContext()
        continuation._state = Unit
        continuation.resumeMode = 1
        continuation.dispatcher.dispatchYield(context + yieldContext, continuation)
        if (!yieldContext.dispatcherWasUnconfined) {
            COROUTINE_SUSPENDED
        } else {
            // The dispatcher is unconfined, so queued unconfined tasks are run on this thread.
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // Nothing queued means nothing to let run, so it continues without suspending.
            if (eventLoop.isUnconfinedQueueEmpty) {
                Unit
            } else if (eventLoop.isUnconfinedLoopActive) {
                // An active loop higher up the stack runs this continuation after the work already
                // queued.
                continuation._state = Unit
                continuation.resumeMode = 1
                eventLoop.dispatchUnconfined(continuation)
                COROUTINE_SUSPENDED
            } else {
                // This thread starts the unconfined loop itself: it runs the continuation, then
                // drains queued events until none remain, and the use count is restored even on
                // failure.
                eventLoop.incrementUseCount(true)
                try {
                    continuation.run()
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    continuation.handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
                Unit
            }
        }
    }
}
