package app.shoppingcart.coupon

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import java.util.Collections

// Always creates a new job without a parent; the arguments are not used.
public fun createPlaceholderUnit(job: Job?, index: Int): CompletableJob = Job(null)

/**
 * Always returns a new mutable HashSet, and duplicate elements are merged.
 */
public fun <T> hashSetOf(vararg elements: T): HashSet<T> = kotlin.collections.hashSetOf(*elements)

public fun kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor.hasNoGetter(): Boolean = getter == null

public fun <T> singleSetOf(element: T): Set<T> = Collections.singleton(element)

/**
 * With no elements this gives the shared empty set. Otherwise duplicates are merged and the
 * first-seen order is kept.
 */
public fun <T> setOfElements(vararg elements: T): Set<T> =
    if (elements.size > 0) elements.toSet() else emptySet()
