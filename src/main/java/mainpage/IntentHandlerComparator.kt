/*
 * Sorts launch-intent handlers so the lowest priority() value comes first.
 */
package mainpage

/** Lower priority() first. */
class IntentHandlerComparator : Comparator<IntentHandler> {
    override fun compare(a: IntentHandler, b: IntentHandler): Int = a.priority().compareTo(b.priority())
}
