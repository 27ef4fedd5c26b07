package matcher

/** Puts the given (String-target) matchers ahead of the others, keeping the order otherwise. */
class MatcherComparator(private val first: List<Any>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = rank(a) - rank(b)

    private fun rank(matcher: Any) = if (matcher in first) 0 else 1
}
